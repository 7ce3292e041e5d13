package com.jalvinex.sf.soap43.webservices.filestorage;

import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
  * Mock implementation of ISimpleFileStorageAppSoap.
  */
public class SimpleFileStorageAppSoapMockStub extends ClientSoapMockStub implements ISimpleFileStorageAppSoap
{

    /**
     * @see ClientSoapMockStub#ClientSoapMockStub(String)
     */
    public SimpleFileStorageAppSoapMockStub(String soapServerUrl)
    {
        super(null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type SimpleFileStorageAppSoapMockStub is inconsistent\n");
    }

    /**
     * Prepare for calling startFileUpload.
     * @param sessionId sessionId argument to expect.
     * @param returnValue value to return.
     */
    public void prepareStartFileUpload(String sessionId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#startFileUpload(String)
     */
    @Override
    public String startFileUpload(String sessionId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Prepare for calling write with some data.
     * @param sessionId sessionId argument to expect.
     * @param fileId fileId argument to expect.
     * @param data data argument to expect.
     */
    public void prepareWrite(String sessionId, String fileId, byte[] data)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Prepare for calling write with some data.
     * @param sessionId sessionId argument to expect.
     * @param fileId fileId argument to expect.
     * @param data data argument to expect.
     * @param exception exception to throw from call.
     */
    public void prepareWrite(String sessionId, String fileId, byte[] data, Exception exception)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#write(String, String, byte[])
     */
    @Override
    public void write(String sessionId, String fileId, byte[] data) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Prepare for calling endFileUpload.
     * @param sessionId sessionId argument to expect.
     * @param fileId fileId argument to expect.
     */
    public void prepareEndFileUpload(String sessionId, String fileId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Prepare for calling endFileUpload.
     * @param sessionId sessionId argument to expect.
     * @param fileId fileId argument to expect.
     * @param exception exception to throw from call.
     */
    public void prepareEndFileUpload(String sessionId, String fileId, Exception exception)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#endFileUpload(String, String)
     */
    @Override
    public void endFileUpload(String sessionId, String fileId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Prepare for calling getSize.
     * @param sessionId sessionId argument to expect.
     * @param fileId fileId argument to expect.
     * @param returnValue value to return.
     */
    public void prepareGetSize(String sessionId, String fileId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#getSize(String, String)
     */
    @Override
    public long getSize(String sessionId, String fileId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Prepare for calling read.
     * @param sessionId sessionId argument to expect.
     * @param fileId fileId argument to expect.
     * @param offset offset argument to expect.
     * @param length length argument to expect.
     * @param returnValue value to return.
     */
    public void prepareRead(String sessionId, String fileId, int offset, int length, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * @see ISimpleFileStorageAppSoap#read(String, String, int, int)
     */
    @Override
    public byte[] read(String sessionId, String fileId, int offset, int length)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }
}
