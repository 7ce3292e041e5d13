/*
 * Holds comment rows and builds them from arrays of column values. addRow walks the list's
 * available column ids, defined in CommentListAlias, and sets the matching CommentRow field from
 * the value at the same array position. It then appends the row through add, which admits only
 * CommentRow instances. Column names and ids are resolved by delegating to CommentListAlias.
 */
package com.jalvinex.sf.server.services.comment;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.CommentKey;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of CommentRow objects; columns are named by CommentListAlias.
 */
@SuppressWarnings("unchecked")
public class CommentList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 252905112623318566L;

    /**
     * Only CommentRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast makes a row of the wrong class fail before the superclass stores anything; the
        // result of super.add is not passed on.
        CommentRow dataRow = (CommentRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return CommentRow.class;
    }

    public E addRow(Object[] columnData) {
        // Supplies a fresh, empty row for the overload below to fill.
        return addRow(columnData, new CommentRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, CommentRow dataRow) {
        // A null array, or one whose length differs from the column count, is refused before any
        // field is set, so a bad call leaves the list unchanged.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            // Value i goes to column columnIds[i]. With available columns [i_DESCRIPTION, i_ID],
            // columnData[0] becomes the description and columnData[1] the id. A value of the wrong
            // type fails its cast with ClassCastException, leaving the row partly filled and not
            // added.
            int columnId = columnIds[i];
            if (columnId == CommentListAlias.i_ID) {
                dataRow.setId((CommentKey) columnData[i]);
            } else if (columnId == CommentListAlias.i_OBJECT_ID) {
                dataRow.setObjectId((ObjectKey) columnData[i]);
            } else if (columnId == CommentListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == CommentListAlias.i_CREATED_BY) {
                dataRow.setCreatedBy((String) columnData[i]);
            } else if (columnId == CommentListAlias.i_CREATED_BY_FULLNAME) {
                dataRow.setCreatedByFullname((String) columnData[i]);
            } else if (columnId == CommentListAlias.i_DATE_CREATED) {
                dataRow.setDateCreated((Date) columnData[i]);
            }
        }
        // The row is appended through add like any other row, and the same object is returned, so
        // the caller can keep changing it after it is in the list.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return CommentListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return CommentListAlias.getColumnId(columnName);
    }
}
