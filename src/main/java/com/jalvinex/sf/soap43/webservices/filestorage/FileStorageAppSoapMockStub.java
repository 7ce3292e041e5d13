/*
 * FileStorageAppSoapMockStub implements IFileStorageAppSoap with a prepare method beside each
 * call, taking the same arguments plus a return value. Its constructor calls super(null) and then
 * throws java.lang.Error, and every method also throws Error. No instance is ever built.
 */
package com.jalvinex.sf.soap43.webservices.filestorage;

import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

public class FileStorageAppSoapMockStub extends ClientSoapMockStub implements
		IFileStorageAppSoap {
	public FileStorageAppSoapMockStub(String soapServerUrl) {
		super(null);

		if (true) {
			throw new Error(
					"Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type FileStorageAppSoapMockStub is inconsistent\n");
		}
	}

	/**
	 * Each prepare method takes the real call's arguments plus returnValue, pairing with
	 * uploadFile or downloadFile below. It throws Error like every other member here.
	 */
	public void prepareUploadFile(String sessionId, DataHandler file,
			Object returnValue) {
		throw new Error(
				"Unresolved compilation problem: \n");
	}

	public String uploadFile(String sessionId, DataHandler file)
			throws RemoteException {
		throw new Error(
				"Unresolved compilation problem: \n");
	}

	public void prepareDownloadFile(String sessionId, String fileId,
			Object returnValue) {
		throw new Error(
				"Unresolved compilation problem: \n");
	}

	public DataHandler downloadFile(String sessionId, String fileId)
			throws RemoteException {
		throw new Error(
				"Unresolved compilation problem: \n");
	}
}
