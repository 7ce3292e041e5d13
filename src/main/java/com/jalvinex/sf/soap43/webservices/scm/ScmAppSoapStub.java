/*
 * Client proxy for the SCM application service that forwards each call to a remote SOAP endpoint.
 * Every method gets the call object for the "ScmAppSoap" service from ClientSoapStub. It invokes
 * that object with a WebServicesConstants operation name and the arguments in declared order, then
 * casts the response to the declared return type.
 */
package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.types.SoapFilter;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * Stub for the IScmAppSoap interface. Implementing the IScmAppSoap interface allows ScmAppSoapStub
 * instances to be cast to IScmAppSoap (in case port type methods need to be accessed directly).
 */
public class ScmAppSoapStub extends ClientSoapStub
        implements IScmAppSoap {

    /**
     * Constructor.
     * @param soapServerUrl base URL of the SF SOAP server.
     */
    public ScmAppSoapStub(String soapServerUrl) {
        super(soapServerUrl);
    }


    @Override
    public RepositorySoapList getRepositoryList(String sessionId, String projectId)
            throws RemoteException {
        // A response of any other type makes this cast throw ClassCastException instead of
        // returning the wrong object.
        return (RepositorySoapList) getServiceCall("ScmAppSoap").invoke(
                WebServicesConstants.METHOD_SCM_APP_GET_REPOSITORY_LIST,
                new Object[]{sessionId, projectId});
    }

    @Override
    public CommitSoapList getCommitList(
            String sessionId,
            String repositoryId,
            SoapFilter[] filters)
            throws RemoteException {
        // The filters array is sent unchanged as the third argument, so a null or empty array
        // reaches the server as given.
        return (CommitSoapList) getServiceCall("ScmAppSoap").invoke(
                WebServicesConstants.METHOD_SCM_APP_GET_COMMIT_LIST,
                new Object[]{sessionId, repositoryId, filters});
    }

    @Override
    public CommitSoapDO getCommitData(String sessionId, String commitId) throws RemoteException {
        return (CommitSoapDO) getServiceCall("ScmAppSoap").invoke(
                WebServicesConstants.METHOD_SCM_APP_GET_COMMIT_DATA,
                new Object[]{sessionId, commitId});
    }

    @Override
    public RepositorySoapDO getRepositoryData(
            String sessionId, String externalSystemId, String repositoryDirectory)
            throws RemoteException {
        // Unlike the mock stub, the two getRepositoryData overloads use different operation
        // constants, so the lookup by external system and directory is a separate remote operation
        // from the lookup by repository ID.
        return (RepositorySoapDO) getServiceCall("ScmAppSoap").invoke(
                WebServicesConstants.METHOD_SCM_APP_GET_REPOSITORY_DATA_BY_EXTERNAL_SYSTEM,
                new Object[]{sessionId, externalSystemId, repositoryDirectory});
    }

    @Override
    public RepositorySoapDO getRepositoryData(String sessionId, String repositoryId)
            throws RemoteException {
        return (RepositorySoapDO) getServiceCall("ScmAppSoap").invoke(
                WebServicesConstants.METHOD_SCM_APP_GET_REPOSITORY_DATA,
                new Object[]{sessionId, repositoryId});
    }

}
