package com.jalvinex.sf.client.apps.devtools;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.UserSessionKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Runs a SQL query.
 */
public class RunQueryAction extends AbstractAction {
    /**
     * Runs a SQL query. If "Explain" was submitted, it executes SQL Explain on the query; otherwise it
     * executes the query and records the elapsed time and row count.
     */
    public ActionForward protectedExecute(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response) {
        // Step 1: discover the query
        String query = request.getParameter("query");
        if (StringUtil.isEmpty(query)) {
            throw new SfSystemException("No query to run");
        }

        // Step 2: Run the query
        TestSupportService testSupport = ServiceUtil.getTestSupportService();
        if ("Explain".equals(getSubmittedValue())) {
            request.setAttribute("plan", testSupport.explainQuery(query, new UserSessionKey[]{getSessionKey()}));
        }
        else {
            long elapsedTime = System.currentTimeMillis();
            int rowCount = testSupport.executeQuery(query, new UserSessionKey[]{getSessionKey()});
            elapsedTime = System.currentTimeMillis() - elapsedTime;
            request.setAttribute("elapsedTime", new Long(elapsedTime));
            request.setAttribute("rowCount", new Integer(rowCount));
        }

        // Step 3: Display results
        request.setAttribute("query", query);
        request.setAttribute("pageId", request.getParameter("pageId"));
        return findForward(mapping, "useQuery");
    }
}
