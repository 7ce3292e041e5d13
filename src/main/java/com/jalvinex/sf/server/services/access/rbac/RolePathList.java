/*
 * Holds RolePathRow rows and builds them from arrays of column values. The array's order follows
 * getAvailableColumns. Column names and ids are resolved through RolePathListAlias.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

/**
 * List of RolePathRow objects; columns are named by RolePathListAlias.
 */
@SuppressWarnings("unchecked")
public class RolePathList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 602501774583685781L;

    /**
     * Only RolePathRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast throws ClassCastException for any other row type before anything is added; true
        // is returned whenever the cast succeeds.
        RolePathRow dataRow = (RolePathRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return RolePathRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new RolePathRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, RolePathRow dataRow) {
        // A null array, or one whose length differs from getColumnCount(), is refused before the
        // row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Value i goes to the column with id columnIds[i]. For example, with columns {1, 4} and
        // data {"Admin", "/p"}, title becomes "Admin" and value becomes "/p", while id,
        // description and type stay unset. A value of the wrong type throws ClassCastException.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == RolePathListAlias.i_ID) {
                dataRow.setId((RoleKey) columnData[i]);
            } else if (columnId == RolePathListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == RolePathListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == RolePathListAlias.i_TYPE) {
                dataRow.setType((String) columnData[i]);
            } else if (columnId == RolePathListAlias.i_VALUE) {
                dataRow.setValue((String) columnData[i]);
            }
        }
        // Goes through add, so an override of add in this class or a subclass still sees every
        // built row.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return RolePathListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return RolePathListAlias.getColumnId(columnName);
    }
}
