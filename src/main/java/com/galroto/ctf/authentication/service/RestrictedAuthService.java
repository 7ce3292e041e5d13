package com.galroto.ctf.authentication.service;

import com.galroto.ctf.common.server.user.domain.User;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Provides restricted access to AuthenticationService
 */
public interface RestrictedAuthService {

    /**
     * Global JNDI name tying the implementing bean to this interface; keep it in step with both
     * class names.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedAuthServiceImpl!"
            + "com.galroto.ctf.authentication.service.RestrictedAuthService";

    User getCurrentUserPOJO(UserSessionKey... sessionKey);

}
