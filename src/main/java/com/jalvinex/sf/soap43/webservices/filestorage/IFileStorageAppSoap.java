/*
 * IFileStorageAppSoap is a two-call contract: uploadFile returns a file id string, and
 * downloadFile turns that id back into a DataHandler.
 */
package com.jalvinex.sf.soap43.webservices.filestorage;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

public interface IFileStorageAppSoap {
	public String uploadFile(String sessionId, DataHandler file)
			throws RemoteException;

	public DataHandler downloadFile(String sessionId, String fileId)
			throws RemoteException;
}
