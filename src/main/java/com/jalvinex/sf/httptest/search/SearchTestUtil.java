/*
 * Test helpers that reach the search service through the shared HTTP test session. One polls until
 * the session's search queue drains; the other builds a saved search or filter with fixed field
 * values under a given folder. Both fetch the service and the session key from HttpTestUtil on
 * every call, so they act as whichever user that helper currently holds.
 */
package com.jalvinex.sf.httptest.search;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.search.service.SearchService;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.services.search.SearchOrFilterDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.SearchOrFilterFieldMap;
import com.jalvinex.sf.server.types.UserSessionKey;

public class SearchTestUtil {
    /**
     * Calls waitForEmptySearchQueue at most four times. After each false result i is checked: 0, 1
     * and 2 pass, and 3 fails. A result that is still false then ends in SfSystemException.
     */
    public static void waitForEmptySearchQueue() {
        SearchService search = HttpTestUtil.getSearchService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        int i = 0;
        boolean res;
        do {
            res = search.waitForEmptySearchQueue(new UserSessionKey[]{ sessionKey } );
        } while (i++ < 3 && !res);
        if (!res) {
            throw new SfSystemException("checkpoint wait failed");
        }
    }

    /**
     * Only title matching is switched on, with the single search text mySearchText. The name and
     * type go through unchanged to createSearchOrFilter, and its result is returned as is.
     */
    public static SearchOrFilterDO createSavedSearch(FolderKey folderKey, String name, String searchOrFilterType) throws Exception {
        SearchService search = HttpTestUtil.getSearchService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        SearchOrFilterFieldMap savedSearchFieldValuesMap = new SearchOrFilterFieldMap();
        savedSearchFieldValuesMap.putBooleanValue(
                "inAttachments",
                Boolean.FALSE);
        savedSearchFieldValuesMap.putBooleanValue(
                "inTitle",
                Boolean.TRUE);
        savedSearchFieldValuesMap.putBooleanValue(
                "inComments",
                Boolean.FALSE);
        savedSearchFieldValuesMap.putBooleanValue(
                "inAllTextFields",
                Boolean.FALSE);
        savedSearchFieldValuesMap.putBooleanValue(
                "inDescription",
                Boolean.FALSE);
        savedSearchFieldValuesMap.putStringValues(
                "searchText",
                new String[] { "mySearchText" });

        SearchOrFilterDO savedSearchEntity = search.createSearchOrFilter(
                folderKey, name, searchOrFilterType, savedSearchFieldValuesMap,
                new UserSessionKey[] { sessionKey });
        return savedSearchEntity;
    }
}
