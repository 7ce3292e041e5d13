package com.jalvinex.sf.client.apps.devtools;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.search.service.SearchService;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Give a hook for the httpclient to use to wait until the search queue is empty
 * and it is safe to begin testing the search service.
 */
public class SearchFinishedAction extends AbstractAction {

	private static Logger smLogger = Logger.getLogger(SearchFinishedAction.class);

	/**
	 * Waits for the search queue to be empty and if it is return a HTTP CODE
	 * 100.  If it is not, an HTTP CODE of 503 will be returned.
	 *
	 * @param mapping Used to get the next page based on the request.
	 * @param form    ActionForm where the request parameters have been stored if
	 *                validation was required).
	 * @param request The HTTP request we are processing.
	 * @param response HttpServletResponse where the HTTP response is build before it
	 *                 is actually sent to the requesting browser.
	 * @return null.
	 */
	public ActionForward protectedExecute(ActionMapping mapping,
	                                         ActionForm form,
	                                         HttpServletRequest request,
	                                         HttpServletResponse response) {

		SearchService search = ServiceUtil.getSearchService();
		UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
		boolean indexingCompleted = search.waitForEmptySearchQueue(new UserSessionKey[]{sessionKey});

		if (indexingCompleted) {
			response.setStatus(HttpServletResponse.SC_CONTINUE);
		}
		else {
			try {
				response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
			} catch (IOException e) {
				smLogger.error(e.getMessage(), e);
			}
		}
		return null;
	}

}
