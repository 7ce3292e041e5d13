package com.jalvinex.sf.common.util;

import com.jalvinex.sf.client.common.ClientConstants;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.PathList;
import com.jalvinex.sf.server.services.core.PathRow;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ModuleConfig;

/**
 * What a web request is about: its user (whose session key the login keeps in the HTTP session),
 * the object the page shows (set by the page's action as a request attribute) and the Struts
 * action and module that handle it.
 */
public class RequestUtil {

    /**
     * HTTP session attribute holding the UserSessionKey of the logged-in user.
     */
    public static final String USER_SESSION_KEY = "userSessionKey";

    /**
     * Request attribute holding the Path of the object the page shows.
     */
    public static final String REQUEST_PATH = "requestPath";

    /**
     * Request attribute caching the UserDO of the request's user.
     */
    private static final String USER_DATA = RequestUtil.class.getName() + ".userData";

    private static final String PATH_SEPARATOR = " > ";

    private RequestUtil() {
    }

    /**
     * @return the session key of the logged-in user, or null if no user is logged in
     */
    public static UserSessionKey getUserSessionKey(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        return session == null ? null : (UserSessionKey) session.getAttribute(USER_SESSION_KEY);
    }

    /**
     * @return the logged-in user, or null if no user is logged in
     */
    public static UserDO getUserData(HttpServletRequest request) {
        UserDO userData = (UserDO) request.getAttribute(USER_DATA);
        UserSessionKey sessionKey = getUserSessionKey(request);
        if (userData == null && sessionKey != null) {
            userData = ServiceUtil.getAuthenticationService().getCurrentUserData(sessionKey);
            request.setAttribute(USER_DATA, userData);
        }
        return userData;
    }

    /**
     * @return the locale of the logged-in user, or else the one the browser asks for
     */
    public static Locale getUserLocale(HttpServletRequest request) {
        UserDO userData = getUserData(request);
        if (userData != null && userData.getLocale() != null) {
            return userData.getLocale();
        }
        return request.getLocale();
    }

    /**
     * @return the application whose strings the page shows: the Struts module of the request, or
     *         the global application outside the modules
     */
    public static String getBundle(HttpServletRequest request) {
        ModuleConfig module = (ModuleConfig) request.getAttribute(Globals.MODULE_KEY);
        if (module == null || module.getPrefix().length() == 0) {
            return ClientConstants.GLOBAL_MODULE;
        }
        return module.getPrefix().substring(1);
    }

    /**
     * @return the path of the Struts action that handles the request, or null outside Struts
     */
    public static String getInputAction(HttpServletRequest request) {
        ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
        return mapping == null ? null : mapping.getPath();
    }

    /**
     * @return the path of the object the page shows, or null if it shows none
     */
    public static Path getRequestPath(HttpServletRequest request) {
        return (Path) request.getAttribute(REQUEST_PATH);
    }

    /**
     * @return the key of the object the page shows, or null if it shows none
     */
    public static ObjectKey getRequestObjectKey(HttpServletRequest request) {
        Path path = getRequestPath(request);
        return path == null ? null : ServiceUtil.getCoreService().getObjectKey(path, getUserSessionKey(request));
    }

    /**
     * @return the project of the object the page shows, or null if it shows none
     */
    public static ProjectPath getProjectPath(HttpServletRequest request) {
        Path path = getRequestPath(request);
        if (path instanceof ProjectPath) {
            return (ProjectPath) path;
        }
        FolderPath folderPath = getFolderPath(request);
        return folderPath == null ? null : folderPath.getProjectPath();
    }

    /**
     * @return the key of the project of the object the page shows, or null if it shows none
     */
    public static ProjectKey getProjectKey(HttpServletRequest request) {
        ProjectPath projectPath = getProjectPath(request);
        return projectPath == null ? null
                : ServiceUtil.getCoreService().getProjectKey(projectPath, getUserSessionKey(request));
    }

    /**
     * @return the folder the page shows, or the folder of the item it shows, or null
     */
    public static FolderPath getFolderPath(HttpServletRequest request) {
        Path path = getRequestPath(request);
        if (path instanceof FolderPath) {
            return (FolderPath) path;
        }
        return path instanceof ItemPath ? ((ItemPath) path).getFolderPath() : null;
    }

    /**
     * @return the item the page shows, or null if it shows none
     */
    public static ItemPath getItemPath(HttpServletRequest request) {
        Path path = getRequestPath(request);
        return path instanceof ItemPath ? (ItemPath) path : null;
    }

    /**
     * @param ancestors the ancestors of a folder as CoreService lists them: the project, the
     *        application folder, then the folders down to the folder itself
     * @return the titles of the folders below the application folder, joined by " > "
     */
    public static String getFolderFullDisplayPath(PathList ancestors) {
        return String.join(PATH_SEPARATOR, getNewPfPathForDisplay(ancestors));
    }

    /**
     * @param ancestors the ancestors of a planning folder as CoreService lists them; may be null
     * @return the titles of the planning folders from the top one down to the folder itself
     */
    public static String[] getNewPfPathForDisplay(PathList ancestors) {
        int size = ancestors == null ? 0 : ancestors.size();
        String[] titles = new String[Math.max(0, size - 2)];
        for (int i = 2; i < size; i++) {
            titles[i - 2] = ((PathRow) ancestors.get(i)).getTitle();
        }
        return titles;
    }
}
