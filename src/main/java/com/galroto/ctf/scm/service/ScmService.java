/*
 * Declares source-control operations: creating, moving, synchronizing and deleting repositories;
 * creating and reading commits and checking commit messages; registering replica servers and
 * handling their command executions; approving or rejecting replica, repository-access and system
 * requests; and keeping per-user authorized keys and passwords and per-role path cache keys.
 * Repositories and replicas are addressed through several key types (ObjectKey, RepositoryKey,
 * ReplicaServerKey, ExternalSystemKey, FolderPath), and several lookups are overloads that differ
 * only in which key they take. Each method ends with a UserSessionKey varargs parameter.
 */
package com.galroto.ctf.scm.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.IllegalRepositoryMoveException;
import com.jalvinex.sf.server.services.scm.InvalidCommitMessageException;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionDO;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionList;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionRow;
import com.jalvinex.sf.server.services.scm.ReplicaRequestList;
import com.jalvinex.sf.server.services.scm.ReplicaServerDO;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemRow;
import com.jalvinex.sf.server.services.scm.RepositoryAccessRequestList;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.RepositoryParamDO;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerList;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerRow;
import com.jalvinex.sf.server.services.scm.RepositoryRequestList;
import com.jalvinex.sf.server.services.scm.RepositoryRow;
import com.jalvinex.sf.server.services.scm.ScmFileList;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.scm.SystemRequestList;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * SCM repositories, commits and replica servers.
 */
public interface ScmService {

    /**
     * Takes a ReplicaCommandExecutionKey under a replica server given as a general ObjectKey, plus
     * a boolean flag with no descriptive name.
     */
    void acknowledgeCommand(ObjectKey replicaServerKey, ReplicaCommandExecutionKey commandKey, boolean flag, UserSessionKey... sessionKey);

    /**
     * addRolePathCacheKey pairs a RoleKey with a string, and getRolePathCacheKeys returns a raw
     * Set for the same RoleKey.
     */
    void addRolePathCacheKey(RoleKey roleKey, String comment, UserSessionKey... sessionKey);

    /**
     * Each approve or reject call takes a RequestKey and a comment string.
     */
    void approveReplicaRequest(RequestKey requestKey, String comment, UserSessionKey... sessionKey);

    void approveRepositoryAccessRequest(RequestKey requestKey, String comment, UserSessionKey... sessionKey);

    void approveRepositoryRequest(RequestKey requestKey, String comment, UserSessionKey... sessionKey);

    void approveSystemRequest(RequestKey requestKey, String comment, UserSessionKey... sessionKey);

    /**
     * Takes only the file list besides the session keys and returns a single String.
     */
    String calculateCommitCommonPath(ScmFileList scmFileList, UserSessionKey... sessionKey);

    boolean checkTrunkExistsInRepository(RepositoryDO repositoryData, UserSessionKey... sessionKey);

    /**
     * createAuthorizedKeysFile and getAuthorizedKeys are both keyed by username string.
     */
    void createAuthorizedKeysFile(String username, String testAuthorizedKeys, UserSessionKey... sessionKey);

    /**
     * Takes the commit's files as an array of ScmFileRow and declares
     * InvalidCommitMessageException, whereas isValidCommitMessage returns a String instead of
     * declaring an exception.
     */
    CommitDO createCommit(FolderPath path, String title, String commitMessage, ScmFileRow[] commitFileRows, String comment, UserSessionKey... sessionKey)
            throws NoSuchObjectException, InvalidCommitMessageException;

    /**
     * createReplicaCommand comes with and without a RepositoryKey; both forms take the replica
     * server as an ObjectKey.
     */
    ReplicaCommandExecutionDO createReplicaCommand(String username, ObjectKey replicaServerKey, UserSessionKey... sessionKey);

    ReplicaCommandExecutionDO createReplicaCommand(String username, ObjectKey replicaServerKey, RepositoryKey repositoryKey, UserSessionKey... sessionKey);

    /**
     * The base createRepository takes seven values and leads with a ProjectPath and three Strings,
     * so name, title and description must be passed in that order. The next overload adds
     * hideDetails and arg8 and is the only one to declare ObjectAlreadyExistsException.
     */
    RepositoryDO createRepository(ProjectPath path, String repositoryName, String title, String description, boolean flag, ObjectKey location, String comment, UserSessionKey... sessionKey);

    RepositoryDO createRepository(ProjectPath path, String repositoryName, String title, String description, boolean flag, ObjectKey location, String comment, boolean hideDetails, boolean arg8, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    /**
     * This overload replaces the ObjectKey location with an ExternalSystemKey and adds a
     * RepositoryParamDO array after the two extra booleans.
     */
    RepositoryDO createRepository(ProjectPath path, String repositoryName, String title, String description, boolean flag, ExternalSystemKey location, String value, boolean arg7, boolean arg8, RepositoryParamDO[] params, UserSessionKey... sessionKey);

    void deleteReplica(ReplicaServerKey replicaServerKey, UserSessionKey... sessionKey);

    void deleteRepository(ObjectKey replicaServerKey, UserSessionKey... sessionKey);

    void getAckowledgedReplicaCommands(Object systemId, UserSessionKey... sessionKey);

    String getAuthorizedKeys(String username, UserSessionKey... sessionKey);

    /**
     * The two int arguments have no descriptive names, so their order must follow the declaration.
     */
    ReplicaCommandExecutionList<ReplicaCommandExecutionRow> getCommands(ReplicaServerKey replicaServerKey, int value, int arg2, UserSessionKey... sessionKey);

    /**
     * The ObjectKey form declares NoSuchObjectException and InvalidCommitMessageException, while
     * the ItemPath overload below declares none.
     */
    CommitDO getCommitData(ObjectKey replicaServerKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException, InvalidCommitMessageException;

    CommitDO getCommitData(ItemPath path, UserSessionKey... sessionKey);

    UserDO[] getIntegrationScmAdmins(UserSessionKey... sessionKey);

    /**
     * Declares NoSuchObjectException, unlike getCommands, and takes an ObjectKey rather than a
     * ReplicaServerKey.
     */
    ReplicaCommandExecutionList<ReplicaCommandExecutionRow> getQueuedReplicaCommands(ObjectKey replicaServerKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    ReplicaCommandExecutionDO getReplicaCommand(ObjectKey replicaServerKey, UserSessionKey... sessionKey);

    ReplicaServerDO getReplicaServer(ReplicaServerKey replicaKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    ReplicableScmExternalSystemList<ReplicableScmExternalSystemRow> getReplicableScmExternalSystemsList(UserSessionKey... sessionKey);

    /**
     * getRepositoryData has three lookups: by FolderPath, by ObjectKey, and by an
     * ExternalSystemKey plus a repository path string.
     */
    RepositoryDO getRepositoryData(FolderPath path, UserSessionKey... sessionKey);

    RepositoryDO getRepositoryData(ObjectKey replicaServerKey, UserSessionKey... sessionKey);

    RepositoryDO getRepositoryData(ExternalSystemKey systemId, String repositoryPath, UserSessionKey... sessionKey);

    Set getRolePathCacheKeys(RoleKey roleKey, UserSessionKey... sessionKey);

    /**
     * Returns a String for a folder path, file, revision and ReplicaServerKey. Because file and
     * revision are both Strings, passing them in the wrong order still compiles.
     */
    String getScmReplicaViewerUrl(FolderPath path, String file, String revision, ReplicaServerKey replicaKey, UserSessionKey... sessionKey);

    void getTransmittedReplicaCommands(Object systemId, UserSessionKey... sessionKey);

    String isValidCommitMessage(FolderPath path, String commitMessage, UserSessionKey... sessionKey);

    CommitList listCommits(FolderPath path, String title, UserSessionKey... sessionKey);

    ReplicaRequestList listReplicaRequests(UserSessionKey... sessionKey);

    Collection<ReplicaServerDO> listReplicas(ExternalSystemKey systemKey, boolean flag, UserSessionKey... sessionKey);

    /**
     * The ProjectPath and ExternalSystemKey overloads both declare NoSuchObjectException,
     * RBACPermissionDeniedException and ScmLimitationException and return a raw RepositoryList.
     * The overload taking both keys declares none and returns RepositoryList of RepositoryRow.
     */
    RepositoryList listRepositories(ProjectPath systemId, UserSessionKey... sessionKey)
            throws NoSuchObjectException, RBACPermissionDeniedException, ScmLimitationException;

    RepositoryList listRepositories(ExternalSystemKey systemKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException, RBACPermissionDeniedException, ScmLimitationException;

    RepositoryList<RepositoryRow> listRepositories(ProjectPath path, ExternalSystemKey systemId, UserSessionKey... sessionKey);

    RepositoryAccessRequestList listRepositoryAccessRequests(UserSessionKey... sessionKey);

    RepositoryReplicaServerList<RepositoryReplicaServerRow> listRepositoryReplicas(RepositoryKey repoKey, UserSessionKey... sessionKey);

    RepositoryRequestList listRepositoryRequests(UserSessionKey... sessionKey);

    SystemRequestList listSystemRequests(UserSessionKey... sessionKey);

    /**
     * Takes a RepositoryKey and a ProjectKey, and declares IllegalRepositoryMoveException along
     * with NoSuchObjectException and ObjectAlreadyExistsException.
     */
    void moveRepository(RepositoryKey publishingRepoKey, ProjectKey projectKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, IllegalRepositoryMoveException;

    /**
     * Takes one int and no replica key, so its signature does not limit it to a single replica
     * server.
     */
    void purgeStaleReplicaCommands(int value, UserSessionKey... sessionKey);

    /**
     * Takes nine values before the session keys: five Strings, two int ports, a boolean useSsl and
     * an ExternalSystemKey. Since consolePort and svnPort are both int, swapping them compiles
     * without error.
     */
    String registerReplica(String username, String description, String hostname, int consolePort, int svnPort, boolean useSsl, String srcViewerPath, ExternalSystemKey systemKey, String comment, UserSessionKey... sessionKey);

    void rejectReplicaRequest(RequestKey requestKey, String comment, UserSessionKey... sessionKey);

    void rejectRepositoryAccessRequest(RequestKey requestKey, String comment, UserSessionKey... sessionKey);

    void rejectSystemRequest(RequestKey requestKey, String comment, UserSessionKey... sessionKey);

    /**
     * removeRepositoryFromReplicas and replicateRepository take the same arguments: a
     * RepositoryKey and a List of ReplicaServerKey.
     */
    void removeRepositoryFromReplicas(RepositoryKey repoKey, List<ReplicaServerKey> replicaKeys, UserSessionKey... sessionKey);

    void replicateRepository(RepositoryKey repoKey, List<ReplicaServerKey> replicaKeys, UserSessionKey... sessionKey);

    /**
     * Username, password and comment are all Strings, so only their position separates them.
     */
    void setPassword(String username, String password, String comment, UserSessionKey... sessionKey);

    void setReplicaServerData(ReplicaServerDO replica, UserSessionKey... sessionKey);

    void setRepositoryData(RepositoryDO repoData, UserSessionKey... sessionKey);

    /**
     * synchronizeExternalSystem takes an untyped Object, while synchronizeRepository takes a
     * FolderPath and a RepositoryKey.
     */
    void synchronizeExternalSystem(Object systemId, UserSessionKey... sessionKey);

    void synchronizeRepository(FolderPath path, RepositoryKey repositoryKey, UserSessionKey... sessionKey);

    void updateCommit(CommitDO commitData, UserSessionKey... sessionKey);

}
