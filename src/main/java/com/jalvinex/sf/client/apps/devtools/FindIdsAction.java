/*
 * Runs an index ID lookup for developers from request parameters and puts the query, the flags,
 * the results, the timing and any stack trace on the request for the "findIds" view. A wiki search
 * runs one lookup on wiki page versions. When comments or attachments are searched, it runs a
 * second lookup on wiki pages and merges the two. Any other search runs one lookup on the
 * submitted object type. A failed lookup is caught and its stack trace shown on the page instead
 * of an error.
 */
package com.jalvinex.sf.client.apps.devtools;

import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller to handle requests to query document indexes for IDs.
 *
 */
public class FindIdsAction extends AbstractAction {

    /**
     * Execute a findIds request.
     */
    public ActionForward protectedExecute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
        // collect fields
        String query = request.getParameter("query");
        // A null parameter for the comment and attachment query is allowed here; the wiki branch
        // then skips the search, and the plain branch falls back to the main query.
        String queryStringCommentAndAttachment = request.getParameter("queryStringCommentAndAttachment");
        String objectTypeString = request.getParameter("objectType");
        // Boolean.valueOf gives true only for "true" in any case, so a missing or malformed flag
        // reads as false.
        boolean searchObject = Boolean.valueOf(request.getParameter("searchObject")).booleanValue();
        boolean searchComments = Boolean.valueOf(request.getParameter("searchComments")).booleanValue();
        boolean searchAttachments = Boolean.valueOf(request.getParameter("searchAttachments")).booleanValue();
        boolean wikiSearch = Boolean.valueOf(request.getParameter("wikiSearch")).booleanValue();

        // Nulls become "" so the view can echo the form fields back without null checks.
        request.setAttribute("query", query == null ? "" : query);
        request.setAttribute("queryStringCommentAndAttachment", queryStringCommentAndAttachment == null ? "" : queryStringCommentAndAttachment);
        request.setAttribute("objectTypeString", objectTypeString == null ? "" : objectTypeString);
        // Defaults to "0" so the page shows a count even when no search runs or the search throws.
        request.setAttribute("resultCount", "0");
        request.setAttribute("searchObject", searchObject);
        request.setAttribute("searchComments", searchComments);
        request.setAttribute("searchAttachments", searchAttachments);
        request.setAttribute("wikiSearch", wikiSearch);
        // A wiki search needs both query strings. If wikiSearch is set but either one is empty,
        // control drops to the plain branch below.
        if (wikiSearch && (!StringUtil.isEmpty(query)) && (!StringUtil.isEmpty(queryStringCommentAndAttachment))) {
        	TestSupportService testSupport = ServiceUtil.getTestSupportService();
			// The submitted objectType is overridden here, but the request attribute set above
			// still holds the submitted value, so the page shows what the user entered.
			objectTypeString = "Wiki.WikiPageVersion";
        	try {
                long startTime = System.currentTimeMillis();
                Map results1 = testSupport.findIds(query, queryStringCommentAndAttachment, ObjectType.findObjectType(objectTypeString), searchObject, searchComments,
                    searchAttachments, new UserSessionKey[]{getSessionKey()});
            	// Starts empty so the size check below works when the second lookup is skipped.
            	Map results2 = new HashMap();
                if(searchAttachments || searchComments) {
                	objectTypeString = "Wiki.WikiPage";
                	results2 = testSupport.findIds(query, queryStringCommentAndAttachment, ObjectType.findObjectType(objectTypeString), searchObject, searchComments,
                            searchAttachments, new UserSessionKey[]{getSessionKey()});
                }
            	Map result = new HashMap();
                // The merge only happens when the page lookup found something. For keys in both
                // maps, the entry from results2 wins; for example 3 version IDs plus 2 page IDs
                // sharing one key give 4 entries.
                if (results2.size() > 0) {
                	for (Object p:results1.keySet()){
                		result.put(p, results1.get(p));
                	}
                	if (results2.size() > 0) {
                    	for (Object p:results2.keySet()){
                    		result.put(p, results2.get(p));
                    	} 
                	}
                }
                // The duration covers both lookups when the second one ran.
                long duration = System.currentTimeMillis() - startTime;
                request.setAttribute("duration", new Long(duration));
                // An empty merged map means no second result, so the version results are shown
                // alone. A non-empty merge always includes them.
                request.setAttribute("results", result.size() > 0 ? result : results1);
                request.setAttribute("resultCount", Integer.toString(result.size() > 0 ? result.size() : results1.size()));
            } catch (Exception e) {
                // On failure, results and duration are never set, so the view must cope with their
                // absence.
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace));
                request.setAttribute("stackTrace", stackTrace.toString());
            }
        }
        else if ((!StringUtil.isEmpty(query)) && (!StringUtil.isEmpty(objectTypeString))) {
            TestSupportService testSupport = ServiceUtil.getTestSupportService();
            try {
            	// With no separate comment and attachment query, the main query is used for both.
            	if (StringUtil.isEmpty(queryStringCommentAndAttachment))
            		queryStringCommentAndAttachment = query;
                long startTime = System.currentTimeMillis();
                Map results = testSupport.findIds(query, queryStringCommentAndAttachment, ObjectType.findObjectType(objectTypeString), searchObject, searchComments,
                    searchAttachments, new UserSessionKey[]{getSessionKey()});
                long duration = System.currentTimeMillis() - startTime;
                request.setAttribute("duration", new Long(duration));
                request.setAttribute("results", results);
                request.setAttribute("resultCount", Integer.toString(results.size()));
            } catch (Exception e) {
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace));
                request.setAttribute("stackTrace", stackTrace.toString());
            }
        }

        // Every path ends here, including a first visit with no parameters, which just renders the
        // empty form.
        return findForward(mapping, "findIds");
    }
}
