/*
 * Stores ChangePreferenceRow objects in a CustomDataList and builds them from positional column
 * arrays. addRow pairs each entry of columnData with the column id at the same index in
 * getAvailableColumns, sets the matching row property, then appends the row through add, which
 * insists on a ChangePreferenceRow. Column names and ids are translated by
 * ChangePreferenceListAlias, and getRowClass names the row type for the base list.
 */
package com.jalvinex.sf.server.services.changeapproval;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ChangePreferenceKey;

import java.io.Serializable;

/**
 * Change preference CustomDataList
 */
public class ChangePreferenceList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    /**
     * Version ID for serialization
     */
    private static final long serialVersionUID = 5730510885866795759L;

    /*
     * @see Collection#add(Object)
     */
    @Override
    public boolean add(E o) {
        // The cast rejects any other CustomDataRow with a ClassCastException before it reaches the
        // list; the method reports true whatever the superclass add returns.
        ChangePreferenceRow dataRow = (ChangePreferenceRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * 
     * @see CustomDataList#getRowClass()
     */
    public Class getRowClass() {
        return ChangePreferenceRow.class;
    }

    @Override
    public E addRow(Object[] columnData) {
        // Fills a new, empty row; the two-argument form lets a caller supply the row to fill
        // instead.
        return addRow(columnData, new ChangePreferenceRow());
    }

    public E addRow(Object[] columnData, ChangePreferenceRow dataRow) {
        // A null array or one whose length differs from getColumnCount is rejected before anything
        // is set, so no partial row is added.
        if ((columnData == null) || (columnData.length != getColumnCount())) {
            throw new IllegalArgumentException();
        } else {
            int[] columnIds = getAvailableColumns();
            for (int i = 0; i < columnIds.length; i++) {
                int columnId = columnIds[i];
                // If the available columns are i_CONTEXT then i_PREFERENCE_VALUE, columnData {"c",
                // "v"} sets context to "c" and preferenceValue to "v" and leaves the other
                // properties as they were; an id with no case here is skipped, and an entry of the
                // wrong type throws ClassCastException.
                switch (columnId) {
                case ChangePreferenceListAlias.i_ID:
                    dataRow.setId((ChangePreferenceKey) columnData[i]);
                    break;
                case ChangePreferenceListAlias.i_CONTEXT:
                    dataRow.setContext((String) columnData[i]);
                    break;
                case ChangePreferenceListAlias.i_PREFERENCE_NAME:
                    dataRow.setPreferenceName((String) columnData[i]);
                    break;
                case ChangePreferenceListAlias.i_PREFERENCE_VALUE:
                    dataRow.setPreferenceValue((String) columnData[i]);
                    break;
                case ChangePreferenceListAlias.i_OBJECT_TYPE_STRING:
                    dataRow.setObjectTypeString((String) columnData[i]);
                    break;
                }
            }
            // Appended through this class's add, so the same row instance is both stored in the
            // list and returned.
            add((E) dataRow);

            return (E) dataRow;
        }
    }

    /**
     * @see CustomDataList#getColumnName(int)
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ChangePreferenceListAlias.getColumnName(columnId);
    }

    /**
     * @see CustomDataList#getColumnId(String)
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ChangePreferenceListAlias.getColumnId(columnName);
    }
}
