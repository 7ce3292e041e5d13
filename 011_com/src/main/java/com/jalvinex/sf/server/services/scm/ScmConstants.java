package com.jalvinex.sf.server.services.scm;

/**
 * Values are matched as exact strings, so case and spacing matter.
 */
public class ScmConstants {

	/**
	 * The title of the root folder of the SCM tree.
	 */
	public static final String APPLICATION_FOLDER_TITLE = "Source Code";

	/**
	 * The description of the root folder of the SCM tree.
	 */
	public static final String APPLICATION_FOLDER_DESCRIPTION = "SCM application folder.";

	/**
	 * The value of <code>revision</code> for deleted files.
	 */
	public static final String REVISION_FOR_DELETED_FILE = "NONE";

	/**
	 * The value of <code>versionStatus</code> for records of new files.
	 */
	public static final String VERSION_STATUS_ADDED = "Added";

	/**
	 * The value of <code>versionStatus</code> for records of deleted files.
	 */
	public static final String VERSION_STATUS_DELETED = "Deleted";

	/**
	 * The value of <code>versionStatus</code> for records of modified files.
	 */
	public static final String VERSION_STATUS_MODIFIED = "Modified";

	/**
	 * The value of <code>versionStatus</code> for records of files that were
	 * moved.
	 */
	public static final String VERSION_STATUS_MOVED = "Moved";

	/**
	 * The value of <code>versionStatus</code> for records of files that were
	 * copied.
	 */
	public static final String VERSION_STATUS_COPIED = "Copied";

	/**
	 * The maximum legal length for a repository path.
	 */
	public static final int MAX_REPOSITORY_PATH_LENGTH = 128;
	public static final String CSVN_IS_CSVN_PARAM_NAME = "isCSVN";
	public static final String GOOD_IDS = "goodids";
    public static final String BAD_IDS = "badids";
    
    /**
     * Each replica filter group has an "All" value next to its specific ones.
     */
    public static final String REPLICA_COMMAND_STATUS_ALL = "replicaCommandsAll";
    public static final String REPLICA_COMMAND_STATUS_PENDING = "replicaCommandPending";
    public static final String REPLICA_COMMAND_STATUS_SUCCEEEDED = "replicaCommandSucceeded";
    public static final String REPLICA_COMMAND_STATUS_FAILED = "replicaCommandFailed";
    
    public static final String REPLICA_COMMAND_TYPE_ALL = "repliaCommandTypeAll";
    public static final String REPLICA_COMMAND_TYPE_REPOSITORY = "repliaCommandTypeRepository";
    public static final String REPLICA_COMMAND_TYPE_SERVER = "repliaCommandTypeServer";

    /**
     * These two repeat the strings of the matching keys in ScmAdapterParamKeys; change both places
     * together.
     */
    public static final String LFS_ENABLED = "LFSEnabled";
    public static final String LFS_MAX_OBJECT_SIZE = "LFSMaxObjectSize";
    /**
     * These values differ in case and spacing ("READ_ONLY", "Limited To"), so comparisons must use
     * these exact strings.
     */
    public static final String LFS_INHERITED = "Inherited";
    public static final String LFS_READONLY = "READ_ONLY";
    public static final String LFS_UNLIMITED = "UNLIMITED";
    public static final String LFS_LIMITED = "Limited To";
    
    public static final String PROTECT_HISTORY = "ProtectHistory";
    /**
     * Lowercase, unlike most values in this class.
     */
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    public static final String PROTECTED_BRANCHES = "protectedBranches";

	/**
	 * Key for a repository's category. The four values that follow form the selectable set, and
	 * custom and other are the internal ones below.
	 */
	public final static String REPOSITORY_CATEGORY = "RepoCategory";
    public final static String REPOSITORY_CATEGORY_DEFAULT = "default";
	public final static String REPOSITORY_CATEGORY_OPTIONAL = "optional_review";
	public final static String REPOSITORY_CATEGORY_MANDATORY = "mandatory_review";
	public final static String REPOSITORY_CATEGORY_PULLREQUEST = "pull_request";

	// Categories used internally in CTF
	public final static String REPOSITORY_CATEGORY_CUSTOM = "custom";	
	public final static String REPOSITORY_CATEGORY_OTHER = "other";
	
	public final static String ID_REQD_IN_OPEN_STATE = "IdRequiredInOpenState";
	public final static String ID_OWNED_BY_COMMITTER = "IdOwnedByCommitter";

	/**
	 * Adapter names contain spaces and mixed case ("SCM Adapter"), so they must be matched
	 * exactly.
	 */
	public final static String SUBVERSION_ADAPTER_NAME = "Subversion";
	public final static String CVS_ADAPTER_NAME = "CVS";
	public final static String GENERIC_ADAPTER_NAME = "SCM Adapter";
	public final static String UNMANAGED_ADAPTER_NAME = "UNMANAGED_CVS";
	public final static String MOCK_ADAPTER_NAME = "MOCK_SCM";
	public final static String SCM_CATEGORY = "SCM";
	/**
	 * This value starts with the text of SCM_CATEGORY, so a prefix test on "SCM" matches both.
	 */
	public final static String CATEGORY_INTERNAL = "SCM_INTERNAL";

}
