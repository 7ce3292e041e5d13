package com.jalvinex.sf.client.apps.devtools;

import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.client.util.SessionMessages;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.types.UserSessionKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for sending any queued messages.
 */
public class SendDigestsAction extends AbstractAction {
    /**
     * This method sends all digest messages.
     * The method requires global edit permission.
     *
     * @param mapping  Used to get the next page based on the request.
     * @param form     The action form (unused).
     * @param request  The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return "success" forward
     */
    public ActionForward protectedExecute(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response)
            throws RBACPermissionDeniedException {
        // Make sure the user has global edit permission
        requireGlobalEditPerm();
        ServiceUtil.getMessagingService().sendAllDigestMessages(new UserSessionKey[]{getSessionKey()});
        SessionMessages.addSessionMessage( request, "send_digests.message.success");
        return findForward(mapping, "success");
    }


}
