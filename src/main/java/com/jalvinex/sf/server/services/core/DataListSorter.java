/*
 * Sorts a DataList in place by chaining column comparators in the order they were added. Before
 * sorting, each comparator is initialized with the list, and ascending "title" and "id"
 * comparators are appended as final tie-breakers when those columns exist and are not already
 * compared. compare asks each comparator in turn and returns the first nonzero result.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.listing.DataListSortOrder;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@SuppressFBWarnings("SE_COMPARATOR_SHOULD_BE_SERIALIZABLE")
public class DataListSorter implements Comparator {
    /**
     * List order is priority order; the first comparator decides unless it reports a tie.
     */
    private List<DataListComparator> mComparators = new ArrayList<DataListComparator>();
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_ID = "id";


    public void sort(DataList dataList) 
    {
        synchronized (dataList) 
        {
            // With no comparators added, nothing is sorted, not even by the title and id
            // tie-breakers.
            if (mComparators.size() == 0 || dataList.getRowCount() <= 1) 
            {
                return;
            }
            // add 'title' and 'id' columns as last sort comparisons (if available)
            boolean  isTitleFound= false;
            boolean isIdFound = false;
            for (DataListComparator comparator : mComparators) 
            {
                // Each comparator is bound to this list before any comparison runs.
                comparator.initialize(dataList);
                if (COLUMN_TITLE.equals(comparator.getColumnName())) 
                {
                  isTitleFound = true;
                }
                else if (COLUMN_ID.equals(comparator.getColumnName())) 
                {
                  isIdFound = true;
                }
            }
            // The tie-breaker stays in the sorter, so a later sort call finds it in the loop and
            // does not add it twice.
            if (!isTitleFound && dataList.isColumnAvailable(COLUMN_TITLE)) 
            {
                DataListComparator label = new ColumnComparator(COLUMN_TITLE, DataListSortOrder.ASCENDING);
                label.initialize(dataList);
                mComparators.add(label);
            }
            if (!isIdFound && dataList.isColumnAvailable(COLUMN_ID)) 
            {
                DataListComparator id = new ColumnComparator(COLUMN_ID, DataListSortOrder.ASCENDING);
                id.initialize(dataList);
                mComparators.add(id);
            }
            // Collections.sort is stable, so rows that tie on every comparator keep their current
            // order.
            Collections.sort(dataList, this);
        }
    }

    public int compare(Object o1, Object o2) {
        for (Iterator i = mComparators.iterator(); i.hasNext();) {
            Comparator dataListComparator = (Comparator) i.next();
            // Example: if the first comparator returns 0 and the second returns -1, the result is
            // -1 and later comparators are not asked.
            int rc = dataListComparator.compare(o1, o2);
            if (rc != 0) {
                return rc;
            }
        }
        return 0;
    }


    public void addComparator(DataListComparator comparator) {
        mComparators.add(comparator);
    }

}
