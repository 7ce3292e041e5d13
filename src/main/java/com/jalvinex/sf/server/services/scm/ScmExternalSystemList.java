package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.services.integration.ExternalSystemList;
import com.jalvinex.sf.server.services.integration.ExternalSystemRow;

import java.io.Serializable;

/**
 * List of ScmExternalSystemRow objects; columns are named by ScmExternalSystemListAlias.
 */
@SuppressWarnings("unchecked")
public class ScmExternalSystemList<E extends ExternalSystemRow> extends ExternalSystemList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -2073988376383956175L;

    /**
     * Only ScmExternalSystemRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        ScmExternalSystemRow dataRow = (ScmExternalSystemRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ScmExternalSystemRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new ScmExternalSystemRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, ScmExternalSystemRow dataRow) {
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
        }
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ScmExternalSystemListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ScmExternalSystemListAlias.getColumnId(columnName);
    }
}
