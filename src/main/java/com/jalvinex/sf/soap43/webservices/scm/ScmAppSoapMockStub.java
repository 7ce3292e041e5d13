/*
 * Mock client for the SCM application service that answers from canned results instead of calling
 * a server. A test first calls a prepare method with the arguments it expects and the value to
 * return. The matching service method then passes _invoke the same method name and an argument
 * array built in the same order, together with the class the result must have. Each prepare method
 * and its service method must therefore keep the name string and the argument order in step, or
 * the two sides no longer describe the same call.
 */
package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * Mock stub for the IScmAppSoap interface. Extends from ClientSoapMockStub and implements the
 * IScmAppSoap interface, allowing arguments and return values to be set for client SOAP testing.
 */
public class ScmAppSoapMockStub extends ClientSoapMockStub
        implements IScmAppSoap {
    /**
     * Constructor, calls super constructor of ClientSoapMockStub.
     *
     * @param soapServerUrl the base URL of the SF SOAP server.
     */
    public ScmAppSoapMockStub(String soapServerUrl) {
        // The server URL is only handed to ClientSoapMockStub; this class declares no fields of
        // its own.
        super(soapServerUrl);
    }

    public void prepareGetRepositoryList(String sessionId, String projectId, Object returnValue) {
        prepare("getRepositoryList",
                new Object[]{sessionId, projectId},
                returnValue);
    }

    @Override
    public RepositorySoapList getRepositoryList(String sessionId, String projectId)
            throws RemoteException {
        // The cast succeeds only if the prepared return value is null or a RepositorySoapList; any
        // other prepared type throws ClassCastException here.
        return (RepositorySoapList)
                _invoke(RepositorySoapList.class, "getRepositoryList",
                        new Object[]{sessionId, projectId});
    }

    public void prepareGetCommitList(String sessionId, String repositoryId,
            SoapFilter[] filters, Object returnValue) {
        prepare("getCommitList",
                new Object[]{sessionId, repositoryId, filters},
                returnValue);
    }

    @Override
    public CommitSoapList getCommitList(String sessionId, String repositoryId,
            SoapFilter[] filters)
            throws RemoteException {
        return (CommitSoapList)
                _invoke(CommitSoapList.class, "getCommitList",
                        new Object[]{sessionId, repositoryId, filters});
    }

    public void prepareGetCommitData(String sessionId, String commitId, Object returnValue) {
        prepare("getCommitData",
                new Object[]{sessionId, commitId},
                returnValue);
    }

    @Override
    public CommitSoapDO getCommitData(String sessionId, String commitId)
            throws RemoteException {
        return (CommitSoapDO)
                _invoke(CommitSoapDO.class, "getCommitData",
                        new Object[]{sessionId, commitId});
    }

    /**
     * Both getRepositoryData preparations record under the one name "getRepositoryData", so the
     * two overloads differ only in their argument arrays: three elements here against two below.
     */
    public void prepareGetRepositoryData(String sessionId, String externalSystemId,
            String repositoryDirectory, Object returnValue) {
        prepare("getRepositoryData",
                new Object[]{sessionId, externalSystemId, repositoryDirectory},
                returnValue);
    }

    @Override
    public RepositorySoapDO getRepositoryData(String sessionId, String externalSystemId,
            String repositoryDirectory)
            throws RemoteException {
        return (RepositorySoapDO)
                _invoke(RepositorySoapDO.class, "getRepositoryData",
                        new Object[]{sessionId, externalSystemId, repositoryDirectory});
    }

    public void prepareGetRepositoryData(String sessionId, String repositoryId, Object returnValue) {
        prepare("getRepositoryData",
                new Object[]{sessionId, repositoryId},
                returnValue);
    }

    @Override
    public RepositorySoapDO getRepositoryData(String sessionId, String repositoryId)
            throws RemoteException {
        return (RepositorySoapDO)
                _invoke(RepositorySoapDO.class, "getRepositoryData",
                        new Object[]{sessionId, repositoryId});
    }


}
