/*
 * Looks up one recorded query in the profiler's page activity list by page id and query id, puts
 * the bound values in place of each ? marker in its text, and hands the result to the view.
 * protectedExecute scans the pages and uses getQueryProfile to search each page's profile tree
 * depth first. It throws when nothing matches. The shared date formatter is used only under its
 * own lock.
 */
package com.jalvinex.sf.client.apps.devtools;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.profiler.PageRecord;
import com.galroto.ctf.base.profiler.ProfileObject;
import com.galroto.ctf.base.profiler.QueryProfile;
import com.galroto.ctf.base.text.StringUtil;
import com.jalvinex.sf.client.struts.AbstractAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Struts Action class that handles presenting a specific query to
 * the user.
 */
public class ViewQueryAction extends AbstractAction {

    /**
     * Shared by all requests, and SimpleDateFormat keeps internal state between calls, so every
     * use must hold this object's monitor, as the format call below does.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss Z");
    
    public ActionForward protectedExecute(ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response) {

        List pageActivityList = PageRecord.getPageActivityList();
        
        String pageId = request.getParameter("pageId");
        long queryId = Long.parseLong(request.getParameter("queryId"));
        String query = null;
        Map bindVariables = null;
        // Both ids must be present, and a negative queryId skips the search, which leaves query
        // null so the exception below is thrown.
        if (!StringUtil.isEmpty(pageId) && queryId >= 0) {
            long pageRecordId = Long.parseLong(pageId);
            for (Iterator iterator = pageActivityList.iterator(); iterator.hasNext();) {
                PageRecord pageRecord = (PageRecord) iterator.next();
                if (pageRecord.getId() == pageRecordId) {
                    List profileObjects = pageRecord.getProfileObjects();
                    for (Iterator iterator2 = profileObjects.iterator(); iterator2.hasNext();) {
                        ProfileObject profileObject = (ProfileObject) iterator2.next(); 
                        // Every top-level profile object is searched and the loop does not stop on
                        // a hit, so when several match, the last one found wins.
                        QueryProfile queryProfile = getQueryProfile(profileObject, queryId);
                        if (queryProfile != null) {
                            query = queryProfile.getQuery();
                            bindVariables = queryProfile.getBindVariables();
                        }
                    }
                }
            }
        }
        if (query == null) {
            throw new SfSystemException("No such query!");
        }

        // Substitute the bind variables into the query text for display
        if (bindVariables != null) {
            StringBuffer queryBuffer = new StringBuffer();
            // split drops trailing empty strings, so a query ending in ? gives one token per
            // marker and no tail: "a=? and b=?" gives ["a=", " and b="].
            String[] queryTokens = query.split("\\?");
            int counter = 0;
            // Values are taken in the map's iteration order and paired with markers from left to
            // right. The map must therefore iterate in bind order and hold no more values than
            // there are tokens, since each value consumes one token.
            for (Iterator iterator = bindVariables.values().iterator(); iterator.hasNext();) {
                Object value = iterator.next();
                queryBuffer.append(queryTokens[counter++]);
                String escape = "";
                // Strings and dates are wrapped in single quotes, while numbers and other values,
                // including null, are appended bare in their string form.
                if (value instanceof String) {
                    escape = "'";
                }
                else if (value instanceof Date) {
                    escape = "'";
                    synchronized (DATE_FORMAT) {
                        value = DATE_FORMAT.format((Date) value);
                    }
                }
                queryBuffer.append(escape).append(value).append(escape);
            }
            // Adds the text after the last filled marker when any remains; in the example above
            // both tokens are used, so nothing is added.
            if (counter < queryTokens.length) {
                queryBuffer.append(queryTokens[counter]);
            }
            query = queryBuffer.toString();
        }
        
        request.setAttribute("pageId", pageId);
        request.setAttribute("query", query);
        return findForward(actionMapping, "useQuery");
    }

    /**
     * Returns this node when its id matches and it is a QueryProfile, otherwise the first match
     * among its children in list order, searched depth first, or null.
     */
    private QueryProfile getQueryProfile(ProfileObject profileObject, long queryId) {
        
        if ((queryId == profileObject.getId()) && (profileObject instanceof QueryProfile)) {
            return (QueryProfile) profileObject;
        }
        List children = profileObject.getChildren();
        if (children != null) {
            for (Iterator iterator = children.iterator(); iterator.hasNext();) {
                ProfileObject childProfile = (ProfileObject) iterator.next();
                QueryProfile query = getQueryProfile(childProfile, queryId);
                if (query != null) {
                   return query;
                }
            }
        }
        return null;
    }
}
