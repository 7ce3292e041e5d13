package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.FolderPath;

import java.io.Serializable;

/**
 * Class for representing a list of TaskDisplaySummaryRows.
 */
public class TaskDisplaySummaryList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    /**
     * Serial version ID
     */
    private static final long serialVersionUID = 7009884225383645339L;

    /**
     * add the row
     * @see java.util.List#add(Object)
     */
    @Override
    public boolean add(E o) {
        // Only TaskDisplaySummaryRow instances may be added. Any other CustomDataRow fails here
        // with ClassCastException before the list changes. The method returns true whatever
        // super.add reports.
        TaskDisplaySummaryRow dataRow = (TaskDisplaySummaryRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * @see CustomDataList#getRowClass()
     */
    public Class getRowClass() {
        return TaskDisplaySummaryRow.class;
    }

    /**
     * @see CustomDataList#addRow(Object[])
     */
    @Override
    public E addRow(Object[] columnData) {
        return addRow(columnData, new TaskDisplaySummaryRow());
    }

    /**
     * Add a new row to the list and set the column data.
     * @param columnData field data for each column in the list. The length and order of this must
     * correspond exactly to the columns and order in the data list.
     * @param dataRow row to fill with the column data
     * @return the added row
     * @throws IllegalArgumentException when there is not exactly one columnData Object for each column
     */
    public E addRow(Object[] columnData, TaskDisplaySummaryRow dataRow) {
        // Rejects null and any array whose length is not exactly the column count, for example 9
        // values for a list of 10 columns.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }

        // Values are read by position i, but each one goes to the field named by the column id at
        // that position. The array therefore follows this list's column order, not the ids 0 to 9.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // An id with no case leaves the row untouched. A value of the wrong type fails with
            // ClassCastException after the earlier columns have already been set on dataRow.
            switch (columnId) {
                case TaskDisplaySummaryListAlias.i_STATUS_ROLLUP:
                    dataRow.setStatusRollup((String) columnData[i]);
                    break;
                case TaskDisplaySummaryListAlias.i_TITLE:
                    dataRow.setTitle((String) columnData[i]);
                    break;
                case TaskDisplaySummaryListAlias.i_FOLDER_PATH:
                    dataRow.setFolderPath((FolderPath) columnData[i]);
                    break;
                case TaskDisplaySummaryListAlias.i_DISPLAY_POSITION:
                    dataRow.setDisplayPosition((Integer) columnData[i]);
                    break;
                case TaskDisplaySummaryListAlias.i_ALERT:
                    dataRow.setAlert((Integer) columnData[i]);
                    break;
                case TaskDisplaySummaryListAlias.i_WARNING:
                    dataRow.setWarning((Integer) columnData[i]);
                    break;
                case TaskDisplaySummaryListAlias.i_OK:
                    dataRow.setOk((Integer) columnData[i]);
                    break;
                case TaskDisplaySummaryListAlias.i_NOT_STARTED:
                    dataRow.setNotStarted((Integer) columnData[i]);
                    break;
                case TaskDisplaySummaryListAlias.i_COMPLETED:
                    dataRow.setCompleted((Integer) columnData[i]);
                    break;
                case TaskDisplaySummaryListAlias.i_TOTAL:
                    dataRow.setTotal((Integer) columnData[i]);
                    break;
            }
        }
        // The row is added only after every column is filled, so a failed cast above leaves the
        // list unchanged.
        add((E) dataRow);

        return (E) dataRow;
    }

    /** @see CustomDataList#getColumnName(int) */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // Column names and ids both come from TaskDisplaySummaryListAlias. This list holds no
        // mapping of its own.
        return TaskDisplaySummaryListAlias.getColumnName(columnId);
    }

    /** @see CustomDataList#getColumnId(String) */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return TaskDisplaySummaryListAlias.getColumnId(columnName);
    }
}
