/*
 * Client-side implementation of ISimpleFileStorageAppSoap, the block-wise counterpart of
 * SimpleFileStorageAppSoap. An upload is startFileUpload, then write for each chunk in order, then
 * endFileUpload, and a download uses getSize and read. Every call carries the session id, and file
 * ids are valid only in the session that created them.
 */
package com.jalvinex.sf.soap43.webservices.filestorage;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * Stub implementation of ISimpleFileStorageAppSoap.
 */
public class SimpleFileStorageAppSoapStub extends ClientSoapStub implements ISimpleFileStorageAppSoap
{
    /**
     * @see ClientSoapStub#ClientSoapStub(String)
     */
    public SimpleFileStorageAppSoapStub(String soapServerUrl)
    {
        super(soapServerUrl);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.ClientSoapStub cannot be resolved\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#startFileUpload(String)
     */
    @Override
    public String startFileUpload(String sessionId) throws RemoteException
    {
        // The returned id is the fileId that write, endFileUpload, getSize and read expect.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#write(String, String, byte[])
     */
    @Override
    public void write(String sessionId, String fileId, byte[] data) throws RemoteException
    {
        // The server appends each chunk to the end of the temp file, so chunks must be sent in
        // order.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#endFileUpload(String, String)
     */
    @Override
    public void endFileUpload(String sessionId, String fileId) throws RemoteException
    {
        // A second call for the same id fails on the server, as does any write after it.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#getSize(String, String)
     */
    @Override
    public long getSize(String sessionId, String fileId) throws RemoteException
    {
        // The server accepts this only for files in FILE_IN_STORAGE state, so a file just uploaded
        // here is rejected.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#read(String, String, int, int)
     */
    @Override
    public byte[] read(String sessionId, String fileId, int offset, int length)
            throws RemoteException
    {
        // The server checks view permission before reading; a 2500-byte file read in 1000-byte
        // blocks needs offsets 0, 1000 and 2000.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SimpleFileStorageAppSoapStub\n");
    }
}
