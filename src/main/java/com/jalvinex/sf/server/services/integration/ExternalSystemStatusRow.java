/*
 * Adds a status column to the inherited external-system row: the status is read by column id and
 * counted in equality and in the text form, while the hash code stays the inherited one.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.DOUtil;

import java.io.Serializable;

/**
 * One row of a ExternalSystemStatusList.
 */
public class ExternalSystemStatusRow extends ExternalSystemRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -726299009496687196L;

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param columnId a column id of ExternalSystemStatusListAlias
     * @return the value of that column
     */
    public Object getColumnDataById(int columnId) {
        // Only the status id is answered here; every other id goes to the inherited row.
        if (columnId == ExternalSystemStatusListAlias.i_STATUS) {
            return getStatus();
        }
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        // Rows of different classes never match, even when their inherited fields agree.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        ExternalSystemStatusRow otherRow = (ExternalSystemStatusRow) object;
        return DOUtil.compare(status, otherRow.status);
    }

    public int hashCode() {
        // The status plays no part in the hash code here, only the inherited state.
        return super.hashCode();
    }

    public String toString() {
        return "[ExternalSystemStatusRow " + "status = " + status
                + ", " + super.toString() + "]";
    }
}
