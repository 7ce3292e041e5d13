package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * The Mock Stub Implementation of the ScmAppSoapStub class
 */
public class ScmAppSoapMockStub extends ClientSoapMockStub implements IScmAppSoap {

    /**
     * Constructor requires a valid soap server url
     *
     * @param soapServerUrl The soap server URL
     */
    public ScmAppSoapMockStub( String soapServerUrl ) {
        // The superclass is always given null, whatever soapServerUrl is passed.
        super( null );
    }

    /**
     * Takes the arguments of getRepositoryList plus a returnValue for that call.
     */
    public void prepareGetRepositoryList( String sessionId, String projectId, Object returnValue ) {
        //TODO: Implement
    }

    /**
     * Get a list of SCM repositories for a given project
     *
     * @param sessionId The session id
     * @param projectId The project id
     * @return The list of repositories
     */
    @Override
    public RepositorySoapList getRepositoryList( String sessionId, String projectId ) throws RemoteException {
        //TODO : Implement
        return null;
    }

    /**
     * Takes the arguments of getCommitList, filters included, plus a returnValue for that call.
     */
    public void prepareGetCommitList( String sessionId, String repositoryId, SoapFilter[] filters, Object returnValue ) {
        //TODO: Implement
    }

    /**
     * Get a list of Commits for a given repository
     *
     * @param sessionId    The session id
     * @param repositoryId The repository id
     * @param filters      The filters to apply
     * @return The list of commits
     */
    @Override
    public CommitSoapList getCommitList( String sessionId, String repositoryId, SoapFilter[] filters ) throws RemoteException {
        //TODO: Implement
        return null;
    }

    /**
     * Takes the arguments of getCommitData plus a returnValue for that call.
     */
    public void prepareGetCommitData( String sessionId, String commitId, Object returnValue ) {
        //TODO: Implement
    }

    /**
     * Get the details for a given Commit
     *
     * @param sessionId The session id
     * @param commitId  The commit id
     * @return The commit details
     */
    @Override
    public CommitSoapDO getCommitData( String sessionId, String commitId ) throws RemoteException {
        //TODO: Implement
        return null;
    }

    /**
     * Three-argument form, paired with getRepositoryData by external system id and directory. The
     * overload below differs only in its parameter count.
     */
    public void prepareGetRepositoryData( String sessionId, String externalSystemId, String repositoryDirectory,
                                          Object returnValue ) {
        //TODO: Implement
    }

    /**
     * Gets the details for an external repository
     *
     * @param sessionId         The session id
     * @param externalSystemId  The external system id
     * @param repositoryDirectory The name of the repository
     * @return A marshaled RepositorySoapDO
     */
    @Override
    public RepositorySoapDO getRepositoryData( String sessionId, String externalSystemId, String repositoryDirectory ) throws RemoteException {
        //TODO: Implement
        return null;
    }

    /**
     * Two-argument form, paired with getRepositoryData by repository id.
     */
    public void prepareGetRepositoryData( String sessionId, String repositoryId, Object returnValue ) {
        //TODO: Implement
    }

    /**
     * Gets the details for an external repository
     *
     * @param sessionId    The session id
     * @param repositoryId the id of the repository of interest
     * @return A marshaled RepositorySoapDO
     */
    @Override
    public RepositorySoapDO getRepositoryData( String sessionId, String repositoryId ) throws RemoteException {
        //TODO: Implement
        return null;
    }

    /**
     * Takes all eight createRepository arguments plus a returnValue. idRequiredOnCommit stays a
     * primitive here, while ScmAppSoapStub boxes it.
     */
    public void prepareCreateRepository( String sessionId, String projectId, String externalSystemId,
                                         String repositoryDirectory, String title, String description, boolean idRequiredOnCommit, String comment,
                                         Object returnValue ) {
        //TODO: Implement
    }

    /**
     * Creates an external repository
     *
     * @param sessionId         The session id
     * @param projectId           The project Id
     * @param externalSystemId    The external system id
     * @param repositoryDirectory The repository name
     * @param title               The repository title
     * @param description         The repository description
     * @param idRequiredOnCommit  Whether commits must carry an id
     * @param comment             The comment for the creation
     * @return A marshaled RepositorySoapDO
     */
    @Override
    public RepositorySoapDO createRepository( String sessionId, String projectId, String externalSystemId, String repositoryDirectory, String title, String description, boolean idRequiredOnCommit, String comment ) throws RemoteException {
        //TODO: Implement
        return null;
    }

}
