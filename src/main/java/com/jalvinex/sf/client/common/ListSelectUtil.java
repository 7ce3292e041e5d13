package com.jalvinex.sf.client.common;

import javax.servlet.http.HttpServletRequest;

/**
 * The rows selected in the listing of a page: the values of its check boxes.
 */
public class ListSelectUtil {

    /** Name of the check box of each row of a listing; its value names the row. */
    public static final String LIST_ITEM_PARAMETER = "_listItem";

    private ListSelectUtil() {
    }

    /**
     * @return the names of the selected rows, or null if none is selected
     */
    public static String[] getSelectedItems(HttpServletRequest request) {
        return request.getParameterValues(LIST_ITEM_PARAMETER);
    }
}
