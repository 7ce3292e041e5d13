/*
 * Collects rows describing integrated applications for the pluggable service, and can build each
 * row from an array of column values. addRow pairs array positions with the list's available
 * column ids, sets the matching field of a PluggableComponentRow, and then passes the row to add.
 * add accepts link rows as they are and casts every other row to PluggableComponentRow.
 * PluggableComponentListAlias translates column names and ids for both the list and its rows.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.PluggableComponentKey;

import java.io.Serializable;

/**
 * List of PluggableComponentRow objects; columns are named by PluggableComponentListAlias.
 */
@SuppressWarnings("unchecked")
public class PluggableComponentList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 6396693889707488L;

    /**
     * Only PluggableComponentRow objects are held, or the LinkPluggableComponentRow objects of the
     * applications' links into projects (as the pluggable service lists them for all projects); any
     * other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The instanceof test runs first, so link rows skip the cast. The cast happens before
        // super.add, so a rejected row leaves the list unchanged.
        super.add(row instanceof LinkPluggableComponentRow ? row : (E) (PluggableComponentRow) row);
        // Returns true whenever the call does not throw; the superclass's result is not consulted.
        return true;
    }

    public Class getRowClass() {
        return PluggableComponentRow.class;
    }

    public E addRow(Object[] columnData) {
        // A fresh PluggableComponentRow is used each time, so every call adds a new row.
        return addRow(columnData, new PluggableComponentRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, PluggableComponentRow dataRow) {
        // A null array, or one whose length is not exactly getColumnCount(), is refused before any
        // field is set.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Position i of columnData belongs to the i-th available column, not to the column id with
        // value i. Example: with available columns {1, 6} (name, enabled), columnData {"App",
        // Boolean.TRUE} sets name to "App" and enabled to true.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each value is cast to its field's type, so a value of the wrong type throws
            // ClassCastException and the row is never added. Null is accepted for every column,
            // and an id that matches none of the seven branches is skipped.
            if (columnId == PluggableComponentListAlias.i_ID) {
                dataRow.setId((PluggableComponentKey) columnData[i]);
            } else if (columnId == PluggableComponentListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == PluggableComponentListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == PluggableComponentListAlias.i_PREFIX) {
                dataRow.setPrefix((String) columnData[i]);
            } else if (columnId == PluggableComponentListAlias.i_CATEGORY) {
                dataRow.setCategory((String) columnData[i]);
            } else if (columnId == PluggableComponentListAlias.i_IS_SEARCH_SUPPORTED) {
                dataRow.setIsSearchSupported((Boolean) columnData[i]);
            } else if (columnId == PluggableComponentListAlias.i_ENABLED) {
                dataRow.setEnabled((Boolean) columnData[i]);
            }
        }
        // The row goes through add, so the same type check applies as for rows added directly.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * Delegating to the alias class keeps the list, its rows and callers on the same name and id
     * pairs.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return PluggableComponentListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return PluggableComponentListAlias.getColumnId(columnName);
    }
}
