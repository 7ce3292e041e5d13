/*
 * Client-side counterpart of IFileStorageAppSoap built on ClientSoapMockStub. Beside each service
 * call there is a prepare method that takes the same arguments plus a returnValue. Every body, the
 * constructor included, throws java.lang.Error unconditionally, so no instance can be created and
 * no method returns.
 */
package com.jalvinex.sf.soap44.webservices.filestorage;

import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

public class FileStorageAppSoapMockStub extends ClientSoapMockStub implements IFileStorageAppSoap {

    /**
     * soapServerUrl is never read, and super receives null.
     */
    public FileStorageAppSoapMockStub(String soapServerUrl) {
        super(null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe hierarchy of the type FileStorageAppSoapMockStub is inconsistent\n");
    }

    /**
     * Matches uploadFile by name and arguments, with returnValue typed as Object rather than
     * String.
     */
    public void prepareUploadFile(String sessionId, DataHandler file, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String uploadFile(String sessionId, DataHandler file) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareDownloadFile(String sessionId, String fileId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public DataHandler downloadFile(String sessionId, String fileId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Takes the same three strings as downloadFileDirect, followed by returnValue.
     */
    public void prepareDownloadFileDirect(String sessionId, String containerId, String rawFileId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public DataHandler downloadFileDirect(String sessionId, String containerId, String rawFileId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

}   // end of CLASS
