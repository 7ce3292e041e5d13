/*
 * Declares session handling on top of RestrictedAuthService. It creates sessions with or without
 * credentials, checks and deletes them, reads and sets the current user as UserDO or as the User
 * POJO, sets and clears the session context, and sets, expires and verifies passwords. Secrets
 * pass as char arrays, not Strings. Every method ends with a varargs UserSessionKey, including the
 * methods that create a session.
 */
package com.galroto.ctf.authentication.service;

import com.galroto.ctf.common.exceptions.InvalidPasswordException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.UserLoginException;
import com.galroto.ctf.common.server.user.domain.User;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.authentication.UserEulaLoginException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsUnknownUserException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.SessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * User sessions: login, the user of the current session and passwords.
 */
public interface AuthenticationService extends RestrictedAuthService {

    void clearSessionContext(UserSessionKey... sessionKey);

    /**
     * Takes two char arrays, an Object and three booleans positionally. The adjacent booleans can
     * be swapped without a compile error, and the three checked exceptions must all be handled.
     */
    UserSessionKey createUserSession(String username, char[] chars, char[] chars2, Object arg3, boolean flag, boolean arg5, boolean arg6, UserSessionKey... sessionKey)
            throws UserLoginException, UserEulaLoginException, ValidCredentialsUnknownUserException;

    /**
     * Unlike the credential variant, this one also declares InvalidUsernameException and
     * InvalidSessionKeyException.
     */
    UserSessionKey createUserSessionWithoutCredentials(String username, String guid, UserSessionKey... sessionKey)
            throws UserLoginException, InvalidUsernameException, InvalidSessionKeyException;

    void deleteUserSession(UserSessionKey... sessionKey);

    void expirePassword(String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    UserDO getCreatedByUser(UserSessionKey... sessionKey);

    User getCreatedByUserDataPOJO(UserSessionKey... sessionKey);

    SessionKey getCurrentSessionKey(UserSessionKey... sessionKey);

    UserDO getCurrentUser(UserSessionKey... sessionKey);

    UserDO getCurrentUserData(UserSessionKey... sessionKey);

    UserDO getCurrentUserData(boolean flag, UserSessionKey... sessionKey);

    boolean isLoggedIn(UserSessionKey... sessionKey);

    boolean isValidUserSession(UserSessionKey... sessionKey);

    void setCurrentUser(UserDO user, UserSessionKey... sessionKey);

    void setCurrentUserPOJO(User adminUserData, UserSessionKey... sessionKey);

    /**
     * The single-array overload also declares InvalidUsernameException. The two-array overload
     * below declares only InvalidPasswordException.
     */
    void setPassword(String username, char[] chars, UserSessionKey... sessionKey)
            throws InvalidPasswordException, InvalidUsernameException;

    void setPassword(String username, char[] chars, char[] chars2, UserSessionKey... sessionKey)
            throws InvalidPasswordException;

    void setSessionContext(UserSessionKey... sessionKey);

    boolean verifyUserPassword(char[] chars, char[] chars2, UserSessionKey... sessionKey);

}
