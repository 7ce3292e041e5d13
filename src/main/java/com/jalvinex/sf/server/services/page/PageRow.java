/*
 * Adds the visible and freeForm flags of one page to the folder fields of FolderRow.
 * getColumnDataById answers the two PageListAlias ids and passes every other id to FolderRow.
 * equals compares both flags after the class check and FolderRow.equals.
 */
package com.jalvinex.sf.server.services.page;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;

import java.io.Serializable;

/**
 * One page of a PageList.
 */
public class PageRow extends FolderRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 1391615352184231358L;

    private Boolean visible;
    private Boolean freeForm;

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getFreeForm() {
        return freeForm;
    }

    public void setFreeForm(Boolean freeForm) {
        this.freeForm = freeForm;
    }

    /**
     * @param columnId a column id of PageListAlias
     * @return the value of that column
     */
    public Object getColumnDataById(int columnId) {
        // Page ids are tried before the superclass. PageListAlias keeps them apart from folder ids
        // by starting at FolderListAlias.getNextColumnId().
        if (columnId == PageListAlias.i_VISIBLE) {
            return getVisible();
        } else if (columnId == PageListAlias.i_FREE_FORM) {
            return getFreeForm();
        }
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        PageRow otherRow = (PageRow) object;
        return DOUtil.compare(visible, otherRow.visible)
                && DOUtil.compare(freeForm, otherRow.freeForm);
    }

    /**
     * Uses only the FolderRow hash. Rows that differ only in the two flags share a hash code,
     * which stays consistent with equals.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "[PageRow " + "visible = " + visible
                + ", " + "freeForm = " + freeForm
                + ", " + super.toString() + "]";
    }
}
