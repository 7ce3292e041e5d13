/*
 * Clears the stored test logs of the test package held in the session, which the list action sets,
 * and returns to the test list.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.jalvinex.sf.client.struts.AbstractAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClearTestLogsAction extends AbstractAction {

    public ActionForward protectedExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Read from the session rather than the request, so this is whatever package the list page
        // last chose; it may be null if none was chosen in this session.
        String testPackage = (String)request.getSession().getAttribute("testPackage");
        
        TestHelper.clearTestLogs(testPackage);
        
        return mapping.findForward("list");
    }
}
