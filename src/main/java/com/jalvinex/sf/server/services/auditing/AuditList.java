/*
 * A typed list of AuditRow objects that builds rows from positional column arrays and resolves
 * column names and ids through AuditListAlias. addRow pairs each value of the array with the id at
 * the same position in getAvailableColumns and copies it into the row through the matching setter.
 * It then adds the row through add, which rejects anything that is not an AuditRow.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of AuditRow objects; columns are named by AuditListAlias.
 */
@SuppressWarnings("unchecked")
public class AuditList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1953079052927076272L;

    /**
     * Only AuditRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        AuditRow dataRow = (AuditRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return AuditRow.class;
    }

    /**
     * Builds a new empty AuditRow and fills it through the two-argument addRow.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new AuditRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, AuditRow dataRow) {
        // A null array, or a length other than getColumnCount, is refused with a bare
        // IllegalArgumentException before the row is filled.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Position i of columnData belongs to columnIds[i]: with available ids {1, 4},
        // columnData[0] becomes the operation and columnData[1] the creation date. A value of the
        // wrong type fails its cast with ClassCastException, leaving the row partly filled and not
        // added; null passes every cast and is stored as null; ids without a branch here are
        // skipped.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == AuditListAlias.i_OBJECT_ID) {
                dataRow.setObjectId((ObjectKey) columnData[i]);
            } else if (columnId == AuditListAlias.i_OPERATION) {
                dataRow.setOperation((String) columnData[i]);
            } else if (columnId == AuditListAlias.i_CREATED_BY) {
                dataRow.setCreatedBy((String) columnData[i]);
            } else if (columnId == AuditListAlias.i_CREATOR_FULL_NAME) {
                dataRow.setCreatorFullName((String) columnData[i]);
            } else if (columnId == AuditListAlias.i_DATE_CREATED) {
                dataRow.setDateCreated((Date) columnData[i]);
            } else if (columnId == AuditListAlias.i_AUDITING_CHANGES) {
                dataRow.setAuditingChanges((AuditChange[]) columnData[i]);
            }
        }
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * AuditListAlias reports an unknown id with IllegalArgumentException.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return AuditListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return AuditListAlias.getColumnId(columnName);
    }
}
