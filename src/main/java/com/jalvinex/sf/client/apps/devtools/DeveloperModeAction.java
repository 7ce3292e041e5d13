package com.jalvinex.sf.client.apps.devtools;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.client.util.SessionManager;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Turns on developer mode, not with a servlet security filter,
 * but with user token.  useful for text.  We redirect to
 * the base URL as other actions would normally redirect here.
 */
public class DeveloperModeAction extends AbstractAction {
    /**
     * Turns on developer mode, not with a servlet security filter,
     * but with user token.  Useful for text.  Redirects to home page
     * at the base URL as other actions would normally redirect there.
     */
    public ActionForward protectedExecute(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response) {
        if (isLoggedIn()) {
            HttpSession session =
                    SessionManager.getSession(request);
            session.setAttribute("developerMode", Boolean.TRUE);
        }
        // redirect to base URL
        try {
            response.sendRedirect("/sf");    // TODO: get base URL via something other than hardcoding
        } catch (IOException e) {
            throw new SfSystemException(e);
        }
        // return null since we have already redirected
        return null;
    }
}
