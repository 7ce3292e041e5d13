package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.types.SoapFilter;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

/**
 * The Stub Implementation of the ScmAppSoapStub class
 */
public class ScmAppSoapStub extends ClientSoapStub implements IScmAppSoap {

    /**
     * Constructor requires a valid soap server url
     *
     * @param soapServerUrl The soap server URL
     */
    public ScmAppSoapStub( String soapServerUrl ) {
        // The URL goes to ClientSoapStub unchanged, and nothing in this class checks it.
        super( soapServerUrl );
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
        // Arguments are packed in signature order, the same order ScmAppSoap passes to
        // wrapMethodCall. Reordering them on one side only breaks the call.
        Object[] args = new Object[]{sessionId, projectId};
        // The reply is cast to the declared return type, so a reply of any other type throws
        // ClassCastException.
        return (RepositorySoapList) getServiceCall( "getRepositoryList" ).invoke( args );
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
        // filters is sent as given; a null array is placed in the arguments unchanged.
        Object[] args = new Object[]{sessionId, repositoryId, filters};
        return (CommitSoapList) getServiceCall( "getCommitList" ).invoke( args );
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
        // Same pattern as the list calls. The reply is a single CommitSoapDO.
        Object[] args = new Object[]{sessionId, commitId};
        return (CommitSoapDO) getServiceCall( "getCommitData" ).invoke( args );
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
        // Both getRepositoryData overloads use the same operation name. Here the arguments array
        // holds three values.
        Object[] args = new Object[]{sessionId, externalSystemId, repositoryDirectory};
        return (RepositorySoapDO) getServiceCall( "getRepositoryData" ).invoke( args );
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
        // Two values here; the length and contents of the array are the only difference from the
        // overload above.
        Object[] args = new Object[]{sessionId, repositoryId};
        return (RepositorySoapDO) getServiceCall( "getRepositoryData" ).invoke( args );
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
        // The boolean is boxed to fit the Object array, in the same seventh position that
        // ScmAppSoap uses.
        Object[] args = new Object[]{sessionId, projectId, externalSystemId, repositoryDirectory, title, description, new Boolean( idRequiredOnCommit ), comment};
        return (RepositorySoapDO) getServiceCall( "createRepository" ).invoke( args );
    }
}
