package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds SiteStatisticRow elements with three columns: statDate, projectCount and userCount. Names
 * and ids are resolved through SiteStatisticListAlias.
 */
public class SiteStatisticList<E extends CustomDataRow> extends CustomDataList<E>
        implements Cloneable, Serializable {
    private static final long serialVersionUID = 935345124199938972L;

    /** The default constructor for <code>SiteStatisticList</code>.
        Creates an empty <code>SiteStatisticList</code>. */
    public SiteStatisticList() {
        super();
    }

    /**
     * A type safe version of add().
     */
    public boolean add(E o) {
        // An element that is not a SiteStatisticRow fails here with ClassCastException and never
        // reaches the list. This method always returns true.
        SiteStatisticRow dataRow = (SiteStatisticRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * @see com.jalvinex.sf.server.services.core.CustomDataList#getRowClass()
     */
    public Class getRowClass() {
        return SiteStatisticRow.class;
    }

    /**
     * Creates a new row from the column data, adds it to the list and returns
     * it. The columnData parameter must contain exactly getColumnCount()
     * elements in the order of the available columns.
     *
     * @param columnData
     *            Data for the new rows, in an array with order of elements
     *            matching the order of columns in the List.
     * @return SiteStatisticRow containing the column data.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new SiteStatisticRow());
    }

    /**
     * Fills the given row from the column data and adds it to the list. The
     * columnData parameter must contain exactly getColumnCount() elements in
     * the order of the available columns.
     *
     * @param columnData
     *            Data for the new rows, in an array with order of elements
     *            matching the order of columns in the List.
     * @return SiteStatisticRow containing the column data.
     */
    public E addRow(Object[] columnData, SiteStatisticRow dataRow) {
        // Null or wrongly sized input is rejected before the row is touched.
        if ((columnData == null) || (columnData.length != getColumnCount())) {
            throw new IllegalArgumentException();
        }

        // Entry i of columnData fills column columnIds[i]. For example, with available columns {0,
        // 2}, columnData[1] becomes userCount and projectCount stays unset.
        int[] columnIds = getAvailableColumns();

        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];

            // Ids other than 0, 1 and 2 are skipped silently. A value of the wrong type throws
            // ClassCastException partway through, leaving the row partly filled and not added.
            switch (columnId) {
                case SiteStatisticListAlias.i_STAT_DATE:
                    dataRow.setStatDate((Date) columnData[i]);
                    break;
                case SiteStatisticListAlias.i_PROJECT_COUNT:
                    dataRow.setProjectCount((Integer) columnData[i]);
                    break;
                case SiteStatisticListAlias.i_USER_COUNT:
                    dataRow.setUserCount((Integer) columnData[i]);
                    break;
            }
        }
        // Unchecked cast: E is assumed to accept a SiteStatisticRow.
        add((E) dataRow);

        return (E) dataRow;
    }

    /**
     * @see com.jalvinex.sf.server.services.core.CustomDataList#getColumnName(int)
     */
    protected String getColumnName(int columnId)
            throws InvalidColumnIndexException {
        return SiteStatisticListAlias.getColumnName(columnId);
    }

    /**
     * @see com.jalvinex.sf.server.services.core.CustomDataList#getColumnId(String)
     */
    protected int getColumnId(String columnName)
            throws InvalidColumnNameException {
        return SiteStatisticListAlias.getColumnId(columnName);
    }
}
