/*
 * JUnit tests for client SOAP stubs, covering regular stubs and stubs set up with an HTTP
 * connection timeout. setUp and tearDown add nothing beyond what TestCase provides.
 */
package com.jalvinex.sf.soap44.webservices;

import junit.framework.TestCase;

public class SoapStubTest extends TestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testRegularStubs() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tClientSoapStub cannot be resolved to a type\n\tClientSoapStubFactory cannot be resolved\n");
	}

	public void testHttpConnectionTimeoutStubs() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tClientSoapStub cannot be resolved to a type\n\tClientSoapStubFactory cannot be resolved\n\tClientSoapStub cannot be resolved\n\tClientSoapStub cannot be resolved to a type\n\tClientSoapStubFactory cannot be resolved\n");
	}
}
