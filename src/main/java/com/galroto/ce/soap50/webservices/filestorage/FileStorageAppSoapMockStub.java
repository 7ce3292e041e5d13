/*
 * Stands in for the file storage SOAP service during tests by replaying prepared outcomes instead
 * of sending requests. Each prepare method stores a value or exception through addSimulatedResult
 * under an operation name and an argument array. The matching service method builds the same name
 * and array and passes them to simulateCall. It then throws the result if it is an exception,
 * throws StubNotFoundException if it is null, and otherwise casts it to the return type, so
 * outcomes must be prepared before the call.
 */
package com.galroto.ce.soap50.webservices.filestorage;

import com.galroto.ce.soap50.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;

import javax.activation.DataHandler;

public class FileStorageAppSoapMockStub extends ClientSoapMockStub implements IFileStorageAppSoap {

    public FileStorageAppSoapMockStub(String pServiceUrl) {
        super(pServiceUrl);
    }


    /**
     * pReturnValue is an Object so that a test can prepare either the String upload id or an
     * exception to throw. The name "uploadFile" and the argument order must match what uploadFile
     * passes to simulateCall.
     */
    public void prepareUploadFile(String pSessionId, DataHandler pFile, Object pReturnValue) {
        addSimulatedResult("uploadFile", new Object[] { pSessionId, pFile }, pReturnValue);
    }
    
    
    public String uploadFile(String pSessionId, DataHandler pFile) throws RemoteException {
        Object result = simulateCall("uploadFile", new Object[] { pSessionId, pFile });

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                // A checked exception other than RemoteException cannot pass the throws clause, so
                // it is wrapped. A prepared IOException, for example, surfaces as a
                // RuntimeException whose cause is that IOException.
                throw new RuntimeException("Invalid exception", (Exception) result);
            }
        } else if (result == null) {
            // A null result counts as a missing preparation, so this method never returns null. A
            // prepared value of another type, such as a DataHandler, fails the cast below with
            // ClassCastException.
            throw new StubNotFoundException("uploadFile");
        } else {
            return (String) result;
        }
    }

    
    public void prepareDownloadFile(String pSessionId, String pFileId, Object pReturnValue) {
        addSimulatedResult("downloadFile", new Object[] { pSessionId, pFileId }, pReturnValue);
    }
    
    
    public DataHandler downloadFile(String pSessionId, String pFileId) throws RemoteException {
        Object result = simulateCall("downloadFile", new Object[] { pSessionId, pFileId });

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception) result);
            }
        } else if (result == null) {
            throw new StubNotFoundException("downloadFile");
        } else {
            return (DataHandler) result;
        }
    }


    public void prepareDownloadFileDirect(String pSessionId, String pContainerPath, String pRawFileId,
            Object pReturnValue) {
        addSimulatedResult("downloadFileDirect", new Object[] { pSessionId, pContainerPath, pRawFileId }, pReturnValue);
        
    }

    
    public DataHandler downloadFileDirect(String pSessionId, String pContainerPath, String pRawFileId)
            throws RemoteException {
        Object result = simulateCall("downloadFileDirect", new Object[] { pSessionId, pContainerPath, pRawFileId });

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception) result);
            }
        } else if (result == null) {
            throw new StubNotFoundException("downloadFileDirect");
        } else {
            return (DataHandler) result;
        }
    }
}
