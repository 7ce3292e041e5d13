/*
 * Client-side stub of IFileStorageAppSoap extending ClientSoapStub, with one method per service
 * call that declares RemoteException instead of the server's fault types. Every body throws
 * java.lang.Error, which is unchecked, so a caller catching RemoteException does not intercept it.
 */
package com.jalvinex.sf.soap44.webservices.filestorage;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

public class FileStorageAppSoapStub extends ClientSoapStub implements IFileStorageAppSoap {
    
    /**
     * soapServerUrl is never read. The constructor throws after super(), so it never completes.
     */
    public FileStorageAppSoapStub(String soapServerUrl) {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.webservices.ClientSoapStub cannot be resolved\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n");
    }

    @Override
    public String uploadFile(String sessionId, DataHandler file) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n");
    }

    /**
     * Throws Error instead of returning a DataHandler.
     */
    @Override
    public DataHandler downloadFile(String sessionId, String fileId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n");
    }

    /**
     * Throws Error just as the two calls above it do, whatever its arguments.
     */
    @Override
    public DataHandler downloadFileDirect(String sessionId, String containerId, String rawFileId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n");
    }

}   // end of CLASS
