/*
 * Replays prepared outcomes for the simple file storage SOAP service, so that code which uploads
 * in chunks or reads by offset can be tested without a server. A test first calls the matching
 * prepare method, which stores a value or exception through addSimulatedResult under the operation
 * name and argument array. The service method then rebuilds that name and array and takes its
 * outcome from simulateCall. Exceptions are rethrown or wrapped, null raises
 * StubNotFoundException, and other values are cast to the return type. The void operations write
 * and endFileUpload use the string "void" as their success marker.
 */
package com.galroto.ce.soap50.webservices.filestorage;

import com.galroto.ce.soap50.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;

public class SimpleFileStorageAppSoapMockStub extends ClientSoapMockStub implements ISimpleFileStorageAppSoap {

    public SimpleFileStorageAppSoapMockStub(String pServiceUrl) {
        super(pServiceUrl);
    }


    public void prepareStartFileUpload(String pSessionId, Object pReturnValue) {
        addSimulatedResult("startFileUpload", new Object[] { pSessionId }, pReturnValue);
    }
    
    
    public String startFileUpload(String pSessionId) throws RemoteException {
        Object result = simulateCall("startFileUpload", new Object[] { pSessionId });

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception) result);
            }
        } else if (result == null) {
            throw new StubNotFoundException("startFileUpload");
        } else {
            return (String) result;
        }
    }


    /**
     * Stores the "void" marker that write checks for, so the prepared write completes without
     * throwing. The byte array is part of the argument array, alongside the session and file ids.
     */
    public void prepareWrite(String pSessionId, String pFileId, byte[] pData) {
        String returnValue = "void";
        addSimulatedResult("write", new Object[] { pSessionId, pFileId, pData }, returnValue);
    }


    /**
     * Use this overload for failures: write will throw the given exception directly if it is
     * remote or unchecked, and otherwise wrapped in a RuntimeException.
     */
    public void prepareWrite(String pSessionId, String pFileId, byte[] pData, Exception pException) {
        addSimulatedResult("write", new Object[] { pSessionId, pFileId, pData }, pException);
    }

    
    public void write(String pSessionId, String pFileId, byte[] pData) throws RemoteException {
        Object result = simulateCall("write", new Object[] { pSessionId, pFileId, pData });

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception) result);
            }
        } else if (result == null) {
            throw new StubNotFoundException("write");
        } else if (!"void".equals(result)) {
            throw new StubNotFoundException("write");
        }
    }

    
    /**
     * Follows the same "void" marker convention as prepareWrite, keyed by session id and file id
     * only.
     */
    public void prepareEndFileUpload(String pSessionId, String pFileId) {
        String returnValue = "void";
        addSimulatedResult("endFileUpload", new Object[] { pSessionId, pFileId }, returnValue);
    }
    

    public void prepareEndFileUpload(String pSessionId, String pFileId, Exception pException) {
        addSimulatedResult("endFileUpload", new Object[] { pSessionId, pFileId }, pException);
    }

    
    public void endFileUpload(String pSessionId, String pFileId) throws RemoteException {
        Object result = simulateCall("endFileUpload", new Object[] { pSessionId, pFileId });

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception) result);
            }
        } else if (result == null) {
            throw new StubNotFoundException("endFileUpload");
        } else if (!"void".equals(result)) {
            throw new StubNotFoundException("endFileUpload");
        }
    }


    public void prepareGetSize(String pSessionId, String pFileId, Object pReturnValue) {
        addSimulatedResult("getSize", new Object[] { pSessionId, pFileId }, pReturnValue);
    }
    
    
    public long getSize(String pSessionId, String pFileId) throws RemoteException {
        Object result = simulateCall("getSize", new Object[] { pSessionId, pFileId });

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception) result);
            }
        } else if (result == null) {
            throw new StubNotFoundException("getSize");
        } else {
            // The prepared value must be a Long. A prepared Integer such as 42 fails here with
            // ClassCastException rather than being widened.
            return ((Long) result).longValue();
        }
    }


    /**
     * Offset and chunk size are boxed to Integer in the same way that read boxes them, so both
     * argument arrays hold the same element types. For example, offset 0 and chunk size 4096
     * become Integer 0 and Integer 4096.
     */
    public void prepareRead(String pSessionId, String pFileId, int pOffset, int pChunkSize, Object pReturnValue) {
        addSimulatedResult("read", new Object[] { pSessionId, pFileId, new Integer(pOffset), 
                new Integer(pChunkSize) }, pReturnValue);
    }


    public byte[] read(String pSessionId, String pFileId, int pOffset, int pChunkSize) throws RemoteException {
        Object result = simulateCall("read", new Object[] { pSessionId, pFileId, new Integer(pOffset), 
                new Integer(pChunkSize) });

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception) result);
            }
        } else if (result == null) {
            throw new StubNotFoundException("read");
        } else {
            // The prepared byte array is returned as given, with no check that its length matches
            // pChunkSize.
            return (byte[]) result;
        }
    }

}
