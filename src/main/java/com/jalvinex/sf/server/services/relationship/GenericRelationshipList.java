/*
 * Keeps relationship rows in a CustomDataList and builds them from arrays of column values. addRow
 * maps each value onto a GenericRelationshipRow setter by the column id at the same position, then
 * routes the row through add, which checks its class before passing it on. Column names and ids
 * are translated in both directions by GenericRelationshipListAlias.
 */
package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.RelationshipKey;

import java.io.Serializable;

/**
 * List of GenericRelationshipRow objects; columns are named by GenericRelationshipListAlias.
 */
@SuppressWarnings("unchecked")
public class GenericRelationshipList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 542843861742362981L;

    /**
     * Only GenericRelationshipRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        GenericRelationshipRow dataRow = (GenericRelationshipRow) row;
        // The cast above is only a check; the row is passed on as it came, and true is returned
        // for every row that passes it.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return GenericRelationshipRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new GenericRelationshipRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, GenericRelationshipRow dataRow) {
        // Each value is matched to a column by position, so the array must hold exactly one entry
        // per column; a null or wrongly sized array is refused before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Example: if the available ids are i_ID and i_TARGET_ID, columnData[0] becomes the row id
        // and columnData[1] the target id; an id not among the eight handled here is skipped, and
        // a value of the wrong class throws ClassCastException.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == GenericRelationshipListAlias.i_ID) {
                dataRow.setId((RelationshipKey) columnData[i]);
            } else if (columnId == GenericRelationshipListAlias.i_ORIGIN_ID) {
                dataRow.setOriginId((ObjectKey) columnData[i]);
            } else if (columnId == GenericRelationshipListAlias.i_ORIGIN_TITLE) {
                dataRow.setOriginTitle((String) columnData[i]);
            } else if (columnId == GenericRelationshipListAlias.i_TARGET_ID) {
                dataRow.setTargetId((ObjectKey) columnData[i]);
            } else if (columnId == GenericRelationshipListAlias.i_TARGET_TITLE) {
                dataRow.setTargetTitle((String) columnData[i]);
            } else if (columnId == GenericRelationshipListAlias.i_RELATIONSHIP_TYPE_NAME) {
                dataRow.setRelationshipTypeName((String) columnData[i]);
            } else if (columnId == GenericRelationshipListAlias.i_FORWARD_DESCRIPTION) {
                dataRow.setForwardDescription((String) columnData[i]);
            } else if (columnId == GenericRelationshipListAlias.i_BACK_DESCRIPTION) {
                dataRow.setBackDescription((String) columnData[i]);
            }
        }
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id surfaces as the IllegalArgumentException thrown by the alias.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return GenericRelationshipListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return GenericRelationshipListAlias.getColumnId(columnName);
    }
}
