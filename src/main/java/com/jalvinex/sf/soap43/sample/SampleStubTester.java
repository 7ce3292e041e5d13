package com.jalvinex.sf.soap43.sample;

import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap;

/**
 * This is an example of how to use the SOAP Stubs to access the SOAP API in
 * a generic, pure-Java sense.
 */

public class SampleStubTester {

	public SampleStubTester() {
	}

	/**
	 * This only shows how the top-level stub is built from an endpoint URL. No call is made on it.
	 */
	public static void testStub() {
		// Obtain a stub for the top level SOAP service.
		// The parameter is the endpoint URL of the services to be used.
		final String endPoint = "http://localhost:8082/sf/soap";

		ISourceForgeSoap topLevelApp = ClientSoapStubFactory.getTopLevelAppSoapHandle(endPoint);
	}

	public static void main(String[] args) throws Exception {
	}
}
