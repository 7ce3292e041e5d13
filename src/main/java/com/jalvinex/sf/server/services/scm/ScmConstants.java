package com.jalvinex.sf.server.services.scm;

/**
 * Constants used by the SCM services
 */
public class ScmConstants {

    public static final String APPLICATION_FOLDER_TITLE = "Source Code";
    public static final String APPLICATION_FOLDER_DESCRIPTION = "SCM application folder.";

    /** Adapter id for Subversion */
    public static final String SUBVERSION_ADAPTER_NAME = "Subversion";
    /** Adapter id for CVS */
    public static final String CVS_ADAPTER_NAME = "CVS";
    /** Adapter id for unmanaged cvs */    
    public static final String UNMANAGED_CVSADAPTER_NAME = "UNMANAGED_CVS";
    /** Adapter id for Unmanaged SCM */
    public static final String GENERIC_ADAPTER_NAME = "SCM Adapter";

    public static final String MOCK_ADAPTER_NAME = "MOCK_SCM";
    /** Category for scm adapters */
    public static final String SCM_CATEGORY = "SCM";
    /** Category for internal use interfaces */
    public static final String CATEGORY_INTERNAL = "SCM_INTERNAL";

    public final static String INTEGRATION_DATA_NAMESPACE_NAME__SCM_WEBHOOKS = "scm.webhooks";
    public final static String INTEGRATION_DATA_NAME__CONFIGURATION = "configuration";

	// This is the revision associated with a file version in a repository when
	// that file is not present anymore.
	public static final String REVISION_FOR_DELETED_FILE = "NONE";

    public static final String VERSION_STATUS_ADDED = "Added";
    public static final String VERSION_STATUS_DELETED = "Deleted";
    public static final String VERSION_STATUS_MODIFIED = "Modified";
    public static final String VERSION_STATUS_MOVED = "Moved";
    public static final String VERSION_STATUS_COPIED = "Copied";

    /**
     * Max length of repository path field
     */
    public final static int MAX_REPOSITORY_PATH_LENGTH = 4000;

    /**
     * Max length of repository name field
     */
    public final static int MAX_REPOSITORY_NAME_LENGTH = 250;
    /**
     * String used in the creation params to issue a call to the agent to init the CSVN
     */
    public static final String CSVN_IS_CSVN_PARAM_NAME = "isCSVN";
    /**
     * A regular expression held as a string; the Java escape leaves \d+. So
     * "RepoCategory_Display_3" and "RepoCategory_Display_12" match it in full, while
     * "RepoCategory_Display_" does not.
     */
    public static final String REPO_CATEGORY_PARAM_NAME_PATTERN = "RepoCategory_Display_\\d+";

    public static final String GOOD_IDS = "goodids";
    public static final String BAD_IDS = "badids";
    /* Constants defining different critieria for querying replica commands */
    public static final String REPLICA_COMMAND_STATUS_ALL = "replicaCommandsAll";
    public static final String REPLICA_COMMAND_STATUS_PENDING = "replicaCommandPending";
    public static final String REPLICA_COMMAND_STATUS_SUCCEEEDED = "replicaCommandSucceeded";
    public static final String REPLICA_COMMAND_STATUS_FAILED = "replicaCommandFailed";
    /* constants defining command types */
    public static final String REPLICA_COMMAND_TYPE_ALL = "repliaCommandTypeAll";
    public static final String REPLICA_COMMAND_TYPE_REPOSITORY = "repliaCommandTypeRepository";
    public static final String REPLICA_COMMAND_TYPE_SERVER = "repliaCommandTypeServer";
    
    /**
     * Same text as ScmAdapterParamKeys.LFS_ENABLED, and the next line matches
     * ScmAdapterParamKeys.USE_MAX_OBJECT_SIZE. Keep each pair equal wherever they are read as the
     * same key.
     */
    public static final String LFS_ENABLED = "LFSEnabled";
	public static final String LFS_MAX_OBJECT_SIZE = "LFSMaxObjectSize";
    public static final String LFS_INHERITED = "Inherited";
    public static final String LFS_READONLY = "READ_ONLY";
    public static final String LFS_UNLIMITED = "UNLIMITED";
    public static final String LFS_LIMITED = "Limited To";
    public static final String PROTECT_HISTORY = "ProtectHistory";
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    public static final String PROTECTED_BRANCHES = "protectedBranches";

    public static final String REPOSITORY_CATEGORY = "RepoCategory";
    public static final String REPOSITORY_CATEGORY_DEFAULT = "default";
    public static final String REPOSITORY_CATEGORY_OPTIONAL = "optional_review";
    public static final String REPOSITORY_CATEGORY_MANDATORY = "mandatory_review";
    public static final String REPOSITORY_CATEGORY_PULLREQUEST = "pull_request";
    public static final String REPOSITORY_CATEGORY_CUSTOM = "custom";
    public static final String REPOSITORY_CATEGORY_OTHER = "other";

    public static final String ID_REQD_IN_OPEN_STATE = "IdRequiredInOpenState";
    public static final String ID_OWNED_BY_COMMITTER = "IdOwnedByCommitter";
    public static final String ID_REQD_SAME_PROJECT = "IdRequiredSameProject";
    public static final String ID_BELONGS_TO_TRACKER = "IdBelongsToTracker";

    /**
     * Not anchored, so with String.matches the whole name must fit: a lowercase letter, then
     * lowercase letters, digits, "_" or "-". "repo-2_a" passes, while "2repo" and "Repo" fail. The
     * pattern sets no length.
     */
    public static final String REPOSITORY_NAME_PATTERN = "[a-z][a-z0-9_\\-]*";

    /**
     * "project" is the start of "project_ID". Code that replaces these names in a prefix template
     * must handle "project_ID" first or match whole names; otherwise "project_ID" becomes a
     * project name followed by "_ID".
     */
    public static final String REPOSITORY_NAME_PREFIX_VAR__PRJ_NAME = "project";
    public static final String REPOSITORY_NAME_PREFIX_VAR__PRJ_ID = "project_ID";
    public static final String REPOSITORY_NAME_PREFIX_VAR__CREATOR = "creator";
}
