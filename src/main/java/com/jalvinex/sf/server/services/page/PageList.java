/*
 * Stores page rows in a FolderList and builds them from flat column arrays. addRow sets the two
 * page flags by their PageListAlias ids, then passes the same array and row to the FolderList
 * overload. Name and id lookups go through PageListAlias, which falls back to the folder columns.
 */
package com.jalvinex.sf.server.services.page;

import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;

/**
 * List of PageRow objects; columns are named by PageListAlias.
 */
@SuppressWarnings("unchecked")
public class PageList<E extends FolderRow> extends FolderList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 1391615352184231359L;

    /**
     * Only PageRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        PageRow dataRow = (PageRow) row;
        // The cast above runs first, so a row of the wrong type fails before anything is added.
        // True is returned whatever super.add reports.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return PageRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new PageRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, PageRow dataRow) {
        // A null array, or one longer or shorter than getColumnCount, throws
        // IllegalArgumentException before the row is changed.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Position i in columnData belongs to the i-th available column id, not to the id
            // itself. A value that is not a Boolean throws ClassCastException, and null is stored
            // as null.
            if (columnId == PageListAlias.i_VISIBLE) {
                dataRow.setVisible((Boolean) columnData[i]);
            } else if (columnId == PageListAlias.i_FREE_FORM) {
                dataRow.setFreeForm((Boolean) columnData[i]);
            }
        }
        // The same array and the partly filled row then go to the FolderList addRow overload.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return PageListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return PageListAlias.getColumnId(columnName);
    }
}
