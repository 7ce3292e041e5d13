/*
 * Checks the mock stubs of ClientSoapMockStubFactory. A prepared getSize answers only for exactly
 * its prepared arguments, asking for the same interface and URL again returns the same stub, and
 * null in a prepared argument matches only null. A call that no preparation matches throws
 * StubNotFoundException.
 */
package com.galroto.ce.soap50.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.galroto.ce.soap50.webservices.filestorage.ISimpleFileStorageAppSoap;
import com.galroto.ce.soap50.webservices.filestorage.SimpleFileStorageAppSoapMockStub;

import java.rmi.StubNotFoundException;

import org.junit.Test;

/**
 * The mock stubs the factory hands out answer prepared calls with the prepared result and refuse
 * calls nobody prepared.
 */
public class ClientSoapMockStubTest {
    @Test
    public void preparedCallAnswersUnpreparedCallFails() throws Exception {
        ISimpleFileStorageAppSoap soap = (ISimpleFileStorageAppSoap)
                ClientSoapMockStubFactory.getSoapStub(ISimpleFileStorageAppSoap.class, "http://localhost");
        SimpleFileStorageAppSoapMockStub mock = (SimpleFileStorageAppSoapMockStub) soap;
        // Prepares getSize for session "session" and file "file1" to return 42.
        mock.prepareGetSize("session", "file1", Long.valueOf(42));

        assertEquals(42, soap.getSize("session", "file1"));
        // Since the factory returns the same object, preparations made on it are visible through
        // this second lookup.
        assertSame(mock, ClientSoapMockStubFactory.getSoapStub(ISimpleFileStorageAppSoap.class, "http://localhost"));
        try {
            // Same method and session but a different file id, so no preparation matches.
            soap.getSize("session", "file2");
            fail("a call with other arguments than prepared must fail");
        } catch (StubNotFoundException expected) {
            // no simulation matches these arguments
        }
        try {
            // A method with no preparation at all also throws.
            soap.startFileUpload("session");
            fail("an unprepared call must fail");
        } catch (StubNotFoundException expected) {
            // nothing was prepared for this method
        }
    }

    @Test
    public void nullPreparedArgumentMatchesOnlyNull() throws Exception {
        ISimpleFileStorageAppSoap soap = (ISimpleFileStorageAppSoap)
                ClientSoapMockStubFactory.getSoapStub(ISimpleFileStorageAppSoap.class, "http://localhost");
        ((SimpleFileStorageAppSoapMockStub) soap).prepareGetSize("session-null", null, Long.valueOf(7));

        assertEquals(7, soap.getSize("session-null", null));
        try {
            // With the same session, a file id that is not null must not match the null
            // preparation.
            soap.getSize("session-null", "file1");
            fail("a null prepared argument matched a file id");
        } catch (StubNotFoundException expected) {
            // null is no wildcard
        }
    }
}
