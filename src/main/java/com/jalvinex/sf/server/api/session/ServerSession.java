/*
 * Opens sessions in two steps. createServerSession trades a shared secret for a ServerSessionKey,
 * and that key is required by createUserSession, createUserSessionWithToken and deleteUserSession.
 * A user session is opened either with username and password or with a one-time token. The
 * resulting UserSessionKey is the key that DocMan, Rbac, Scm, SfMain and the other interfaces here
 * take first.
 */
package com.jalvinex.sf.server.api.session;

import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.authentication.InvalidTokenException;
import com.jalvinex.sf.server.services.authentication.PasswordExpiredException;
import com.jalvinex.sf.server.services.authentication.ServerLoginException;
import com.jalvinex.sf.server.services.authentication.UserEulaLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginLockedException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsNoDBException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsUnknownUserException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;


/**
 * Server and user sessions: a trusted server logs in with the shared secret, then opens sessions for its users.
 */
public interface ServerSession {
    /**
     * The secret is passed as a char[], and a refusal is reported as ServerLoginException.
     */
    ServerSessionKey createServerSession(char[] sharedSecret) throws ServerLoginException;

    /**
     * Username and password are passed as char arrays. Three flags, passwordVerified,
     * ignorePasswordExpiry and enforceLicense, change how the login is checked, and lock-out,
     * password expiry and invalid server session are declared as distinct exceptions.
     */
    UserSessionKey createUserSession(ServerSessionKey serverKey, String clientSessionId, char[] username, char[] password, String[] clientTypes, boolean passwordVerified, boolean ignorePasswordExpiry, boolean enforceLicense) throws UserLoginException, UserEulaLoginException, UserLoginLockedException, PasswordExpiredException, InvalidSessionKeyException, InvalidUsernameException, ValidCredentialsUnknownUserException, ValidCredentialsNoDBException;

    /**
     * The token form takes the username as a plain String and adds InvalidTokenException.
     */
    UserSessionKey createUserSessionWithToken(ServerSessionKey serverKey, String clientSessionId, String username, String oneTimeToken, String[] clientTypes) throws UserLoginException, InvalidSessionKeyException, InvalidTokenException, ValidCredentialsUnknownUserException;

    /**
     * Needs both the server key and the user key, and fails with InvalidSessionKeyException.
     */
    void deleteUserSession(ServerSessionKey serverKey, UserSessionKey userKey) throws InvalidSessionKeyException;
}
