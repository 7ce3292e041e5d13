package com.jalvinex.sf.client.common.listing;

import com.jalvinex.sf.client.common.preferences.PreferenceType;
import com.jalvinex.sf.common.listing.DataListSortOrder;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * How a user sees one listing of an application: its page size and the columns it is sorted by,
 * first one first. The preferences last as long as the user's HTTP session.
 */
public class MultiSortListPreferences implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Page size of a listing without preferences. */
    public static final int DEFAULT_PAGE_SIZE = 25;

    private final String mAttributeName;

    private int mPageSize = DEFAULT_PAGE_SIZE;

    private final Map<String, DataListSortOrder> mSortColumns = new LinkedHashMap<String, DataListSortOrder>();

    private MultiSortListPreferences(String attributeName) {
        mAttributeName = attributeName;
    }

    /**
     * @return the user's saved preferences of the listing, or new ones
     */
    public static MultiSortListPreferences getPreferences(HttpServletRequest request, PreferenceType type,
            String listName, String module) {
        String attributeName = MultiSortListPreferences.class.getName() + "." + type + "." + module + "." + listName;
        MultiSortListPreferences preferences =
                (MultiSortListPreferences) request.getSession().getAttribute(attributeName);
        return preferences != null ? preferences : new MultiSortListPreferences(attributeName);
    }

    /**
     * Keeps these preferences for the user's later requests.
     */
    public void saveUserPreferences(HttpServletRequest request) {
        request.getSession().setAttribute(mAttributeName, this);
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * Sorts by the column after the columns already added (a column added again keeps its place).
     */
    public void addSortColumn(String columnName, DataListSortOrder order) {
        mSortColumns.put(columnName, order);
    }

    /**
     * @return the sort columns with their order, first one first
     */
    public Map<String, DataListSortOrder> getSortColumns() {
        return mSortColumns;
    }
}
