/*
 * Holds field rows in a CustomDataList and maps column ids to names through FieldListAlias. A row
 * is built in one of two ways: addRow copies each value of an Object array into the matching
 * FieldRow setter, in the order given by getAvailableColumns, or a finished row is passed to add,
 * which accepts only FieldRow instances. getColumnName and getColumnId delegate to FieldListAlias,
 * so the list and FieldRow.getColumnDataById use one id scheme.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.FieldKey;

import java.io.Serializable;

/**
 * List of FieldRow objects; columns are named by FieldListAlias.
 */
@SuppressWarnings("unchecked")
public class FieldList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -491256232429274652L;

    /**
     * Only FieldRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        FieldRow dataRow = (FieldRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return FieldRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new FieldRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, FieldRow dataRow) {
        // A null array, or one whose length differs from the column count, is refused before any
        // setter runs, so the passed row is left untouched and is not added.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // columnData is positional: entry i belongs to the column id at index i. With available
        // columns {1, 5}, columnData[0] goes to setName and columnData[1] goes to setIsRequired. A
        // value of the wrong type fails its cast with ClassCastException, and an id not matched
        // below leaves its field unset.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == FieldListAlias.i_ID) {
                dataRow.setId((FieldKey) columnData[i]);
            } else if (columnId == FieldListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == FieldListAlias.i_FIELD_TYPE) {
                dataRow.setFieldType((String) columnData[i]);
            } else if (columnId == FieldListAlias.i_VALUE_TYPE) {
                dataRow.setValueType((String) columnData[i]);
            } else if (columnId == FieldListAlias.i_DISPLAY_TYPE) {
                dataRow.setDisplayType((String) columnData[i]);
            } else if (columnId == FieldListAlias.i_IS_REQUIRED) {
                dataRow.setIsRequired((Boolean) columnData[i]);
            } else if (columnId == FieldListAlias.i_IS_DISABLED) {
                dataRow.setIsDisabled((Boolean) columnData[i]);
            }
        }
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return FieldListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return FieldListAlias.getColumnId(columnName);
    }
}
