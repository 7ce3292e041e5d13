package com.jalvinex.sf.client.struts;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.client.util.SessionManager;
import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base of the web application's Struts actions. Struts shares one action object between the
 * requests, so execute() keeps the request for the thread while protectedExecute handles it; the
 * members without a request argument (the user, the project, the submitted button) answer for it.
 */
public abstract class AbstractAction extends Action {

    /**
     * Request parameter holding the value of the button that submitted the form; a request
     * without it is a plain load of the page.
     */
    public static final String SUBMIT_PARAMETER = "sfsubmit";

    private static final ThreadLocal<HttpServletRequest> smRequest = new ThreadLocal<HttpServletRequest>();

    public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        smRequest.set(request);
        try {
            return protectedExecute(mapping, form, request, response);
        } finally {
            smRequest.remove();
        }
    }

    /**
     * Handles the request, as Action.execute.
     */
    public abstract ActionForward protectedExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * @return the forward of the mapping with that name
     * @throws SfSystemException if the mapping has none (a fault of the Struts configuration)
     */
    protected ActionForward findForward(ActionMapping mapping, String name) {
        ActionForward forward = mapping.findForward(name);
        if (forward == null) {
            throw new SfSystemException("No forward '" + name + "' for action " + mapping.getPath());
        }
        return forward;
    }

    private static HttpServletRequest getRequest() {
        return smRequest.get();
    }

    /**
     * @return whether the request was sent by a button of the page's form
     */
    protected boolean isSubmitted() {
        return getSubmittedValue() != null;
    }

    /**
     * @return the value of the button that submitted the form, or null
     */
    protected String getSubmittedValue() {
        return getRequest().getParameter(SUBMIT_PARAMETER);
    }

    protected boolean isLoggedIn() {
        return SessionManager.isLoggedIn(getRequest().getSession(false));
    }

    /**
     * @return the session key of the logged-in user, or null
     */
    protected UserSessionKey getSessionKey() {
        return RequestUtil.getUserSessionKey(getRequest());
    }

    protected UserDO getUserData() {
        return RequestUtil.getUserData(getRequest());
    }

    protected ProjectPath getProjectPath() {
        return RequestUtil.getProjectPath(getRequest());
    }

    protected ProjectKey getProjectKey() {
        return RequestUtil.getProjectKey(getRequest());
    }

    protected FolderPath getFolderPath() {
        return RequestUtil.getFolderPath(getRequest());
    }

    protected CoreService getCoreService() {
        return ServiceUtil.getCoreService();
    }

    protected UserService getUserService() {
        return ServiceUtil.getUserService();
    }

    protected AuthenticationService getAuthenticationService() {
        return ServiceUtil.getAuthenticationService();
    }

    /**
     * @throws RBACPermissionDeniedException unless a user is logged in
     */
    protected void requireUserLoggedIn() throws RBACPermissionDeniedException {
        if (!isLoggedIn()) {
            throw new RBACPermissionDeniedException("Not logged in");
        }
    }

    /**
     * Global edit permission is held by the site administrators.
     *
     * @throws RBACPermissionDeniedException unless the logged-in user is one
     */
    protected void requireGlobalEditPerm() throws RBACPermissionDeniedException {
        requireUserLoggedIn();
        if (!getUserData().getIsSuperUser()) {
            throw new RBACPermissionDeniedException("Global edit permission required");
        }
    }
}
