package com.jalvinex.sf.client.apps.devtools;

import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the listing of emails that are in the message queue. Allows for
 * the queue to be cleared.
 */
public class ListEmailsAction extends AbstractAction {
    /**
     * Gets the number of attachments and emails that are in the message queue. This will
     * be used to show exactly how many emails and atachments are in the queue.
     */
    public ActionForward protectedExecute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {

        TestSupportService testSupport = ServiceUtil.getTestSupportService();
        String submittedValue = getSubmittedValue();

        if (isSubmitted() && submittedValue != null && submittedValue.equals("clearEmailQueue")) {
            testSupport.clearMessageList(new UserSessionKey[]{getSessionKey()});
        }

        //get the attachment number and pass to the httpservletrequest
        request.setAttribute("attachNum", new Integer(testSupport.getAttachmentCount(new UserSessionKey[]{getSessionKey()})));

        //gets the messageList so we can pass a Integer of the list to httpservletrequest
        List emailByteList = testSupport.getMessageByteArrayList(new UserSessionKey[]{getSessionKey()});

        request.setAttribute("emailNum", new Integer(emailByteList.size()));

        //gets the actual message so we can display it on screen
        List emailList = new ArrayList();


        for (int i = 0; i < emailByteList.size(); i++) {

            byte[] msg = (byte[]) emailByteList.get(i);
            emailList.add(new String(msg));
        }

        //add the message to the httpservletrequest
        request.setAttribute("emailList", emailList);

        if (isSubmitted()) {
            return findForward(mapping, "showAfterSubmitted");
        }
        else {
            return findForward(mapping, "show");
        }
    }

}
