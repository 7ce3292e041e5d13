package com.jalvinex.sf.client.apps.devtools.perftest;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.UserLoginException;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.client.util.SessionManager;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsNoDBException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsUnknownUserException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Action responsible for logging in a user without having to go through
 * the Login Form. This action is for development environments only (or any
 * other environment where sneaking in is ok).
 */
public class QuickLoginAction extends AbstractAction {

    public ActionForward protectedExecute(ActionMapping mapping,
            ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws UserLoginException {

        // Any session already logged in is logged off first, so the request always ends with the
        // session belonging to the named user.
        HttpSession session = request.getSession();
        if (SessionManager.isLoggedIn(session)) {
            SessionManager.logoff(session);
        }

        String username = request.getParameter("user");
        String password = request.getParameter("password");

        if (StringUtil.isEmpty(username)) {
            // this should never normally happen
            throw new SfSystemException();
        }

        // if no password specified, assume the password is the same as
        // the user name
        if (StringUtil.isEmpty(password)) {
            password = username;
        }
        try {
            SessionManager.login(request, username, password, true, true);
        }
        catch (ValidCredentialsUnknownUserException e) {
            // wrap and rethrow this exception
            throw new SfSystemException(e);
        }
        catch (ValidCredentialsNoDBException e) {
            // wrap and rethrow this exception
            throw new SfSystemException(e);
        }

        String forward = request.getParameter("forward");
        // A redirect is followed only when it is non-empty and points back at this server;
        // anything else falls through to the "perf" forward.
        if (StringUtil.isEmpty(forward) || !isLocalTarget(request, forward)) {
            return mapping.findForward("perf");
        }
        else {
            try {
                response.sendRedirect(forward);
                // A null ActionForward tells Struts the response is already complete, because the
                // redirect has been sent.
                return null;
            }
            catch (IOException e) {
                throw new SfSystemException(e);
            }
        }
    }

    /**
     * Accepts relative references and absolute http or https URLs whose host equals the request's
     * server name.
     */
    private static boolean isLocalTarget(HttpServletRequest request, String target) {
        try {
            URI uri = new URI(target);
            // With no scheme and no authority the target is a path such as "/sf/projects". A
            // leading "//" is still refused here, even when no authority was parsed from it.
            if (uri.getScheme() == null && uri.getRawAuthority() == null) {
                return !target.startsWith("//");
            }
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && request.getServerName().equalsIgnoreCase(uri.getHost());
        }
        catch (URISyntaxException e) {
            // An unparseable target counts as non-local, so the default forward is used.
            return false;
        }
    }
}
