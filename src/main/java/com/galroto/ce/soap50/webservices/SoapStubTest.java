/*
 * JUnit tests for ClientSoapStubFactory. One checks that the naming rule maps IGalroToSoap to
 * GalroToSoapStub. The other checks that a stub from the cached overload keeps the default
 * timeout, while one from the timeout overload reports the requested value.
 */
package com.galroto.ce.soap50.webservices;

import com.galroto.ce.soap50.webservices.cemain.GalroToSoapStub;
import com.galroto.ce.soap50.webservices.cemain.IGalroToSoap;

import junit.framework.TestCase;

public class SoapStubTest extends TestCase
{
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testRegularStubs() throws Exception
    {
        // Relies on the factory mapping IGalroToSoap to GalroToSoapStub by name.
        ClientSoapStub soapStub = ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, "http://localhost:8080");
        if (!(soapStub instanceof GalroToSoapStub))
        {
            fail("Expected SourceForgeSoapStub, received " + soapStub.getClass().getName());
        }
    }

    public void testHttpConnectionTimeoutStubs() throws Exception
    {
        ClientSoapStub soapStub = ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, "http://localhost:8080");
        // This holds only while nothing has called setTimeout on the cached stub, because the
        // two-argument overload returns the shared instance.
        assertEquals("Default http connection timeout incorrect", ClientSoapStub.DEFAULT_CLIENT_TIME_OUT.intValue(), soapStub.getTimeout());
        Integer newTimeout = new Integer(120000);
        // The three-argument overload builds a separate, uncached stub, so setting 120000 ms here
        // leaves the cached stub at its default.
        ClientSoapStub soapStub2 = ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, "http://localhost:8080", newTimeout.intValue());
        assertEquals("New http connection timeout incorrect", newTimeout.intValue(), soapStub2.getTimeout());
    }
}
