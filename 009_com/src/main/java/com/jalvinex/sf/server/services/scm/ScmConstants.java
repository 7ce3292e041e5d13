/*
 * Holds the fixed names, labels and option keys shared by the SCM services, plus five values read
 * from the global options. APP_USER, HTTPD_USER, HTTPD_GROUP, TUNNEL_USER and TUNNEL_ENABLED are
 * filled in by the getter methods below when the class is first initialized, so the options
 * manager must already be able to return options at that point. Each getter reads one option and
 * falls back to a default when the option is unset. The constants keep the values seen at class
 * load, while calling a getter again re-reads the option.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.configuration.GlobalOptionKeys;
import com.jalvinex.sf.common.configuration.SfGlobalOptions;
import com.jalvinex.sf.common.configuration.SfGlobalOptionsManager;

/**
 * Contains constants which are used to distinguish
 * predefined SCM relationship categories and types
 */
public class ScmConstants {

    public static final String APPLICATION_FOLDER_TITLE = "Source Code";
    public static final String APPLICATION_FOLDER_DESCRIPTION = "SCM application folder.";

    public static final String ALL_USERS_GROUP = "sfall";
    public static final String UNRESTRICTED_USERS_GROUP = "sfunrest";

    public static final String REVISION_FOR_DELETED_FILE = "NONE";

    public static final String VERSION_STATUS_ADDED = "Added";
    public static final String VERSION_STATUS_DELETED = "Deleted";
    public static final String VERSION_STATUS_MODIFIED = "Modified";
    public static final String VERSION_STATUS_MOVED = "Moved";
    public static final String VERSION_STATUS_COPIED = "Copied";


    public static final String PERFORCE_ADAPTER_NAME = "Perforce";

    public static final int MAX_REPOSITORY_PATH_LENGTH = 128;

    // Special OS user under which CVS repositories are owned.
    public static final String CVS_USER = "nobody";

    // Name of subdirectory within a CVS repository that contains resources
    // needed to tunnel CVS access using SSH.
    public static final String SSH_RESOURCE_DIRECTORY = ".ssh";

    // Name of file with CVS SSH authorized keys.
    public static final String SSH_AUTHORIZED_KEYS_FILE = "authorized_keys";

    public static final String CSVN_IS_CSVN_PARAM_NAME = "isCSVN";

    /**
     * Filled in once by getAppUser during static initialization, so later changes to the
     * "app.user" option do not show here; call getAppUser for the current value.
     */
    public static final String APP_USER = getAppUser();

    /**
     * Like APP_USER, this and HTTPD_GROUP are read once at class load from "httpd.user" and
     * "httpd.group".
     */
    public static final String HTTPD_USER = getHttpdUser();
    public static final String HTTPD_GROUP = getHttpdGroup();

    public static final String TUNNEL_USER = getTunnelUser();
    /**
     * A boxed Boolean fixed at class load; unboxing it is safe here only because getTunnelEnabled
     * takes its fallback from GlobalOptionKeys.DEFAULT_TUNNEL_ENABLED when the option is absent.
     */
    public static final Boolean TUNNEL_ENABLED = getTunnelEnabled();

    public static final String GOOD_IDS = "goodids";
    public static final String BAD_IDS = "badids";

    public static final String CVSP_ADAPTER_NAME = "CVS_PSERVER";
    public static final String SUBVERSION_ADAPTER_NAME = "Subversion";
    public static final String GENERIC_ADAPTER_NAME = "SCM Adapter";
    public static final String UNMANAGED_ADAPTER_NAME = "UNMANAGED_CVS";
    public static final String MOCK_ADAPTER_NAME = "MOCK_SCM";

    public static final String REPLICA_COMMAND_STATUS_ALL = "replicaCommandsAll";
    public static final String REPLICA_COMMAND_STATUS_PENDING = "replicaCommandPending";
    public static final String REPLICA_COMMAND_STATUS_SUCCEEEDED = "replicaCommandSucceeded";
    public static final String REPLICA_COMMAND_STATUS_FAILED = "replicaCommandFailed";
    public static final String REPLICA_COMMAND_TYPE_ALL = "repliaCommandTypeAll";
    public static final String REPLICA_COMMAND_TYPE_REPOSITORY = "repliaCommandTypeRepository";
    public static final String REPLICA_COMMAND_TYPE_SERVER = "repliaCommandTypeServer";
    public static final String PROTECT_HISTORY = "ProtectHistory";
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    public static final String PROTECTED_BRANCHES = "protectedBranches";
    public static final String REPOSITORY_CATEGORY = "RepoCategory";
    public static final String REPOSITORY_CATEGORY_DEFAULT="default";
    public static final String REPOSITORY_CATEGORY_OPTIONAL = "optional_review";
    public static final String REPOSITORY_CATEGORY_MANDATORY = "mandatory_review";
    public static final String REPOSITORY_CATEGORY_PULLREQUEST = "pull_request";
    public static final String REPOSITORY_CATEGORY_CUSTOM="custom";
    public static final String REPOSITORY_CATEGORY_OTHER="other";

    public static final String ID_REQD_IN_OPEN_STATE="IdRequiredInOpenState";
    public static final String ID_OWNED_BY_COMMITTER="IdOwnedByCommitter";
    
    /*
    * Unit tests for perforce require a Perforce user who will be sf administrator.
    */
    public static final String TEST_PERFORCE_ADMIN_USERNAME = "sf-admin";
    public static final String TEST_PERFORCE_ADMIN_PASSWORD = "foobar";
    public static final String TEST_PERFORCE_PROCESS_OWNER = "perforce";    

    public static final String CATEGORY_INTERNAL = "SCM_INTERNAL";


    public static final String SCM_CATEGORY = "SCM";


    /**
     * Reads "app.user" on every call, and treats both null and the empty string as unset. For
     * example, an option set to "" returns "sf-admin", and an option set to "builder" returns
     * "builder".
     */
    public static String getAppUser() {
        SfGlobalOptions options = SfGlobalOptionsManager.getOptions();
        String user = options.getOption("app.user");
        if (user == null || "".equals(user)) {
            user = "sf-admin";
        }
        return user;
    }

    /**
     * Follows the same null-or-empty rule as getAppUser, but the fallback comes from
     * GlobalOptionKeys.DEFAULT_HTTPD_USER rather than a literal in this class.
     */
    public static String getHttpdUser() {
        SfGlobalOptions options = SfGlobalOptionsManager.getOptions();
        String user = options.getOption("httpd.user");
        if (user == null || "".equals(user)) {
            user = GlobalOptionKeys.DEFAULT_HTTPD_USER;
        }
        return user;
    }

    /**
     * Reads "httpd.group" under the same null-or-empty rule; the fallback is
     * GlobalOptionKeys.DEFAULT_HTTPD_GROUP.
     */
    public static String getHttpdGroup() {
        SfGlobalOptions options = SfGlobalOptionsManager.getOptions();
        String user = options.getOption("httpd.group");
        if (user == null || "".equals(user)) {
            user = GlobalOptionKeys.DEFAULT_HTTPD_GROUP;
        }
        return user;
    }


    /**
     * Reads "tunnel.user" on every call; a null or empty option returns "tunnel".
     */
    public static String getTunnelUser() {
        SfGlobalOptions options = SfGlobalOptionsManager.getOptions();
        String user = options.getOption("tunnel.user");
        if (user == null || "".equals(user)) {
            user = "tunnel";
        }
        return user;
    }

    public static Boolean getTunnelEnabled() {
        SfGlobalOptions options = SfGlobalOptionsManager.getOptions();
        // the option may be absent, so fall back to the default when it is missing
        String tunnelEnabledString = options.getOption( "tunnel.enabled" );
        Boolean tunnelEnabled;
        // Unlike the string getters, only null selects the default here, so an empty option does
        // not fall back and instead reaches Boolean.valueOf.
        if (tunnelEnabledString == null) {
            tunnelEnabled = GlobalOptionKeys.DEFAULT_TUNNEL_ENABLED;
        } else {
            // Boolean.valueOf gives true only for "true" in any letter case, and false for
            // anything else. For example, "TRUE" gives true, while "yes" and "" both give false.
            tunnelEnabled = Boolean.valueOf(tunnelEnabledString);
        }
        return tunnelEnabled;
    }
}
