package com.jalvinex.sf.client.util;

import com.jalvinex.sf.common.util.RequestUtil;

import javax.servlet.http.HttpSession;

/**
 * The logins of the web application's users, kept in their HTTP sessions.
 */
public class SessionManager {

    private SessionManager() {
    }

    /**
     * @return whether a user is logged in on the HTTP session, that is, whether it holds the
     *         user's session key
     */
    public static boolean isLoggedIn(HttpSession session) {
        return session != null && session.getAttribute(RequestUtil.USER_SESSION_KEY) != null;
    }
}
