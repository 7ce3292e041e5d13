package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.FrsStatisticKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds FrsStatisticRow elements. Column names and ids are resolved through FrsStatisticListAlias.
 */
public class FrsStatisticList<E extends CustomDataRow> extends CustomDataList<E>
        implements Cloneable, Serializable {
    /**
     * Kept fixed so that lists serialized earlier still deserialize.
     */
    private static final long serialVersionUID = 2726125778639669528L;

    /** The default constructor for <code>FrsStatisticList</code>.
        Creates an empty <code>FrsStatisticList</code>. */
    public FrsStatisticList() {
        super();
    }

    /**
     * A type safe version of add().
     */
    public boolean add(E o) {
        // An element that is not an FrsStatisticRow fails here with ClassCastException and never
        // reaches the list. This method always returns true.
        FrsStatisticRow dataRow = (FrsStatisticRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * @see com.jalvinex.sf.server.services.core.CustomDataList#getRowClass()
     */
    public Class getRowClass() {
        return FrsStatisticRow.class;
    }

    /**
     * Creates a new row from the column data, adds it to the list and returns
     * it. The columnData parameter must contain exactly getColumnCount()
     * elements in the order of the available columns.
     *
     * @param columnData
     *            Data for the new rows, in an array with order of elements
     *            matching the order of columns in the List.
     * @return FrsStatisticRow containing the column data.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new FrsStatisticRow());
    }

    /**
     * Fills the given row from the column data and adds it to the list. The
     * columnData parameter must contain exactly getColumnCount() elements in
     * the order of the available columns.
     *
     * @param columnData
     *            Data for the new rows, in an array with order of elements
     *            matching the order of columns in the List.
     * @return FrsStatisticRow containing the column data.
     */
    public E addRow(Object[] columnData, FrsStatisticRow dataRow) {
        // Null or wrongly sized input is rejected before the row is touched.
        if ((columnData == null) || (columnData.length != getColumnCount())) {
            throw new IllegalArgumentException();
        }

        // Entry i of columnData fills column columnIds[i], not column i. For example, with
        // available columns {0, 2, 3}, columnData[1] becomes statDate and columnData[2] becomes
        // downloaded.
        int[] columnIds = getAvailableColumns();

        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];

            // Ids without a case are skipped silently. A value of the wrong type throws
            // ClassCastException partway through, leaving the given row partly filled and not
            // added to the list.
            switch (columnId) {
                case FrsStatisticListAlias.i_ID:
                    // Case ids must match FrsStatisticRow.getColumnDataById, so a new column needs
                    // a case in both places.
                    dataRow.setId((FrsStatisticKey) columnData[i]);
                    break;
                case FrsStatisticListAlias.i_CONTEXT:
                    dataRow.setContext((String) columnData[i]);
                    break;
                case FrsStatisticListAlias.i_STAT_DATE:
                    dataRow.setStatDate((Date) columnData[i]);
                    break;
                case FrsStatisticListAlias.i_DOWNLOADED:
                    dataRow.setDownloaded((Integer) columnData[i]);
                    break;
                case FrsStatisticListAlias.i_CREATED:
                    dataRow.setCreated((Integer) columnData[i]);
                    break;
                case FrsStatisticListAlias.i_EDITED:
                    dataRow.setEdited((Integer) columnData[i]);
                    break;
            }
        }
        // Unchecked cast: E is assumed to accept an FrsStatisticRow.
        add((E) dataRow);

        return (E) dataRow;
    }

    /**
     * @see com.jalvinex.sf.server.services.core.CustomDataList#getColumnName(int)
     */
    protected String getColumnName(int columnId)
            throws InvalidColumnIndexException {
        return FrsStatisticListAlias.getColumnName(columnId);
    }

    /**
     * @see com.jalvinex.sf.server.services.core.CustomDataList#getColumnId(String)
     */
    protected int getColumnId(String columnName)
            throws InvalidColumnNameException {
        return FrsStatisticListAlias.getColumnId(columnName);
    }
}
