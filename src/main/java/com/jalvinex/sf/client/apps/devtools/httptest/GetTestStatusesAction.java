/*
 * Puts either one test's output or the status of all tests into the request as "result" and
 * forwards to the testStatuses view.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.galroto.ctf.base.text.StringUtil;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.httptest.TestStatusHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetTestStatusesAction extends AbstractAction {
    
    public ActionForward protectedExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        
        // A non-empty summary parameter names a single test, whose output is fetched with a null
        // first argument. An empty or absent parameter falls back to the JSON status of every
        // test.
        String testName = request.getParameter("summary");
        
        if (!StringUtil.isEmpty(testName)) {
            request.setAttribute("result", TestStatusHelper.getTestOutput(null, testName));
        } else {
            request.setAttribute("result", TestStatusHelper.getTestStatusJson());
        }
        
        return mapping.findForward("testStatuses");
    }
}
