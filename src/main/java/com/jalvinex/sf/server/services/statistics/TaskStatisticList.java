/*
 * Collects task statistic rows and builds them from positional arrays of column values. addRow
 * checks the array length against the list's column count and walks the available column ids in
 * order. It hands each array slot to the TaskStatisticRow setter whose id matches, then appends
 * the finished row through add. add casts each incoming row to TaskStatisticRow before passing it
 * to the inherited list. The two protected lookups translate between column names and ids by
 * delegating to TaskStatisticListAlias, whose id constants are also what the addRow branches
 * compare against.
 */
package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.TaskStatisticKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of TaskStatisticRow objects; columns are named by TaskStatisticListAlias.
 */
@SuppressWarnings("unchecked")
public class TaskStatisticList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    /**
     * Stream identifier for Java serialization; a serialized list can only be read back by a class
     * declaring the same value.
     */
    private static final long serialVersionUID = 1964055230251864390L;

    /**
     * Only TaskStatisticRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast is the only type check done here; null passes it unchanged and is handed to the
        // inherited add as is.
        TaskStatisticRow dataRow = (TaskStatisticRow) row;
        super.add((E) dataRow);
        // The result is always true; a rejected row shows up only as an exception.
        return true;
    }

    /**
     * Reports the concrete row class held here, the same class that add casts to and that the
     * one-argument addRow instantiates.
     */
    public Class getRowClass() {
        return TaskStatisticRow.class;
    }

    public E addRow(Object[] columnData) {
        // Fills a fresh TaskStatisticRow, so a column missing from the available set keeps
        // whatever a new row starts with.
        return addRow(columnData, new TaskStatisticRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, TaskStatisticRow dataRow) {
        // A null array or a length mismatch throws IllegalArgumentException before dataRow is
        // touched, so a caller-supplied row is left unchanged.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Slot i belongs to the i-th available id, not to id i. Example: with available ids {0, 3,
        // 7}, columnData[0] goes to setId, columnData[1] to setOpen and columnData[2] to
        // setStatusOk, and an id with no matching branch below is skipped without error.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each value is cast to its column's type: id 0 expects a TaskStatisticKey, id 1 a
            // String, id 2 a Date and ids 3 to 41 an Integer. A wrong type throws
            // ClassCastException midway, leaving dataRow partly filled and not added, while a null
            // slot passes any cast and its setter receives null.
            if (columnId == TaskStatisticListAlias.i_ID) {
                dataRow.setId((TaskStatisticKey) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_CONTEXT) {
                dataRow.setContext((String) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STAT_DATE) {
                dataRow.setStatDate((Date) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_OPEN) {
                dataRow.setOpen((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_CREATED) {
                dataRow.setCreated((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_CLOSED) {
                dataRow.setClosed((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_EDITED) {
                dataRow.setEdited((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_OK) {
                dataRow.setStatusOk((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_NOT_STARTED) {
                dataRow.setStatusNotStarted((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_ALERT) {
                dataRow.setStatusAlert((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_WARNING) {
                dataRow.setStatusWarning((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_COMPLETE) {
                dataRow.setStatusComplete((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_PRIORITY_HIGHEST) {
                dataRow.setPriorityHighest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_PRIORITY_HIGH) {
                dataRow.setPriorityHigh((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_PRIORITY_MEDIUM) {
                dataRow.setPriorityMedium((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_PRIORITY_LOW) {
                dataRow.setPriorityLow((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_PRIORITY_LOWEST) {
                dataRow.setPriorityLowest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_LOWEST) {
                // From here each status has five per-priority branches running lowest to highest,
                // while the plain priority branches above run highest to lowest; branch order does
                // not change the result because the id constants are distinct, so each id matches
                // at most one branch.
                dataRow.setStatusAlertPriorityLowest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_LOW) {
                dataRow.setStatusAlertPriorityLow((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_MEDIUM) {
                dataRow.setStatusAlertPriorityMedium((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_HIGH) {
                dataRow.setStatusAlertPriorityHigh((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_HIGHEST) {
                dataRow.setStatusAlertPriorityHighest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_LOWEST) {
                dataRow.setStatusCompletePriorityLowest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_LOW) {
                dataRow.setStatusCompletePriorityLow((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_MEDIUM) {
                dataRow.setStatusCompletePriorityMedium((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_HIGH) {
                dataRow.setStatusCompletePriorityHigh((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_HIGHEST) {
                dataRow.setStatusCompletePriorityHighest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_OK_PRIORITY_LOWEST) {
                dataRow.setStatusOkPriorityLowest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_OK_PRIORITY_LOW) {
                dataRow.setStatusOkPriorityLow((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_OK_PRIORITY_MEDIUM) {
                dataRow.setStatusOkPriorityMedium((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_OK_PRIORITY_HIGH) {
                dataRow.setStatusOkPriorityHigh((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_OK_PRIORITY_HIGHEST) {
                dataRow.setStatusOkPriorityHighest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_LOWEST) {
                dataRow.setStatusNotStartedPriorityLowest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_LOW) {
                dataRow.setStatusNotStartedPriorityLow((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_MEDIUM) {
                dataRow.setStatusNotStartedPriorityMedium((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_HIGH) {
                dataRow.setStatusNotStartedPriorityHigh((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_HIGHEST) {
                dataRow.setStatusNotStartedPriorityHighest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_LOWEST) {
                dataRow.setStatusWarningPriorityLowest((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_LOW) {
                dataRow.setStatusWarningPriorityLow((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_MEDIUM) {
                dataRow.setStatusWarningPriorityMedium((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_HIGH) {
                dataRow.setStatusWarningPriorityHigh((Integer) columnData[i]);
            } else if (columnId == TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_HIGHEST) {
                dataRow.setStatusWarningPriorityHighest((Integer) columnData[i]);
            }
        }
        // The row joins the list only after every column has been set, and goes through the
        // overriding add, so the row type is checked once more.
        add((E) dataRow);
        // Returns the very instance that was filled; when a caller supplies dataRow, that object
        // is now held by the list, so later changes to it show through the list.
        return (E) dataRow;
    }

    /**
     * Delegates to the alias table, which throws IllegalArgumentException for an id it does not
     * hold; for example id 16 gives "priorityLowest".
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return TaskStatisticListAlias.getColumnName(columnId);
    }

    /**
     * Delegates to the alias table; an unknown name, or null, throws InvalidColumnNameException,
     * and "statusWarning" gives 10.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return TaskStatisticListAlias.getColumnId(columnName);
    }
}
