/*
 * Declares the JNDI lookup name, reads of the nobody and system users as UserDO, and cached reads
 * of a User by id or by username.
 */
package com.galroto.ctf.user.service;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.user.domain.User;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Provides restricted access to UserService
 */
public interface RestrictedUserService {

    /**
     * The bean name comes first, then this interface after "!".
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedUserServiceImpl!"
            + "com.galroto.ctf.user.service.RestrictedUserService";

    UserDO getNobodyUserData(UserSessionKey... sessionKey);

    UserDO getSystemUserData(UserSessionKey... sessionKey);

    /**
     * The id lookup declares NoSuchObjectException, while the username lookup below declares
     * InvalidUsernameException.
     */
    User getUserPOJOFromIdUsingCache(String userid, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    User getUserPOJOUsingCache(String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

}
