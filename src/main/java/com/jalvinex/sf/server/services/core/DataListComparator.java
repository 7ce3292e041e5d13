package com.jalvinex.sf.server.services.core;

/**
 * Compares the rows of a data list by one column; {@link DataListSorter} chains them.
 */
public interface DataListComparator {
    /**
     * Binds the comparator to the list whose rows it is about to compare.
     */
    void initialize(DataList dataList);

    int compare(Object row1, Object row2);

    /**
     * @return the name of the column compared
     */
    String getColumnName();
}
