package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.fault.InvalidFilterFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.webservices.WebService;

import com.jalvinex.sf.soap44.types.SoapFilter;

/**
 * SOAP web service for SCM repositories and commits.
 */
public class ScmAppSoap extends WebService implements IScmAppSoap {
    /**
     * Default Constructor
     */
    public ScmAppSoap() {
    }

    /**
     * Get a list of SCM repositories for a given project
     *
     * @param sessionId The session id
     * @param projectId The project id
     * @return The list of repositories
     */
    @Override
    public RepositorySoapList getRepositoryList( String sessionId, String projectId ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        // Each method passes its own name and its arguments, in signature order, to
        // wrapMethodCall. The marshaler given must produce the type this method casts the result
        // to.
        return (RepositorySoapList) SoapServer.wrapMethodCall( "getRepositoryList",
                                                               new Object[]{sessionId, projectId},
                                                               RepositorySoapListMarshaler.getInstance() );
    }

    /**
     * Get a list of Commits for a given repository
     *
     * @param sessionId    The session id
     * @param repositoryId The repository id
     * @param filters      The filters to apply
     * @return The list of commits
     */
    public CommitSoapList getCommitList( String sessionId, String repositoryId, SoapFilter[] filters ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, InvalidFilterFault {
        // The filters array is placed in the arguments as given, null included.
        return (CommitSoapList) SoapServer.wrapMethodCall( "getCommitList",
                                                           new Object[]{sessionId, repositoryId, filters},
                                                           CommitSoapListMarshaler.getInstance() );
    }

    /**
     * Get the details for a given Commit
     *
     * @param sessionId The session id
     * @param commitId  The commit id
     * @return The commit details
     */
    @Override
    public CommitSoapDO getCommitData( String sessionId, String commitId ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        // The commit is returned through CommitSoapDOMarshaler, so the result is a single
        // CommitSoapDO, not a list.
        return (CommitSoapDO) SoapServer.wrapMethodCall( "getCommitData",
                                                         new Object[]{sessionId, commitId},
                                                         CommitSoapDOMarshaler.getInstance() );
    }

    /**
     * Gets the details for an external repository
     *
     * @param sessionId         The session id
     * @param externalSystemId  The external system id
     * @param repositoryDirectory The name of the repository
     * @return A marshaled RepositoryDO
     */
    @Override
    public RepositorySoapDO getRepositoryData( String sessionId, String externalSystemId, String repositoryDirectory )
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        // Same method name as the two-argument overload below. The arguments array is the only
        // difference between the two calls: here it holds the external system id and the
        // directory.
        return (RepositorySoapDO) SoapServer.wrapMethodCall( "getRepositoryData",
                                                             new Object[]{sessionId, externalSystemId, repositoryDirectory},
                                                             RepositorySoapDOMarshaler.getInstance() );
    }

    /**
     * Gets the details for an external repository
     *
     * @param sessionId    The session id
     * @param repositoryId the id of the repository of interest
     * @return A marshaled RepositoryDO
     */
    @Override
    public RepositorySoapDO getRepositoryData( String sessionId, String repositoryId )
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        // Two-argument form, looked up by repository id alone. It shares the name and the
        // marshaler with the overload above.
        return (RepositorySoapDO) SoapServer.wrapMethodCall( "getRepositoryData",
                                                             new Object[]{sessionId, repositoryId},
                                                             RepositorySoapDOMarshaler.getInstance() );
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
     * @return A marshaled RepositoryDO
     */
    @Override
    public RepositorySoapDO createRepository( String sessionId, String projectId, String externalSystemId, String repositoryDirectory,
                                              String title, String description, boolean idRequiredOnCommit, String comment )
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        // The boolean is boxed because an Object array cannot hold a primitive. Its position,
        // seventh of eight, must match the server method's parameters.
        return (RepositorySoapDO) SoapServer.wrapMethodCall( "createRepository",
                                                             new Object[]{sessionId, projectId, externalSystemId,
                                                             repositoryDirectory, title, description,
                                                             new Boolean( idRequiredOnCommit ),
                                                             comment},
                                                             RepositorySoapDOMarshaler.getInstance() );
    }

}
