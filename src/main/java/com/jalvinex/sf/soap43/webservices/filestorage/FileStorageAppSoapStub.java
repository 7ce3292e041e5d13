/*
 * Client-side implementation of IFileStorageAppSoap, the whole-file counterpart of
 * FileStorageAppSoap: uploadFile sends a DataHandler and gets back a file id, and downloadFile
 * returns the content for such an id.
 */
package com.jalvinex.sf.soap43.webservices.filestorage;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * Client-side SOAP stub for IFileStorageAppSoap.
 */
public class FileStorageAppSoapStub extends ClientSoapStub implements
		IFileStorageAppSoap {
	/**
	 * The server URL goes unchanged to the ClientSoapStub constructor.
	 */
	public FileStorageAppSoapStub(String soapServerUrl) {
		super(soapServerUrl);
		if (true) {
			throw new Error(
					"Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.ClientSoapStub cannot be resolved\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n");
		}
	}

	/**
	 * Declares only RemoteException, matching the interface, not the server-side faults.
	 */
	public String uploadFile(String sessionId, DataHandler file)
			throws RemoteException {
		throw new Error(
				"Unresolved compilation problem: \n"
					+ "\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n");
	}

	/**
	 * fileId is looked up in the server session named by sessionId, so it must come from that same
	 * session.
	 */
	public DataHandler downloadFile(String sessionId, String fileId)
			throws RemoteException {
		throw new Error(
				"Unresolved compilation problem: \n"
					+ "\tThe method getServiceCall(String) is undefined for the type FileStorageAppSoapStub\n");
	}
}
