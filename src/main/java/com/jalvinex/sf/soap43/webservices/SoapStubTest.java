/*
 * Builds tracker and simple stubs through ClientSoapStubFactory and checks that the timeout and
 * keep-alive arguments show up unchanged on the returned ClientSoapStub. Each factory call is
 * followed by the same check on the other stub kind, so both kinds must treat the settings the
 * same way.
 */
package com.jalvinex.sf.soap43.webservices;

import junit.framework.TestCase;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * This class is used to test if the soap stubs can be created.
 */
public class SoapStubTest extends TestCase {

    /**
     * @see TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     * @see TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testRegularStubs() throws Exception {
        // There is no assertion here, so the test passes as long as both factory calls return
        // without throwing and their results cast to ClientSoapStub.
        ClientSoapStub stub = (ClientSoapStub) ClientSoapStubFactory.getTrackerStub("http://localhost:8080");
        stub = (ClientSoapStub) ClientSoapStubFactory.getSimpleStub("http://localhost:8080");
    }

    public void testHttpConnectionTimeoutStubs() throws Exception {
        // This overload takes a server location, a connection timeout in milliseconds, two strings
        // and a keep-alive flag; false here must come back from isHttpKeepAlive.
        ClientSoapStub stub = (ClientSoapStub) ClientSoapStubFactory.getTrackerStub("http://example.com", 1000, "User-Agent",
            "Integration Test", false);
        assertFalse("http keep alive", stub.isHttpKeepAlive());
        stub = (ClientSoapStub) ClientSoapStubFactory.getSimpleStub("http://example.com", 1000, "User-Agent",
                "Integration Test", false);
        assertFalse("http keep alive", stub.isHttpKeepAlive());

        // A timeout of -1 must be stored as given rather than rejected or replaced, as
        // getConnectionTimeoutMs shows.
        stub = (ClientSoapStub) ClientSoapStubFactory.getTrackerStub("http://example.com", -1, "User-Agent",
            "Integration Test", false);
        assertEquals("connection timeout set to -1", -1, stub.getConnectionTimeoutMs());
        stub = (ClientSoapStub) ClientSoapStubFactory.getSimpleStub("http://example.com", -1, "User-Agent",
                "Integration Test", false);
        assertEquals("connection timeout set to -1", -1, stub.getConnectionTimeoutMs());

        // With the flag set to true, both stub kinds must report keep-alive as enabled.
        stub = (ClientSoapStub) ClientSoapStubFactory.getTrackerStub("http://example.com", 500, "User-Agent",
            "Integration Test", true);
        assertTrue("http keep alive", stub.isHttpKeepAlive());
        stub = (ClientSoapStub) ClientSoapStubFactory.getSimpleStub("http://example.com", 500, "User-Agent",
                "Integration Test", true);
        assertTrue("http keep alive", stub.isHttpKeepAlive());
    }
}
