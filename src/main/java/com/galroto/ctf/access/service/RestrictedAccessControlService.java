package com.galroto.ctf.access.service;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Provides restricted access to AccessControlService
 */
public interface RestrictedAccessControlService {

    /**
     * Global JNDI name tying the implementing bean to this interface; keep it in step with both
     * class names.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedAccessControlServiceImpl!"
            + "com.galroto.ctf.access.service.RestrictedAccessControlService";

    boolean hasGeneralPermission(ProjectPath projectPath, Operation operation, UserSessionKey... sessionKey);

}
