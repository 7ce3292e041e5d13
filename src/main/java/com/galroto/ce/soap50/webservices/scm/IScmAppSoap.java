package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SoapFilter;
import com.galroto.ce.soap50.types.SoapNamedValues;

import java.rmi.RemoteException;

/**
 * This is the SCM application Web Service interface
 */
public interface IScmAppSoap {

    /**
     * This returns a list of commits that match the filter(s) provided.
     * @param sessionId
     * @param repositoryId Repository ID
     * @param filters      List of filters
     * @return CommitSoapList Commit list object
     * @throws RemoteException
     */
    public CommitSoapList getCommitList(String sessionId, String repositoryId, SoapFilter[] filters) throws RemoteException;

    /**
     * This returns the data for a given commit id
     *
     * @param sessionId
     * @param commitId  ID of commit requested
     * @return CommitSoapDO   Commit object
     * @throws RemoteException
     */
    public CommitSoapDO getCommitData(String sessionId, String commitId) throws RemoteException;

    /**
     * This returns repository data for a given id and path
     *
     * @param sessionId
     * @param commitId  ID of the requested item
     * @param path      The path of the repository
     * @return RepositorySoapDO   Repository object
     * @throws RemoteException
     */
    public RepositorySoapDO getRepositoryData(String sessionId, String commitId, String path) throws RemoteException;

    /**
     * This returns a list of all repositories within a given project.
     *
     * @param sessionId
     * @param projectId Resource ID of project
     * @return RepositorySoapList Repository object
     * @throws RemoteException
     */
    public RepositorySoapList getRepositoryList(String sessionId, String projectId) throws RemoteException;

    /**
     * @param sessionId
     * @param respositoryId
     * @return Repository2SoapDO data
     * @throws RemoteException
     */
    public Repository2SoapDO getRepositoryData2(String sessionId, String respositoryId) throws RemoteException;

    /**
     * This returns repository configuration data for a given repository
     *
     * @param sessionId
     * @param respositoryId Resource ID of repository
     * @return RepositorySoapDO Repository object
     * @throws RemoteException
     */
    public RepositorySoapDO getRepositoryData(String sessionId, String respositoryId) throws RemoteException;

    /**
     * Gets the shell command or shell script that can be used to checkout the repository.
     *
     * @param repositoryId ID of the repository to get command for
     * @param sessionId    session id for your session
     * @param queryString  a string of name/value pairs (query string format)
     * @return String         checkout command
     * @throws RemoteException
     */
    public String getSCMCheckoutCommand(String sessionId, String repositoryId, String queryString) throws RemoteException;

    /**
     * This creates a new repository record for the passed resource id within the given project.
     *
     * @param sessionId
     * @param projectId      Resource ID of the project
     * @param path           Directory (path) of the repository
     * @param configuration  User-friendly hehaviour (can also  list all available templates)
     * @param cmdLine        User-friendly title of the repository
     * @param description    User-friendly description of the repository. Could be null
     * @param isPublic       The isPublic flag of newly created repository
     * @param externalSystem Corresponding External SourceForge System ID
     * @return RepositorySoapDO   If successful, the repository object newly created
     * @throws RemoteException
     */
    public RepositorySoapDO createRepository(String sessionId, String projectId, String path, String configuration, String cmdLine, String description, boolean isPublic, String externalSystem) throws RemoteException;

    /**
     * This creates a new repository record for the passed resource id within the given project.
     *
     * @param sessionId         Session ID
     * @param projectId         Resource ID of the project
     * @param path              Directory (path) of the repository
     * @param configuration     User-friendly hehaviour (can also  list all available templates)
     * @param cmdLine           User-friendly title of the repository
     * @param description       User-friendly description of the repository. Could be null
     * @param isPublic          The isPublic flag of newly created repository
     * @param isReplicated      The isReplicated flag of newly created repository
     * @param externalSystemId  Corresponding External SourceForge System ID
     *
     * @return Repository2SoapDO   If successful, the repository object newly created
     * @throws RemoteException
     */
    public Repository2SoapDO createRepository2(String sessionId, String projectId, String path, String configuration, String cmdLine, String description, boolean isPublic, boolean isReplicated, String externalSystemId) throws RemoteException;

    /**
     * This moves a repository resource to a new project.
     *
     * @param sessionId
     * @param respositoryId    Resource ID of the repository to move
     * @param newParentFolder  Resource ID of the project folder to move repository into
     * @return RepositorySoapDO  If successful, repository object for the moved repository.
     * @throws RemoteException
     */
    public RepositorySoapDO moveRepository(String sessionId, String respositoryId, String newParentFolder) throws RemoteException;

    /**
     * Get a list of the supported SCM Adapter plugins.
     *
     * @param sessionId
     * @return String[] of SCM Adapter names
     * @throws RemoteException
     */
    public String[] getScmAdapterNames(String sessionId) throws RemoteException;

    /**
     * Get the name/value/type for the command line switches used by the SCM plugin that calls the SCM program.
     *
     * @param sessionId     Session ID
     * @param scmAdapterName Scm adapter name
     * @return a list of parameter name => parameter type
     * @throws RemoteException
     */
    public SoapNamedValues getScmAdapterParameterNamesWithType(String sessionId, String scmAdapterName) throws RemoteException;

    /**
     * Get the command used to get the revision number in this repository
     *
     * @param sessionId
     * @param respositoryId
     * @param revision
     * @param queryString
     * @return String
     * @throws RemoteException
     */
    public String getCommitId(String sessionId, String respositoryId, String revision, String queryString) throws RemoteException;

    /**
     * Adds an external system to this Site.
     *
     * @param sessionId       Session ID
     * @param systemName      Name of external system
     * @param systemType      Type of external system (fisheye)
     * @param systemURL       If web based, the URL of the system, otherwise it is blank
     * @param mappingRegistry
     * @return String       Name of external system whether the one provided or what is assigned (if not provided)
     * @throws RemoteException
     */
    public String addExternalSystem(String sessionId, String systemName, String systemType, String systemURL, SoapNamedValues mappingRegistry) throws RemoteException;

    /**
     * Adds a replicated instance.
     *
     * @param sessionId          Session ID
     * @param externalSystemId   Must be a SourceForge.Enterprise Edition
     * @param replicaSystemName  Name of system being replicated
     * @param replicaDescription Description of system being replicated
     * @param replicaServerHost  Hostname of system being replicated
     * @param replicaServerPort  Port of system being replicated
     * @param useSSL             Are we contacting the repo server using sSL?
     * @param replicaUserName    non-empty if and only if the administration interface of the replicated SourceForge.Enterprise Edition instance is access protected
     * @param replicaPassword    non-empty if and only if the administration interface of the replicated SourceForge.Enterprise Edition instance is access protected
     * @return String             The internal ID of the added replica instance
     * @throws RemoteException
     */
    public String addExternalSystemReplica(String sessionId, String externalSystemId, String replicaSystemName, String replicaDescription, String replicaServerHost, int replicaServerPort, boolean useSSL, String replicaUserName, String replicaPassword) throws RemoteException;

    /**
     * Gets the replicable external systems
     *
     * @param sessionId       Session ID
     * @return ReplicableScmExternalSystemSoapList  List of replicable external systems
     * @throws RemoteException
     */
    public ReplicableScmExternalSystemSoapList getReplicableScmExternalSystemList(String sessionId) throws RemoteException;

    /**
     * Gets the replica server with the given ID
     *
     * @param sessionId       Session ID
     * @param serverID        ID of Replica Server
     * @return ReplicaServerSoapDO  The replica server
     * @throws RemoteException
     */
    public ReplicaServerSoapDO getReplicaServer(String sessionId, String serverID) throws RemoteException;

    /**
     * gets the queued  commands
     *
     * @param sessionId Session ID
     * @param serverDOId  DO Id
     * @return ReplicaQueuedCommandExecutionSoapList Soap list of the queued commands
     * @throws RemoteException
     */
    public ReplicaQueuedCommandExecutionSoapList getReplicaQueuedCommands(String sessionId, String serverDOId) throws RemoteException;

}
