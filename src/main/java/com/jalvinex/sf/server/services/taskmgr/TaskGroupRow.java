/*
 * Carries one task group's status and status rollup alongside the folder data held by FolderRow.
 * getColumnDataById answers those two column ids and leaves every other id to FolderRow. equals
 * and toString likewise add the two fields to what FolderRow provides.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;

import java.io.Serializable;

/**
 * One task group of a TaskGroupList.
 */
public class TaskGroupRow extends FolderRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -930547916540696405L;

    private String status;
    private String statusRollup;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusRollup() {
        return statusRollup;
    }

    public void setStatusRollup(String statusRollup) {
        this.statusRollup = statusRollup;
    }

    /**
     * @param columnId a column id of TaskGroupListAlias
     * @return the value of that column
     */
    public Object getColumnDataById(int columnId) {
        // These ids come from TaskGroupListAlias, the same ones TaskGroupList.addRow uses to fill
        // the two fields.
        if (columnId == TaskGroupListAlias.i_STATUS) {
            return getStatus();
        } else if (columnId == TaskGroupListAlias.i_STATUS_ROLLUP) {
            return getStatusRollup();
        }
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        // Comparing getClass() makes a subclass instance unequal to a plain TaskGroupRow, and
        // because it runs before the cast below, that cast cannot fail.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        TaskGroupRow otherRow = (TaskGroupRow) object;
        return DOUtil.compare(status, otherRow.status)
                && DOUtil.compare(statusRollup, otherRow.statusRollup);
    }

    /**
     * Rows that differ only in status or status rollup get the same hash code; that is allowed,
     * because equals only adds checks on top of super.equals.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "[TaskGroupRow " + "status = " + status
                + ", " + "statusRollup = " + statusRollup
                + ", " + super.toString() + "]";
    }
}
