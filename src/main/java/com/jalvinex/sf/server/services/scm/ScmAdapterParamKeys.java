/*
 * Adds SCM-specific parameter key strings on top of those inherited from AdapterParamKeys, so SCM
 * code can reach both sets through one class name.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.integration.AdapterParamKeys;

/**
 * Adapter keys specific to SCM Adapter
 */
public class ScmAdapterParamKeys extends AdapterParamKeys{

    public final static String REPOSITORY_ROOT = "RepositoryRootPath";

    public final static String REPOSITORY_REQUIRE_APPROVAL = "RequireApproval";

    public final static String SCM_VIEWER_URL = "ScmViewerUrl";

    public final static String BASE_URL = "RepositoryBaseUrl";
    /**
     * Indicates that a mass mail will be sent on new commits
     */
    public final static String SEND_MASSMAIL="SendMassMail";

    public final static String SSH_HOST = "SshHost";

    public final static String SSH_PORT = "SshPort";

    public final static String PUBLIC_KEY = "PublicKey";

    public final static String DEFAULT_PROTOCOL = "DefaultProtocol";

    public final static String MOCKS_SYSTEM = "MocksSystem";

    public final static String LFS_ENABLED = "LFSEnabled";

    /**
     * Holds the same string as ScmConstants.LFS_MAX_OBJECT_SIZE, just as LFS_ENABLED matches
     * ScmConstants.LFS_ENABLED, so both classes name the same keys.
     */
    public final static String USE_MAX_OBJECT_SIZE = "LFSMaxObjectSize";

    public final static String ENFORCE_HISTORY_PROTECTION = "EnforceHistoryProtection";

    public final static String FROZEN = "Frozen";

    public final static String REPOSITORY_NAME_PREFIX = "RepositoryNamePrefix";

    /**
     * Each transport has its own key, one for SSH and one for HTTPS.
     */
    public final static String HOOK_FETCH_COMMAND_SSH = "HookFetchCommandSSH";
    public final static String HOOK_FETCH_COMMAND_HTTPS = "HookFetchCommandHTTPS";
}
