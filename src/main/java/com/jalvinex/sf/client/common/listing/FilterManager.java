package com.jalvinex.sf.client.common.listing;

import javax.servlet.http.HttpServletRequest;

/**
 * Whether the listing of a page offers its filters.
 */
public class FilterManager {

    /** Request attribute set when the page's listing shows no filters. */
    public static final String FILTERING_DISABLED = FilterManager.class.getName() + ".disabled";

    private FilterManager() {
    }

    public static void disableFiltering(HttpServletRequest request) {
        request.setAttribute(FILTERING_DISABLED, Boolean.TRUE);
    }

    public static boolean isFilteringEnabled(HttpServletRequest request) {
        return request.getAttribute(FILTERING_DISABLED) == null;
    }
}
