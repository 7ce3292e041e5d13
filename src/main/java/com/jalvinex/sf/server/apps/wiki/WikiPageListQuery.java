/*
 * Holds the fixed column list for wiki search results; the private constructor leaves only the
 * static method.
 */
package com.jalvinex.sf.server.apps.wiki;

import com.jalvinex.sf.server.services.wiki.WikiPageListAlias;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The columns of wiki page lists.
 */
public final class WikiPageListQuery {

    private WikiPageListQuery() {
    }

    /**
     * @return the columns a wiki search lists for each page found
     */
    public static Set<String> getWikiSearchColumns() {
        // Builds a fresh LinkedHashSet on each call, so callers may change it without affecting
        // later calls, and iteration follows the order listed, ID first and SEARCH_SCORE last.
        return new LinkedHashSet<String>(Arrays.asList(WikiPageListAlias.ID, WikiPageListAlias.PROJECT_PATH_STRING,
                WikiPageListAlias.FOLDER_PATH_STRING, WikiPageListAlias.PROJECT_TITLE, WikiPageListAlias.PROJECT_ID,
                WikiPageListAlias.NAME, WikiPageListAlias.TITLE, WikiPageListAlias.CREATED_BY,
                WikiPageListAlias.DATE_CREATED, WikiPageListAlias.LAST_MODIFIED_BY,
                WikiPageListAlias.LAST_MODIFIED_BY_FULL_NAME, WikiPageListAlias.DATE_LAST_MODIFIED,
                WikiPageListAlias.SEARCH_SCORE));
    }
}
