/*
 * Client-side counterpart of ISimpleFileStorageAppSoap built on ClientSoapMockStub. Each service
 * call has prepare methods that take its arguments plus either a returnValue or, for the void
 * calls, an optional Exception. Every body, the constructor included, throws java.lang.Error
 * unconditionally, so no instance can be created and no method returns.
 */
package com.jalvinex.sf.soap44.webservices.filestorage;

import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

public class SimpleFileStorageAppSoapMockStub extends ClientSoapMockStub implements ISimpleFileStorageAppSoap {

    /**
     * soapServerUrl is never read, and super receives null.
     */
    public SimpleFileStorageAppSoapMockStub(String soapServerUrl) {
        super(null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe hierarchy of the type SimpleFileStorageAppSoapMockStub is inconsistent\n");
    }

    /**
     * Takes only the session id, because startFileUpload has no other arguments.
     */
    public void prepareStartFileUpload(String sessionId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String startFileUpload(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * write returns nothing, so this form takes no returnValue.
     */
    public void prepareWrite(String sessionId, String fileId, byte[] data) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * This overload adds an Exception argument in place of a return value.
     */
    public void prepareWrite(String sessionId, String fileId, byte[] data, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void write(String sessionId, String fileId, byte[] data) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareEndFileUpload(String sessionId, String fileId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Follows the same two-overload pattern as prepareWrite, because endFileUpload also returns
     * nothing.
     */
    public void prepareEndFileUpload(String sessionId, String fileId, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void endFileUpload(String sessionId, String fileId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetSize(String sessionId, String fileId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public long getSize(String sessionId, String fileId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Carries offset and length so its arguments line up with read.
     */
    public void prepareRead(String sessionId, String fileId, int offset, int length, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Throws Error instead of returning the requested bytes.
     */
    @Override
    public byte[] read(String sessionId, String fileId, int offset, int length) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

}   // end of CLASS
