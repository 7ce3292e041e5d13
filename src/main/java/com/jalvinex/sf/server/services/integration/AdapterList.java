/*
 * Table of adapter rows with two columns, adapter name and category name. addRow fills an
 * AdapterRow from an Object array by pairing each position with an available column id, and add
 * accepts only AdapterRow instances. Names and ids are resolved through AdapterListAlias.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;

/**
 * List of AdapterRow objects; columns are named by AdapterListAlias.
 */
@SuppressWarnings("unchecked")
public class AdapterList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1131010177555278714L;

    /**
     * Only AdapterRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        AdapterRow dataRow = (AdapterRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return AdapterRow.class;
    }

    public E addRow(Object[] columnData) {
        // Each call builds a new AdapterRow.
        return addRow(columnData, new AdapterRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, AdapterRow dataRow) {
        // A null array, or a length other than the column count, is refused before the row is
        // touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // For example, with only category name available (id 1), {"cat"} sets categoryName to
        // "cat" and leaves adapterName as it was. An id matching neither branch is skipped.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == AdapterListAlias.i_ADAPTER_NAME) {
                dataRow.setAdapterName((String) columnData[i]);
            } else if (columnId == AdapterListAlias.i_CATEGORY_NAME) {
                dataRow.setCategoryName((String) columnData[i]);
            }
        }
        // Routing the row through add keeps the AdapterRow check in one place.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return AdapterListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return AdapterListAlias.getColumnId(columnName);
    }
}
