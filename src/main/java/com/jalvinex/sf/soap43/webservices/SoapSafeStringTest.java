/*
 * Checks that SoapSafeString hands out one shared instance per character content, whichever
 * factory method builds it, and that ArtifactSoapDO.setDescription changes raw description text
 * into a fixed expected form. The identity checks use ==, so they pass only if make, makeSafe and
 * match return the same cached object, not merely equal ones.
 */
package com.jalvinex.sf.soap43.webservices;

import com.jalvinex.sf.soap43.webservices.tracker.ArtifactSoapDO;

import junit.framework.TestCase;

public class SoapSafeStringTest extends TestCase {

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

    /**
     * Test the makeSafe methods for all codepaths
     * @throws Exception oops!
     */
    public void testMakeSafe() throws Exception {
        final SoapSafeString soapSafeStringA = SoapSafeString.make("test");
        final SoapSafeString soapSafeStringB = SoapSafeString.make("test");
        // The same content passed to make twice must give back the same object, not a new copy.
        assertTrue("makeSafe intern test", soapSafeStringA == soapSafeStringB);
        assertTrue("makeSafe equals test", soapSafeStringA.equals(soapSafeStringB));

        final char[] testCharArray = "test".toCharArray();
        // Only the range from offset 0 with length 4 is read, which covers the whole array, so the
        // content matches the earlier "test" instances.
        final SoapSafeString soapSafeStringC = SoapSafeString.make(testCharArray, 0, 4);
        assertTrue("make charArray test", soapSafeStringB == soapSafeStringC);
        assertTrue("make charArray equals test", soapSafeStringB.equals(soapSafeStringC));

        final CharSequence charSequence = new StringBuffer("test");
        final SoapSafeString soapSafeStringD = SoapSafeString.makeSafe(charSequence);
        // makeSafe takes any CharSequence, here a StringBuffer, and must still resolve to the
        // instance that already exists for "test".
        assertTrue("charSequence intern test", soapSafeStringC == soapSafeStringD);
        assertTrue("charSequence equals test", soapSafeStringC.equals(soapSafeStringD));

        //Let's test match
        char[] input = new char[10];
        System.arraycopy(new char[] {'a','b','c','d','e','f','g','h','i','j'}, 0, input, 0, 10);
        final SoapSafeString soapSafeStringE = SoapSafeString.make(input, 0, input.length);
        // match is called with the same array and range that make just used, so it must find that
        // cached instance rather than build a new one.
        final SoapSafeString match = SoapSafeString.match(input, 0, input.length);
        assertTrue("matches match test", soapSafeStringE == match);
        //Let's test an incorrect match
        assertFalse("incorrect match test", match.equals(SoapSafeString.make("abcdefghik")));
    }

    /**
     * Checks that control characters in the description are replaced by spaces.
     * @throws Exception
     */
    public void testArtifactSoapData() throws Exception {
        ArtifactSoapDO dataObject = new ArtifactSoapDO();
        // Index 4 is never assigned, so it keeps Java's default value of zero.
        byte[] testData = new byte[14];
        testData[0] = (byte) 0x54;
        testData[1] = (byte) 0x68;
        testData[2] = (byte) 0x69;
        testData[3] = (byte) 0x73;
        testData[5] = (byte) 0x69;
        testData[6] = (byte) 0x73;
        testData[7] = (byte) 0x03;
        testData[8] = (byte) 0x61;
        testData[9] = (byte) 0x19;
        testData[10] = (byte) 0x74;
        testData[11] = (byte) 0x65;
        testData[12] = (byte) 0x73;
        testData[13] = (byte) 0x74;

        String goodString = "This is a test";
        // new String(byte[]) decodes with the platform default charset; the assertion then
        // requires the getter to return exactly goodString.
        dataObject.setDescription(new String(testData));
        assertEquals("Artifact description field", goodString, dataObject.getDescription());
        
    }
}
