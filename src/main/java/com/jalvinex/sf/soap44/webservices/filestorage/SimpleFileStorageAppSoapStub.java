/*
 * Client-side stub of ISimpleFileStorageAppSoap extending ClientSoapStub, with one method for each
 * of the five service calls, each declaring RemoteException instead of the server's faults. Every
 * body throws java.lang.Error unconditionally. Since Error is unchecked, a caller catching
 * RemoteException does not intercept it.
 */
package com.jalvinex.sf.soap44.webservices.filestorage;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

import java.rmi.RemoteException;

public class SimpleFileStorageAppSoapStub extends ClientSoapStub implements ISimpleFileStorageAppSoap {
    
    /**
     * soapServerUrl is never read. The constructor throws after super(), so it never completes.
     */
    public SimpleFileStorageAppSoapStub(String soapServerUrl) {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.webservices.ClientSoapStub cannot be resolved\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    /**
     * Throws Error instead of returning a file id.
     */
    @Override
    public String startFileUpload(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    @Override
    public void write(String sessionId, String fileId, byte[] data) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    /**
     * Throws Error, so the upload is never marked ended from this side.
     */
    @Override
    public void endFileUpload(String sessionId, String fileId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    @Override
    public long getSize(String sessionId, String fileId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    /**
     * Throws Error regardless of offset and length.
     */
    @Override
    public byte[] read(String sessionId, String fileId, int offset, int length) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

}   // end of CLASS
