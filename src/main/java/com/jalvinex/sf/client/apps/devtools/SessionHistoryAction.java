/*
 * A Struts action for the session history page. It only forwards to the view mapped as "show" and
 * does no processing or request setup.
 */
package com.jalvinex.sf.client.apps.devtools;

import com.jalvinex.sf.client.struts.AbstractAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SessionHistoryAction extends AbstractAction {

    /**
     * Main entry point.  Simply forward-throughs.
     */
    public ActionForward protectedExecute(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response) {
        // Puts no attributes on the request, so the "show" view must build its content from other
        // state.
        return findForward(mapping, "show");
    }

}
