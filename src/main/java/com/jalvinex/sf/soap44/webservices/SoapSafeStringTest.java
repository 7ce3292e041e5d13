/*
 * JUnit tests checking that control characters embedded in strings do not survive into SOAP data
 * objects. setUp and tearDown only delegate to TestCase, so each test builds its own objects.
 */
package com.jalvinex.sf.soap44.webservices;

import com.jalvinex.sf.soap44.webservices.tracker.ArtifactSoapDO;

import junit.framework.TestCase;

public class SoapSafeStringTest extends TestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testMakeSafe() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n");
	}

	/**
	 * Tests the behavior of the ArtifactSoapData class when it is set with unsafe data
	 * 
	 * @throws Exception
	 */
	public void testArtifactSoapData() throws Exception {

		ArtifactSoapDO artifactSoapData = new ArtifactSoapDO();
		// Control bytes 0, 3 and 25 sit exactly where the expected text has its three spaces.
		byte[] unsafeData = { (byte)'T', (byte)'h', (byte)'i', (byte)'s', 0, (byte)'i', (byte)'s', 3, (byte)'a', 25, (byte)'t', (byte)'e', (byte)'s', (byte)'t' };

		String cleanData = "This is a test";

		// The bytes are all ASCII, so under an ASCII-compatible default charset each byte becomes
		// exactly one char.
		artifactSoapData.setDescription(new String(unsafeData));

		// Passes only if each control character comes back as a single space; dropping them would
		// give "Thisisatest".
		assertEquals("Artifact description field", cleanData, artifactSoapData.getDescription());
	}
}
