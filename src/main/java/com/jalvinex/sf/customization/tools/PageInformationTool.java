/*
 * Gives templates facts about the current page and user. It reads the object, project, folder,
 * item and path the request addresses through RequestUtil, along with login state, the super-user
 * flag, request parameters and the URI supplied at construction. Most lookups return an empty
 * string when the request has no such context, but getProjectId returns null. It also builds
 * button HTML from the Button and SubmitLink widgets.
 */
package com.jalvinex.sf.customization.tools;

import com.jalvinex.sf.client.util.SessionManager;
import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.customization.IUserData;
import com.jalvinex.sf.customization.widgets.Button;
import com.jalvinex.sf.customization.widgets.SubmitLink;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

import javax.servlet.http.HttpServletRequest;

public class PageInformationTool {

    private HttpServletRequest mRequest;
    private String mRequestURI;


    /**
     * requestURI is stored as given rather than read from the request, so getRequestUri returns
     * whatever the caller passed.
     */
    public PageInformationTool(HttpServletRequest request, String requestURI) {
        mRequest = request;
        mRequestURI = requestURI;
    }

    /**
     * Returns the GUID of the object the request addresses, or an empty string when there is none.
     */
    public String getObjectId() {
        ObjectKey key = RequestUtil.getRequestObjectKey(mRequest);

        if (key == null) {
            return "";
        }

        return key.getGuid();
    }

    /**
     * Same lookup as getObjectId, but returns the key's object type string.
     */
    public String getObjectType() {
        ObjectKey key = RequestUtil.getRequestObjectKey(mRequest);

        if (key == null) {
            return "";
        }

        return key.getObjectType().getTypeString();
    }

    public String getActionName() {
        return RequestUtil.getInputAction(mRequest);
    }

    /**
     * Returns the HTML of a Button with the given style id, target URL and label.
     */
    public String createButton(String buttonId, String linkUrl, String label) {
        Button button = new Button(mRequest);
        button.setStyleId(buttonId);
        button.setUrl(linkUrl);
        button.setLabel(label);
        return button.getHtml();
    }

    /**
     * In place of a URL, the button wraps the HTML of a SubmitLink built from formId and the
     * label.
     */
    public String createSubmitButton(String buttonId, String formId, String label) {
        Button button = new Button(mRequest);
        button.setStyleId(buttonId);
        button.setButtonContents(new SubmitLink(formId, label).getHtml());
        return button.getHtml();
    }

    /**
     * Unlike the path getters, this returns null rather than an empty string when the request has
     * no project.
     */
    public String getProjectId() {
        ProjectKey projectKey = RequestUtil.getProjectKey(mRequest);

        if (projectKey == null) {
            return null;
        }

        return projectKey.getGuid();
    }

    public String getProjectPath() {
        ProjectPath projectPath = RequestUtil.getProjectPath(mRequest);

        if (projectPath == null) {
            return "";
        }

        return projectPath.getProjectPathString();
    }

    public String getFolderPath() {
        FolderPath folderPath = RequestUtil.getFolderPath(mRequest);

        if (folderPath == null) {
            return "";
        }

        return folderPath.getFolderPathString();
    }

    public String getItemName() {
        ItemPath itemPath = RequestUtil.getItemPath(mRequest);

        if (itemPath == null) {
            return "";
        }

        return itemPath.getItemName();
    }

    public String getPath() {
        Path path = RequestUtil.getRequestPath(mRequest);

        if (path == null) {
            return "";
        }

        return path.getPathString();
    }

    public String getRequestUri() {
        return mRequestURI;
    }

    public IUserData getCurrentUser() {
        return RequestUtil.getUserData(mRequest);
    }

    /**
     * Login state comes from the HTTP session through SessionManager, not from the isLoggedIn
     * request attribute that ApiTool reads. getSession() creates a session if none exists.
     */
    public boolean isLoggedIn() {
        return SessionManager.isLoggedIn(mRequest.getSession());
    }

    /**
     * Reads the super-user request attribute; an absent attribute gives false.
     */
    public boolean isSuperUser() {
        return booleanAttribute(GlobalsTool.IS_SUPER_USER);
    }

    public String getParameter(String parameterName) {
        return mRequest.getParameter(parameterName);
    }

    /**
     * Same rule as the helper in GlobalsTool: an absent attribute counts as false, and a
     * non-Boolean value fails the cast.
     */
    private boolean booleanAttribute(String attributeName) {
        Boolean b = (Boolean) mRequest.getAttribute(attributeName);

        if (b == null) {
            return false;
        }

        return b.booleanValue();
    }
}
