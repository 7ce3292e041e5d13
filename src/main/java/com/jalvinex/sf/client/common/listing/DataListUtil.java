package com.jalvinex.sf.client.common.listing;

import com.jalvinex.sf.client.common.preferences.PreferenceType;
import com.jalvinex.sf.common.listing.DataListSortOrder;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataRow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Prepares a data list for the listing of a page.
 */
public class DataListUtil {

    private DataListUtil() {
    }

    /**
     * Sorts the list by the sort columns of the user's preferences of the listing and keeps it
     * as the request attribute of the listing's name.
     */
    public static void prepareDataList(HttpServletRequest request, String module, String listName, DataList list) {
        MultiSortListPreferences preferences =
                MultiSortListPreferences.getPreferences(request, PreferenceType.LISTING, listName, module);
        sort(list, preferences.getSortColumns());
        request.setAttribute(listName, list);
    }

    /**
     * Sorts the rows by the columns, first column first; nulls come first.
     */
    static <E extends DataRow> void sort(DataList<E> list, Map<String, DataListSortOrder> sortColumns) {
        List<Integer> rows = new ArrayList<Integer>();
        for (int i = 0; i < list.size(); i++) {
            rows.add(i);
        }
        Comparator<Integer> order = (a, b) -> 0;
        for (Map.Entry<String, DataListSortOrder> column : sortColumns.entrySet()) {
            List<Comparable> values = list.getColumnList(column.getKey());
            Comparator<Integer> byColumn =
                    Comparator.comparing(values::get, Comparator.nullsFirst(Comparator.<Comparable>naturalOrder()));
            order = order.thenComparing(column.getValue() == DataListSortOrder.DESCENDING ? byColumn.reversed() : byColumn);
        }
        rows.sort(order);
        List<E> sorted = new ArrayList<E>();
        for (int row : rows) {
            sorted.add(list.get(row));
        }
        list.clear();
        list.addAll(sorted);
    }
}
