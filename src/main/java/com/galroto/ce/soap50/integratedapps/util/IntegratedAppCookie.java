/*
 * Carries an integrated app's session details between requests in a browser cookie. setAuthParams
 * joins an AuthParams holder's fields with '&' into a cookie named IntAppAdmin on admin pages, or
 * IntApp_ plus the app id otherwise. getAuthParams finds the cookie of that name and splits its
 * value back into a new holder. Both methods are static and share no state.
 */
package com.galroto.ce.soap50.integratedapps.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IntegratedAppCookie {
    private final static String INT_APP_COOKIE = "IntApp_";
    private final static String INT_APP_ADMIN_COOKIE = "IntAppAdmin";

    /**
     * Mutable holder for the cookie's values; unset fields stay null, and the admin cookie fills
     * only the SOAP session, app id and project id.
     */
    public static class AuthParams {
        private String mSoapSessionId;
        private String mWebSessionId;
        private String mIntegratedAppUrl;
        private String mProjectPath;
        private boolean mIsAdminPage;
        private String mProjectId;
        private String mIntegratedAppid;
        private String mIsLoggedIn;
        

        public String isLoggedIn() {
            return mIsLoggedIn;
        }

        public void setLoggedIn(String loggedIn) {
            this.mIsLoggedIn = loggedIn;
        }

        public String getIntegratedAppid() {
            return mIntegratedAppid;
        }

        public void setIntegratedAppid(String mIntegratedAppid) {
            this.mIntegratedAppid = mIntegratedAppid;
        }

        public String getProjectId() {
            return mProjectId;
        }

        public void setProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
        }

        public String getIntegratedAppURL() {
            return mIntegratedAppUrl;
        }

        public void setIntegratedAppURL(String integratedAppUrl) {
            this.mIntegratedAppUrl = integratedAppUrl;
        }

        public String getProjectPath() {
            return mProjectPath;
        }

        public void setProjectPath(String projectPath) {
            this.mProjectPath = projectPath;
        }

        public String getSoapSessionId() {
            return mSoapSessionId;
        }

        public void setSoapSessionId(String soapSessionId) {
            this.mSoapSessionId = soapSessionId;
        }

        public String getWebSessionId() {
            return mWebSessionId;
        }

        public void setWebSessionId(String webSessionId) {
            this.mWebSessionId = webSessionId;
        }
    }

    /**
     * Returns null when the request has no cookies, when no cookie has the expected name, or when
     * a non-admin lookup gets a null app id.
     */
    public static AuthParams getAuthParams(String integratedAppId, HttpServletRequest request, boolean isAdminPage) {
        AuthParams authParams = null;
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            if (isAdminPage) {
                // Every cookie is scanned, so if several match, the last one decides the result.
                for (int i = 0; i < cookies.length; i++) {
                    if (INT_APP_ADMIN_COOKIE.equals(cookies[i].getName())) {
                        authParams = new AuthParams();
                        String cookie_value = cookies[i].getValue();
                        // A limit of -1 keeps trailing empty fields, so "a&b&" gives three parts
                        // with an empty project id; a value with fewer than three parts resets the
                        // result to null.
                        String[] parts = cookie_value.split("&", -1);
                        if (parts.length < 3) {
                            authParams = null;
                            continue;
                        }
                        authParams.setSoapSessionId(parts[0]);
                        authParams.setIntegratedAppid(parts[1]);
                        authParams.setProjectId(parts[2]);
                        authParams.setLoggedIn("true");
                    }
                }
                return authParams;
            }
            if (integratedAppId != null) {
                for (int i = 0; i < cookies.length; i++) {
                    if ((INT_APP_COOKIE + integratedAppId).equals(cookies[i].getName())) {
                        authParams = new AuthParams();
                        String cookie_value = cookies[i].getValue();
                        // Only the first two '&' are split on, which leaves the URL, path and flag
                        // together in parts[2] so that a URL containing '&' stays whole.
                        String[] parts = cookie_value.split("&", 3);
                        authParams.setSoapSessionId(parts[0]);
                        authParams.setWebSessionId(parts[1]);
                        String rest = parts[2];
                        int loggedInSep = rest.lastIndexOf('&');
                        int pathSep = rest.lastIndexOf('&', loggedInSep - 1);
                        authParams.setIntegratedAppURL(rest.substring(0, pathSep));
                        authParams.setProjectPath(rest.substring(pathSep + 1, loggedInSep));
                        authParams.setLoggedIn(rest.substring(loggedInSep + 1));
                    }
                }
                return authParams;
            }
        }
        return authParams;
    }

    /**
     * Writes the layout that getAuthParams reads back, so the field order in both methods must
     * change together; a null field is written as the text "null".
     */
    public static void setAuthParams(String integratedAppId, AuthParams authParams,
        HttpServletResponse response, boolean isAdminPage) {
        String name;
        String value;
        if (isAdminPage) {
            name = INT_APP_ADMIN_COOKIE;
            value = authParams.getSoapSessionId() + "&" + authParams.getIntegratedAppid()
                    + "&" + authParams.getProjectId();
        } else {
            name = INT_APP_COOKIE + integratedAppId;
            value = authParams.getSoapSessionId() + "&"
                    + authParams.getWebSessionId() + "&"
                    + authParams.getIntegratedAppURL() + "&"
                    + authParams.getProjectPath() + "&"
                    + authParams.isLoggedIn();
        }
        
        Cookie cookie = new Cookie(name, value);
        // A negative max age makes this a browser-session cookie, and path "/" sends it with
        // requests to any path on the host.
        cookie.setMaxAge(-1);
        cookie.setPath("/");
        response.addCookie(cookie);
        
    }
}
