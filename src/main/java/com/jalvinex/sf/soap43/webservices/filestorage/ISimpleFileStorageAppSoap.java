/*
 * ISimpleFileStorageAppSoap is the block-by-block file contract: an id from startFileUpload is
 * passed to write, endFileUpload, getSize and read.
 */
package com.jalvinex.sf.soap43.webservices.filestorage;

import java.rmi.RemoteException;

/**
 * Interface for simple version of the file storage web service.
 */
public interface ISimpleFileStorageAppSoap {
    public String startFileUpload(String sessionId) throws RemoteException;

    public void write(String sessionId, String fileId, byte[] data) throws RemoteException;

    public void endFileUpload(String sessionId, String fileId) throws RemoteException;

    public long getSize(String sessionId, String fileId) throws RemoteException;

    /**
     * offset and length are ints, so a single read addresses at most about 2 GB of data. getSize
     * returns a long.
     */
    public byte[] read(String sessionId, String fileId, int offset, int length) throws RemoteException;
}
