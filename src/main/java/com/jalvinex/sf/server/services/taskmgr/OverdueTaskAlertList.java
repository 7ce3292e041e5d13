/*
 * Collects overdue task alert rows and builds them from positional column arrays. addRow checks
 * the array length and routes each slot by its matching available column id to an
 * OverdueTaskAlertRow setter. It then appends the row through add, which casts it to that row
 * class. Name and id lookups are answered by OverdueTaskAlertListAlias.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.TaskKey;

import java.io.Serializable;

/**
 * List of OverdueTaskAlertRow objects; columns are named by OverdueTaskAlertListAlias.
 */
@SuppressWarnings("unchecked")
public class OverdueTaskAlertList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1585873036666559522L;

    /**
     * Only OverdueTaskAlertRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast is the only type check done here; null passes it and goes to the inherited add.
        OverdueTaskAlertRow dataRow = (OverdueTaskAlertRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return OverdueTaskAlertRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new OverdueTaskAlertRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, OverdueTaskAlertRow dataRow) {
        // A null array or one whose length differs from the column count throws
        // IllegalArgumentException before dataRow changes.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Slot i belongs to the i-th available id; with available ids {1, 2}, columnData[0] is the
        // title and columnData[1] the day count, which must be an Integer or null.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == OverdueTaskAlertListAlias.i_TASK_ID) {
                dataRow.setTaskId((TaskKey) columnData[i]);
            } else if (columnId == OverdueTaskAlertListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == OverdueTaskAlertListAlias.i_DAYS_OVERDUE) {
                dataRow.setDaysOverdue((Integer) columnData[i]);
            } else if (columnId == OverdueTaskAlertListAlias.i_ASSIGNED_TO_USERNAME) {
                dataRow.setAssignedToUsername((String) columnData[i]);
            }
        }
        // Added only after all setters ran, so a ClassCastException from a wrong value type leaves
        // the list unchanged.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return OverdueTaskAlertListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return OverdueTaskAlertListAlias.getColumnId(columnName);
    }
}
