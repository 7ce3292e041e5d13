/*
 * Builds links for templates relative to the request's context path. It produces user profile
 * anchors with an escaped username and label, page URLs with an optional base prefix, and category
 * HTML produced by TagUtils.
 */
package com.jalvinex.sf.customization.tools;

import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.common.util.TagUtils;
import com.jalvinex.sf.common.Localizer;

import javax.servlet.http.HttpServletRequest;

/**
 * This class handles the creation of many types of links.
 */
public class LinkTool {
    private HttpServletRequest mRequest;

    private static final String VIEW_USER_ACTION = "/do/viewUser";
    private static final String NOBODY_KEY = "common.nobody.text";

    /**
     * Creates a LinkTool instance in the context of the request.
     */
    public LinkTool(HttpServletRequest request) {
        mRequest = request;
    }

    /**
     * Create an absolute URL for the username, including the full name label.
     */
    public String getUserUrl(String username, String fullName) {
        // The placeholder user nobody gets a localized plain-text label instead of a link.
        if ("nobody".equals(username)) {
            return Localizer.getLocalizedCommonString(NOBODY_KEY, RequestUtil.getUserLocale(mRequest));
        } else {
            // For example, context /sf and username user1 give /sf/global/do/viewUser/user1.
            String url = new StringBuilder()
                .append(mRequest.getContextPath())
                .append("/")
                .append("global")
                .append(VIEW_USER_ACTION)
                .append("/").append(escapeXml(username))
                .toString();

            return "<a href=\"" + url + "\">" + escapeXml(fullName) + "</a>";
        }
    }

    /**
     * Empty input skips escaping and is returned as is.
     */
    private static String escapeXml(String s) {
        return StringUtil.isEmpty(s) ? s : TagUtils.escapeXml(s);
    }

    /**
     * Shorthand for getUserUrl.
     */
    public String user(String username, String fullName) {
        return getUserUrl(username, fullName);
    }

    /**
     * A non-empty base is placed directly in front of the context path and action, with no
     * separator added. With an empty base the result is a path relative to the server.
     */
    public String getPageUrl(String urlBase, String action) {
        action = mRequest.getContextPath() + action;

        if (StringUtil.isEmpty(urlBase)) {
            return action;
        } else {
            return urlBase+ action;
        }
    }

    public String getCategoryUrl(String categoryPathString) {
        return TagUtils.getCategoryHtml(mRequest, categoryPathString);
    }
}
