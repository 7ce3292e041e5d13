/*
 * Manages repositories and replica servers of SCM external systems. A repository is created in a
 * project under an ExternalSystemKey, found again by RepositoryKey or by system key plus
 * repository name, listed per project and moved between projects. Its commits are listed by
 * FolderPath under a Filter and read one at a time by ItemPath. A replica registers against a
 * master ExternalSystemKey; its queued commands are read as a ReplicaCommandExecutionList and
 * acknowledged by ReplicaCommandExecutionKey. Every method takes the caller's UserSessionKey
 * first.
 */
package com.jalvinex.sf.server.api.scm;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.apps.scm.IllegalCommandExecutionChangeException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.CouldNotCreateReplicaException;
import com.jalvinex.sf.server.services.scm.CouldNotCreateRepositoryException;
import com.jalvinex.sf.server.services.scm.NoSuchRepositoryException;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionList;
import com.jalvinex.sf.server.services.scm.ReplicaServerDO;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.UserSessionKey;


/**
 * Source code management: repositories of SCM external systems, their commits, and replica servers.
 */
public interface Scm {
    /**
     * The SCM system is chosen by ExternalSystemKey. Besides name, lookup and duplicate errors,
     * creation declares CouldNotCreateRepositoryException and ScmLimitationException.
     */
    RepositoryDO createRepository(UserSessionKey sessionKey, ProjectPath projectPath, String repositoryName, String title, String description, boolean idRequiredOnCommit, ExternalSystemKey systemKey, String comment, boolean hideMonitoringDetails) throws CouldNotCreateRepositoryException, InvalidNameException, NoSuchObjectException, ObjectAlreadyExistsException, ScmLimitationException;

    /**
     * There are two lookups: by RepositoryKey, or by owning ExternalSystemKey plus repository
     * name. The second reports a miss as NoSuchRepositoryException instead of
     * NoSuchObjectException.
     */
    RepositoryDO getRepositoryData(UserSessionKey sessionKey, RepositoryKey repositoryKey) throws NoSuchObjectException;

    RepositoryDO getRepositoryData(UserSessionKey sessionKey, ExternalSystemKey systemKey, String repositoryName) throws NoSuchRepositoryException;

    RepositoryList listRepositories(UserSessionKey sessionKey, ProjectPath projectPath) throws RBACPermissionDeniedException;

    /**
     * Moves a repository, named by its key, to another project by ProjectKey. It may fail with
     * ObjectAlreadyExistsException in the target.
     */
    void moveRepository(UserSessionKey sessionKey, RepositoryKey repositoryKey, ProjectKey projectKey) throws NoSuchObjectException, ObjectAlreadyExistsException;

    /**
     * The repository is addressed as a FolderPath, not a RepositoryKey, and a malformed Filter can
     * raise SearchQuerySyntaxException.
     */
    CommitList listCommits(UserSessionKey sessionKey, FolderPath repositoryPath, Filter filter) throws RBACPermissionDeniedException, SearchQuerySyntaxException;

    /**
     * A single commit is read by ItemPath and declares no checked exception.
     */
    CommitDO getCommitData(UserSessionKey sessionKey, ItemPath commitPath);

    /**
     * Maps a revision, a system id and a repository path, all Strings, to a commit id String.
     */
    String getCommitID(UserSessionKey sessionKey, String revision, String systemId, String repositoryPath) throws NoSuchObjectException;

    /**
     * Returns the new replica's id as a String, while the other replica methods take a
     * ReplicaServerKey. The master is an ExternalSystemKey.
     */
    String registerReplica(UserSessionKey sessionKey, String name, String description, String hostName, int port, boolean useSsl, String svnContextPath, ExternalSystemKey masterKey, String comment) throws CouldNotCreateReplicaException, NoSuchObjectException;

    ReplicaServerDO getReplicaServer(UserSessionKey sessionKey, ReplicaServerKey serverKey) throws NoSuchObjectException;

    ReplicaCommandExecutionList getQueuedReplicaCommands(UserSessionKey sessionKey, ReplicaServerKey serverKey) throws NoSuchObjectException;

    /**
     * The command is named by both its server key and its own key. successful carries the outcome,
     * and IllegalCommandExecutionChangeException may refuse the change.
     */
    void acknowledgeCommand(UserSessionKey sessionKey, ReplicaServerKey serverKey, ReplicaCommandExecutionKey commandKey, boolean successful) throws NoSuchObjectException, IllegalCommandExecutionChangeException;

    ReplicableScmExternalSystemList getReplicableScmExternalSystemsList(UserSessionKey sessionKey);
}
