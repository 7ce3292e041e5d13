package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.common.listing.DataListSortOrder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * This class compares the data of one column, identified by name of column, across two DataRows. Clients of this class
 * can sort DataRows in the order specified by the objects of this class.
 * 
 */
public class ColumnComparator implements DataListComparator, Comparator, Serializable {
	private static final long serialVersionUID = -927827321171683367L;
	private String mColumnName;
    /**
     * -1 means the column is absent from the current list; compare then treats all rows as equal.
     */
    private int mColumnIndex = -1;
    protected DataListSortOrder mSortOrder;
    private DataList mDataList;

    private transient Collator mCollator;

    /**
     * A no-args constructor required for deserialization
     */
    public ColumnComparator() {
        mCollator = Collator.getInstance();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        mCollator = Collator.getInstance();
    }

    /**
     * This constructor creates a ColumnComparator on the specified column using the specified sort order.
     * 
     * @param columnName
     *            String column name
     * @param sortOrder
     *            DataListSortOrder
     */
    public ColumnComparator(String columnName, DataListSortOrder sortOrder) {
        this(columnName, sortOrder, null);
    }

    /**
     * This constructor creates a ColumnComparator on the specified column using the specified sort order. A Collator
     * object is created for the default Locale.
     * 
     * @param columnName
     *            column name
     * @param sortOrderAscending
     *            Boolean
     * @see java.util.Locale
     */
    public ColumnComparator(String columnName, boolean sortOrderAscending) {
        this(columnName, sortOrderAscending ? DataListSortOrder.ASCENDING : DataListSortOrder.DESCENDING, null);
    }

    /**
     * This constructor creates a ColumnComparator on the specified column using the specified sort order. A Collator
     * object is created for the specified Locale.
     * 
     * @param columnName
     *            column name
     * @param sortOrder
     *            DataListSortOrder
     * @param locale
     *            for the collator
     * @see java.util.Locale
     */
    public ColumnComparator(String columnName, DataListSortOrder sortOrder, Locale locale) {
        mColumnName = columnName;
        mSortOrder = sortOrder;
        // A null locale falls back to the collator for the JVM default locale.
        if (locale == null) {
            mCollator = Collator.getInstance();
        } else {
            mCollator = Collator.getInstance(locale);
        }
    }

    /**
     * initialize() DataListComparator interface implementation
     * 
     * @param dataList
     */
    @Override
    public void initialize(DataList dataList) {
        // Reset first so a list lacking the column does not keep the index found in an earlier
        // list.
        mColumnIndex = -1;
        mDataList = dataList;
        if (dataList.isColumnAvailable(mColumnName)) {
            mColumnIndex = dataList.getColumnIndex(mColumnName);
        }
    }

    /**
     * Compares the contents of the two DataRows that are computed at the getColumnIndex of this comparator according to
     * the Locale and sort order of the comparator. If the objects corresponding to the specified column are non-null
     * values that cannot be compared, an SfSystemException is thrown. If the getColumnIndex does not exist in the
     * comparator, this method return 0 for all calls.
     */
    @Override
    public int compare(Object o1, Object o2) {
        // Returning 0 for every pair leaves the input order of a stable sort unchanged.
        int columnIndex = getColumnIndex();
        if (columnIndex < 0) {
            return 0;
        }

        DataRow row1 = (DataRow) o1;
        DataRow row2 = (DataRow) o2;
        DataList dataList = getDataList();
        Object c1 = dataList.getColumnData(row1, columnIndex);
        Object c2 = dataList.getColumnData(row2, columnIndex);
        // Strings are tested before Comparable so they go through the locale collator rather than
        // String.compareTo.
        if ((c1 instanceof String) && (c2 instanceof String)) {
            return compareStrings((String) c1, (String) c2);
        } else if ((c1 instanceof Comparable) && (c2 instanceof Comparable)) {
            return compareComparables((Comparable) c1, (Comparable) c2);
        } else if ((c1 instanceof Boolean) && (c2 instanceof Boolean)) {
            return compareBooleans((Boolean) c1, (Boolean) c2);
        } else if ((c1 == null) || (c2 == null)) {
            // Reached when at least one side is null, since null is never an instance of the types
            // tested above.
            return compareNulls(c1, c2);
        } else if ((c1 instanceof ProjectStatus) && (c2 instanceof ProjectStatus)) {
            // Project statuses are ordered by their string value through the same collator.
            String s1 = ((ProjectStatus) c1).getValue();
            String s2 = ((ProjectStatus) c2).getValue();
            return compareStrings(s1, s2);
        } else {
            // values of these types cannot be compared
            throw new SfSystemException();
        }
    }

    /**
     * Compares two values of which at least one is null. Uses the sort order.
     * 
     * @param c1
     * @param c2
     * @return comparison result
     */
    private int compareNulls(Object c1, Object c2) {
        // Ascending yields -1 when c1 is null, so nulls sort first; otherwise the sign flips and
        // nulls sort last. E.g. ascending, (null, "a") gives -1 and ("a", null) gives 1.
        int returnValue = -1;
        // Any order other than ASCENDING, including null, counts as descending here and in the
        // other compare helpers.
        if (mSortOrder != DataListSortOrder.ASCENDING) {
            returnValue = -returnValue;
        }
        // return 0 if both are null, otherwise return the
        // value according to the sort order
        if (c1 == null && c2 == null) {
            return 0;
        } else if (c1 == null) {
            return returnValue;
        } else {
            return -returnValue;
        }
    }

    /**
     * Compares two Boolean objects. Takes into account the sort order.
     * 
     * @param c1
     * @param c2
     * @return comparison result
     */
    private int compareBooleans(Boolean c1, Boolean c2) {
        boolean b1 = c1.booleanValue();
        boolean b2 = c2.booleanValue();
        if (b1 == b2) {
            return 0;
        } else {
            // Ascending puts true before false; descending puts false first.
            if (mSortOrder == DataListSortOrder.ASCENDING) {
                return b1 ? -1 : 1;
            } else {
                return b1 ? 1 : -1;
            }
        }
    }

    /**
     * Compares two Comparable objects. Takes into account the sort order.
     * 
     * @param cc1
     * @param cc2
     * @return comparison result
     */
    private int compareComparables(Comparable cc1, Comparable cc2) {
        // Descending swaps the operands instead of negating, which avoids overflow when compareTo
        // returns Integer.MIN_VALUE.
        if (mSortOrder == DataListSortOrder.ASCENDING) {
            return cc1.compareTo(cc2);
        } else {
            return cc2.compareTo(cc1);
        }
    }

    /**
     * Compares the strings c1 and c2 using the sort order and the locale specified in this comparator.
     * 
     * @param c1
     *            String
     * @param c2
     *            String
     * @return int
     */
    protected int compareStrings(String c1, String c2) {
        // Same operand swap as for comparables; the collator carries the locale chosen at
        // construction.
        if (mSortOrder == DataListSortOrder.ASCENDING) {
            return mCollator.compare(c1, c2);
        } else {
            return mCollator.compare(c2, c1);
        }

    }

    /**
     * Gets the data list on which this column data comparator was initialized. This method returns a null value, if the
     * initialize() method has not been called.
     * 
     * @return the dataList
     */
    public DataList getDataList() {
        return mDataList;
    }

    /**
     * Returns the getColumnIndex being compared by this comparator.
     * 
     * @return int
     */
    public int getColumnIndex() {
        return mColumnIndex;
    }

    @Override
    public String getColumnName() {
        return mColumnName;
    }

    /**
     * Returns the DataListSortOrder.
     * 
     * @return DataListSortOrder
     */
    public DataListSortOrder getSortOrder() {
        return mSortOrder;
    }

}
