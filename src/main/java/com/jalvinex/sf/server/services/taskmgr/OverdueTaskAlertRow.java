/*
 * Stores one overdue task alert as four fields, each with a plain getter and setter and none
 * checked on set. getColumnDataById reads a field by its OverdueTaskAlertListAlias id. equals
 * compares the inherited state and then all four fields, and toString prints them followed by the
 * inherited text.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.TaskKey;

import java.io.Serializable;

/**
 * An overdue task and for how many days it is overdue.
 */
public class OverdueTaskAlertRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -1585873036666559523L;

    private TaskKey taskId;
    private String title;
    private Integer daysOverdue;
    private String assignedToUsername;

    public TaskKey getTaskId() {
        return taskId;
    }

    public void setTaskId(TaskKey taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDaysOverdue() {
        return daysOverdue;
    }

    public void setDaysOverdue(Integer daysOverdue) {
        this.daysOverdue = daysOverdue;
    }

    public String getAssignedToUsername() {
        return assignedToUsername;
    }

    public void setAssignedToUsername(String assignedToUsername) {
        this.assignedToUsername = assignedToUsername;
    }

    /**
     * @param columnId a column id of OverdueTaskAlertListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Case labels are the alias's compile-time id constants, so ids 0 to 3 select task key,
        // title, days overdue and assignee name in that order.
        switch (columnId) {
            case OverdueTaskAlertListAlias.i_TASK_ID:
                return getTaskId();
            case OverdueTaskAlertListAlias.i_TITLE:
                return getTitle();
            case OverdueTaskAlertListAlias.i_DAYS_OVERDUE:
                return getDaysOverdue();
            case OverdueTaskAlertListAlias.i_ASSIGNED_TO_USERNAME:
                return getAssignedToUsername();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Requires the exact same class, not a subclass, and equal inherited state before any
        // field is compared.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        OverdueTaskAlertRow otherRow = (OverdueTaskAlertRow) object;
        // All four fields must match under DOUtil.compare for the rows to be equal.
        return DOUtil.compare(taskId, otherRow.taskId)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(daysOverdue, otherRow.daysOverdue)
                && DOUtil.compare(assignedToUsername, otherRow.assignedToUsername);
    }

    public int hashCode() {
        // Only the inherited state feeds the hash; the four fields here do not change it, so rows
        // differing only in them share a hash.
        return super.hashCode();
    }

    public String toString() {
        return "[OverdueTaskAlertRow " + "taskId = " + taskId
                + ", " + "title = " + title
                + ", " + "daysOverdue = " + daysOverdue
                + ", " + "assignedToUsername = " + assignedToUsername
                + ", " + super.toString() + "]";
    }
}
