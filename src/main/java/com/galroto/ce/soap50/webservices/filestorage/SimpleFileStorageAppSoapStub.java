package com.galroto.ce.soap50.webservices.filestorage;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.client.Call;

import com.galroto.ce.soap50.webservices.ClientSoapStub;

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
    }

    /**
     * @see ISimpleFileStorageAppSoap#startFileUpload(String)
     */
    @Override
    public String startFileUpload(String sessionId) throws RemoteException
    {
        List<Object> paramList = new ArrayList<Object>();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        Call call = getServiceCall("startFileUpload");
        return (String) call.invoke(paramList.toArray());
    }

    /**
     * @see ISimpleFileStorageAppSoap#write(String, String, byte[])
     */
    @Override
    public void write(String sessionId, String fileId, byte[] data) throws RemoteException
    {
        List<Object> paramList = new ArrayList<Object>();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(fileId == null ? fileId : fileId.replaceAll("\u0000", " "));
        paramList.add(data);
        Call call = getServiceCall("write");
        call.invoke(paramList.toArray());
    }

    /**
     * @see ISimpleFileStorageAppSoap#endFileUpload(String, String)
     */
    @Override
    public void endFileUpload(String sessionId, String fileId) throws RemoteException
    {
        List<Object> paramList = new ArrayList<Object>();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(fileId == null ? fileId : fileId.replaceAll("\u0000", " "));
        Call call = getServiceCall("endFileUpload");
        call.invoke(paramList.toArray());
    }

    /**
     * @see ISimpleFileStorageAppSoap#getSize(String, String)
     */
    @Override
    public long getSize(String sessionId, String fileId) throws RemoteException
    {
        List<Object> paramList = new ArrayList<Object>();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(fileId == null ? fileId : fileId.replaceAll("\u0000", " "));
        Call call = getServiceCall("getSize");
        return ((Long) call.invoke(paramList.toArray())).longValue();
    }

    /**
     * @see ISimpleFileStorageAppSoap#read(String, String, int, int)
     */
    @Override
    public byte[] read(String sessionId, String fileId, int offset, int length)
            throws RemoteException
    {
        List<Object> paramList = new ArrayList<Object>();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(fileId == null ? fileId : fileId.replaceAll("\u0000", " "));
        paramList.add(offset);
        paramList.add(length);
        Call call = getServiceCall("read");
        return (byte[]) call.invoke(paramList.toArray());
    }
}
