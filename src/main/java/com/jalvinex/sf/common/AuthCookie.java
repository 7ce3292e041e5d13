package com.jalvinex.sf.common;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * The browser cookie that keeps a web user logged in: the user's session key and the web
 * session id.
 */
public class AuthCookie {
    public static final String COOKIE_NAME = "SfAuth";

    private AuthCookie() {
    }

    /**
     * Sets the cookie (for the whole site, until the browser closes).
     */
    public static void setAuthParams(String sessionKeyGuid, String webSessionId, HttpServletResponse response) {
        Cookie cookie = new Cookie(COOKIE_NAME, sessionKeyGuid + "&" + webSessionId);
        cookie.setMaxAge(-1);
        cookie.setPath("/");
        response.addCookie(cookie);
    }
}
