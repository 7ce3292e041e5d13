/*
 * Keeps linked-application rows in an item list and fills them from raw column arrays. Each array
 * value goes to the setter of the column at the same position among the available columns, and the
 * inherited list then takes the row. Column names and ids are translated through
 * LinkedApplicationListAlias.
 */
package com.jalvinex.sf.server.services.linkedapplication;

import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.services.core.ItemList;
import com.jalvinex.sf.server.services.core.ItemRow;
import com.jalvinex.sf.server.types.StoredFileKey;

import java.io.Serializable;

/**
 * List of LinkedApplicationRow objects; columns are named by LinkedApplicationListAlias.
 */
@SuppressWarnings("unchecked")
public class LinkedApplicationList<E extends ItemRow> extends ItemList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -561077034479596360L;

    /**
     * Only LinkedApplicationRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        LinkedApplicationRow dataRow = (LinkedApplicationRow) row;
        // The cast back to E is unchecked, which the class-level annotation silences; add always
        // reports true.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return LinkedApplicationRow.class;
    }

    public E addRow(Object[] columnData) {
        // Each call fills a new LinkedApplicationRow.
        return addRow(columnData, new LinkedApplicationRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, LinkedApplicationRow dataRow) {
        // The array must give exactly one value per column; a null array or a length mismatch
        // raises IllegalArgumentException before any value is set.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // An if/else chain rather than a switch, because the alias ids are computed when the
            // alias class initializes and are not constant expressions. Ids of the inherited item
            // columns match no branch here. The display-order and both Boolean columns unbox into
            // primitives, so a null value in those positions raises NullPointerException.
            if (columnId == LinkedApplicationListAlias.i_APPLICATION_URL) {
                dataRow.setApplicationUrl((String) columnData[i]);
            } else if (columnId == LinkedApplicationListAlias.i_APPLICATION_TYPE) {
                dataRow.setApplicationType((String) columnData[i]);
            } else if (columnId == LinkedApplicationListAlias.i_ICON_KEY) {
                dataRow.setIconKey((StoredFileKey) columnData[i]);
            } else if (columnId == LinkedApplicationListAlias.i_DISPLAY_ORDER) {
                dataRow.setDisplayOrder((Integer) columnData[i]);
            } else if (columnId == LinkedApplicationListAlias.i_SINGLE_SIGNON_ENABLED) {
                dataRow.setSingleSignonEnabled((Boolean) columnData[i]);
            } else if (columnId == LinkedApplicationListAlias.i_VISIBLE) {
                dataRow.setVisible((Boolean) columnData[i]);
            } else if (columnId == LinkedApplicationListAlias.i_TOOLTYPE) {
                dataRow.setTooltype((String) columnData[i]);
            }
        }
        // The row goes to the inherited addRow with the same array only after its own fields are
        // set.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return LinkedApplicationListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return LinkedApplicationListAlias.getColumnId(columnName);
    }
}
