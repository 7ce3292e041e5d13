/*
 * Names the configuration arguments an SCM adapter reads, as string keys added to the general set
 * inherited from AdapterParamKeys; because static members are inherited, callers can reach both
 * sets through this one class name.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.integration.AdapterParamKeys;

/**
 * Keys to adapter configuration arguments specially used by SCM.
 *
 */
public class ScmAdapterParamKeys extends AdapterParamKeys {
    public static final String REPOSITORY_ROOT = "RepositoryRootPath";

    public static final String REPOSITORY_REQUIRE_APPROVAL = "RequireApproval";

    public static final String SCM_VIEWER_URL = "ScmViewerUrl";

    public static final String BASE_URL = "RepositoryBaseUrl";

    public static final String CVS_HOST = "CvsHost";

    public static final String SEND_MASSMAIL = "SendMassMail";

    public static final String SSH_HOST = "SshHost";

    public static final String SSH_PORT = "SshPort";

    public static final String PUBLIC_KEY = "PublicKey";

    public static final String DEFAULT_PROTOCOL = "DefaultProtocol";

    public static final String MOCKS_SYSTEM = "MocksSystem";

    /**
     * Same string as ScmConstants.LFS_ENABLED, so either constant looks up the same argument.
     */
    public static final String LFS_ENABLED = "LFSEnabled";
    /**
     * Its value equals ScmConstants.LFS_MAX_OBJECT_SIZE, so both constants name one argument.
     */
    public static final String USE_MAX_OBJECT_SIZE = "LFSMaxObjectSize";

    public static final String ENFORCE_HISTORY_PROTECTION = "EnforceHistoryProtection";
}
