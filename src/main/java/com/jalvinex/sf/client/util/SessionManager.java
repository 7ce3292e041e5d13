package com.jalvinex.sf.client.util;

import com.galroto.ctf.common.exceptions.UserLoginException;
import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsNoDBException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsUnknownUserException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The logins of the web application's users, kept in their HTTP sessions.
 */
public class SessionManager {

    /** The open sessions of the logged-in users, by user name. */
    private static final Map<String, UserSessions> smOpenSessions = new ConcurrentHashMap<String, UserSessions>();

    private SessionManager() {
    }

    /**
     * @return whether a user is logged in on the HTTP session, that is, whether it holds the
     *         user's session key
     */
    public static boolean isLoggedIn(HttpSession session) {
        return session != null && session.getAttribute(RequestUtil.USER_SESSION_KEY) != null;
    }

    /**
     * Logs the user in on the request's HTTP session: opens a user session with the password and
     * keeps its key in the HTTP session.
     *
     * @param ignorePasswordExpiry whether an expired password still logs in
     * @param enforceLicense whether the login is refused when the licence does not cover the user
     */
    public static void login(HttpServletRequest request, String username, String password,
            boolean ignorePasswordExpiry, boolean enforceLicense)
            throws UserLoginException, ValidCredentialsUnknownUserException, ValidCredentialsNoDBException {
        HttpSession session = getSession(request);
        UserSessionKey sessionKey = ServiceUtil.getAuthenticationService().createUserSession(session.getId(),
                username.toCharArray(), password.toCharArray(), null, false, ignorePasswordExpiry, enforceLicense);
        session.setAttribute(RequestUtil.USER_SESSION_KEY, sessionKey);
        smOpenSessions.compute(username, (u, userSessions) -> {
            UserSessions sessions = userSessions == null ? new UserSessions() : userSessions;
            sessions.addSession(sessionKey, session);
            return sessions;
        });
    }

    /**
     * Logs off the user of the HTTP session, if any: ends the user session and drops its key.
     */
    public static void logoff(HttpSession session) {
        UserSessionKey sessionKey = session == null ? null
                : (UserSessionKey) session.getAttribute(RequestUtil.USER_SESSION_KEY);
        if (sessionKey == null) {
            return;
        }
        session.removeAttribute(RequestUtil.USER_SESSION_KEY);
        for (Map.Entry<String, UserSessions> entry : smOpenSessions.entrySet()) {
            smOpenSessions.computeIfPresent(entry.getKey(), (u, userSessions) -> {
                userSessions.removeSession(sessionKey);
                return userSessions.getSessionCount() == 0 ? null : userSessions;
            });
        }
        ServiceUtil.getAuthenticationService().deleteUserSession(sessionKey);
    }

    /**
     * @return the open sessions of the logged-in users, by user name (the live map)
     */
    public static Map<String, UserSessions> getOpenSessions() {
        return smOpenSessions;
    }

    /**
     * @return the request's HTTP session, created if there is none
     */
    public static HttpSession getSession(HttpServletRequest request) {
        return request.getSession();
    }

    public static UserSessionKey getUserSessionKey(HttpServletRequest request) {
        return RequestUtil.getUserSessionKey(request);
    }

    public static UserDO getUserData(HttpServletRequest request) {
        return RequestUtil.getUserData(request);
    }
}
