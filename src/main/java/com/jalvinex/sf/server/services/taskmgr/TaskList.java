/*
 * Holds task rows in a typed list built on CustomDataList and turns positional column arrays into
 * TaskRow objects. addRow(Object[]) creates an empty TaskRow and hands it to addRow(Object[],
 * TaskRow). That method reads the inherited getAvailableColumns ids, copies each array slot into
 * the matching setter, then routes the row through add. Column names and ids come from
 * TaskListAlias, so the branches here, the TaskListAlias constants and TaskRow.getColumnDataById
 * must agree on the same 25 ids.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TaskGroupKey;
import com.jalvinex.sf.server.types.TaskKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of TaskRow objects; columns are named by TaskListAlias.
 */
@SuppressWarnings("unchecked")
public class TaskList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    /**
     * A fixed stream version for Java serialization, so lists written before a recompile still
     * read back while this value stays unchanged.
     */
    private static final long serialVersionUID = -331237721460484095L;

    /**
     * Only TaskRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // This cast is the only type check, because the cast back to E on the next line is
        // unchecked and erased at run time.
        TaskRow dataRow = (TaskRow) row;
        super.add((E) dataRow);
        // The result of super.add is ignored, so any call that gets past the cast reports true.
        return true;
    }

    public Class getRowClass() {
        return TaskRow.class;
    }

    /**
     * Starts from a fresh TaskRow, so any column not listed by getAvailableColumns stays null in
     * the new row.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new TaskRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, TaskRow dataRow) {
        // The array must have exactly getColumnCount entries, and a null or wrongly sized array is
        // refused before any setter runs, leaving the passed row untouched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Slot i of columnData belongs to columnIds[i], not to column id i: with available columns
        // {9, 11}, the array {"Fix login", "open"} sets title to "Fix login" and status to "open".
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each branch casts to the setter's declared type, and an id that matches no branch is
            // skipped. A null slot passes the cast and stores null. A value of the wrong type
            // throws ClassCastException after earlier columns are already set, so the row is left
            // partly filled and is not added.
            if (columnId == TaskListAlias.i_ID) {
                dataRow.setId((TaskKey) columnData[i]);
            } else if (columnId == TaskListAlias.i_PROJECT_PATH) {
                dataRow.setProjectPath((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((ProjectKey) columnData[i]);
            } else if (columnId == TaskListAlias.i_FOLDER_ID) {
                dataRow.setFolderId((TaskGroupKey) columnData[i]);
            } else if (columnId == TaskListAlias.i_FOLDER_PATH) {
                dataRow.setFolderPath((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_CREATED_BY_USERNAME) {
                dataRow.setCreatedByUsername((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_CREATED_BY_FULL_NAME) {
                dataRow.setCreatedByFullName((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_STATUS) {
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_PRIORITY) {
                // Priority and the two hour columns take Integer, so a Long or Short in the slot
                // fails the cast.
                dataRow.setPriority((Integer) columnData[i]);
            } else if (columnId == TaskListAlias.i_ESTIMATED_HOURS) {
                dataRow.setEstimatedHours((Integer) columnData[i]);
            } else if (columnId == TaskListAlias.i_REQUIRED_HOURS) {
                dataRow.setRequiredHours((Integer) columnData[i]);
            } else if (columnId == TaskListAlias.i_START_DATE) {
                dataRow.setStartDate((Date) columnData[i]);
            } else if (columnId == TaskListAlias.i_END_DATE) {
                dataRow.setEndDate((Date) columnData[i]);
            } else if (columnId == TaskListAlias.i_ASSIGNED_TO_USERNAME) {
                dataRow.setAssignedToUsername((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_ASSIGNED_TO_FULL_NAME) {
                dataRow.setAssignedToFullName((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_ACCOMPLISHED) {
                dataRow.setAccomplished((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_PLANNED) {
                dataRow.setPlanned((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_ISSUES) {
                dataRow.setIssues((String) columnData[i]);
            } else if (columnId == TaskListAlias.i_INCLUDE_WEEKENDS) {
                dataRow.setIncludeWeekends((Boolean) columnData[i]);
            } else if (columnId == TaskListAlias.i_MONITORING_USER_ID) {
                dataRow.setMonitoringUserId((UserKey) columnData[i]);
            } else if (columnId == TaskListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        // Goes through the overridden add, so the TaskRow cast there and the inherited add both
        // apply to rows built here.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id surfaces as the IllegalArgumentException thrown by
     * TaskListAlias.getColumnName.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return TaskListAlias.getColumnName(columnId);
    }

    /**
     * The lookup is an exact, case-sensitive match: "title" gives 9, while "Title" fails with
     * InvalidColumnNameException.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return TaskListAlias.getColumnId(columnName);
    }
}
