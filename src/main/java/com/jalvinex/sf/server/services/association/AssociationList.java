/*
 * Holds association rows as a typed list and builds each row from positional column data. addRow
 * takes one value per available column, sets the matching AssociationRow property by the column id
 * from AssociationListAlias, and adds the row through add, which refuses any row that is not an
 * AssociationRow. Column name and id lookups are handed to AssociationListAlias so the superclass
 * can translate between them.
 */
package com.jalvinex.sf.server.services.association;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of AssociationRow objects; columns are named by AssociationListAlias.
 */
@SuppressWarnings("unchecked")
public class AssociationList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 480105240125986540L;

    /**
     * Only AssociationRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast is the type check, so super.add is reached only for AssociationRow rows; true
        // is returned whatever super.add returns.
        AssociationRow dataRow = (AssociationRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return AssociationRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new AssociationRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, AssociationRow dataRow) {
        // A null array, or one whose length differs from getColumnCount, is refused with
        // IllegalArgumentException before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // columnData[i] goes to the i-th available column id. For example, available ids {0, 2}
        // put columnData[0] into id and columnData[1] into targetId. An id matching no branch is
        // skipped, and a value of the wrong type throws ClassCastException.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == AssociationListAlias.i_ID) {
                dataRow.setId((String) columnData[i]);
            } else if (columnId == AssociationListAlias.i_ORIGIN_ID) {
                dataRow.setOriginId((ObjectKey) columnData[i]);
            } else if (columnId == AssociationListAlias.i_TARGET_ID) {
                dataRow.setTargetId((ObjectKey) columnData[i]);
            } else if (columnId == AssociationListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == AssociationListAlias.i_DATE_CREATED) {
                dataRow.setDateCreated((Date) columnData[i]);
            } else if (columnId == AssociationListAlias.i_CREATED_BY) {
                dataRow.setCreatedBy((String) columnData[i]);
            }
        }
        // The row is added only after every column is set, so an exception above leaves the list
        // unchanged.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return AssociationListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return AssociationListAlias.getColumnId(columnName);
    }
}
