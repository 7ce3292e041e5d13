/*
 * Keeps task group rows in a FolderList and turns arrays of column values into TaskGroupRow
 * objects. addRow takes the column ids from getAvailableColumns, sets status and status rollup on
 * the row from their positions, and then passes both the data and the row on to FolderList.addRow.
 * Column names and ids are resolved by TaskGroupListAlias, which falls back to FolderListAlias for
 * the folder columns.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;

/**
 * List of TaskGroupRow objects; columns are named by TaskGroupListAlias.
 */
@SuppressWarnings("unchecked")
public class TaskGroupList<E extends FolderRow> extends FolderList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -930547916540696404L;

    /**
     * Only TaskGroupRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        TaskGroupRow dataRow = (TaskGroupRow) row;
        // The result of super.add is ignored; this method returns true for every row that passes
        // the cast.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return TaskGroupRow.class;
    }

    public E addRow(Object[] columnData) {
        // A new, empty TaskGroupRow is filled and returned by the two-argument form.
        return addRow(columnData, new TaskGroupRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, TaskGroupRow dataRow) {
        // Null data, or a length other than getColumnCount(), throws IllegalArgumentException
        // before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // columnData[i] belongs to columnIds[i]: for example, columns [i_STATUS_ROLLUP, i_STATUS]
        // with data ["late", "open"] set the rollup to "late" and the status to "open". Those two
        // values must be String or null, or the cast throws ClassCastException.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == TaskGroupListAlias.i_STATUS) {
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == TaskGroupListAlias.i_STATUS_ROLLUP) {
                dataRow.setStatusRollup((String) columnData[i]);
            }
        }
        // Runs after both fields are set and gets the same array, so FolderList receives a row
        // that already holds them.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return TaskGroupListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return TaskGroupListAlias.getColumnId(columnName);
    }
}
