/*
 * Holds the outstanding-review rows as a typed list on the shared CustomDataList base, and accepts
 * only OutstandingReviewRow entries. Rows come in through add, or through addRow, which builds a
 * row from a positional value array matched against the list's available columns and then passes
 * it to add. Column names and ids are looked up in OutstandingReviewListAlias, so this class and
 * the alias must agree on the same ids.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of OutstandingReviewRow objects; columns are named by OutstandingReviewListAlias.
 */
@SuppressWarnings("unchecked")
public class OutstandingReviewList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 565308630473830474L;

    /**
     * Only OutstandingReviewRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast runs before super.add, so a wrong row type is rejected before the list changes.
        OutstandingReviewRow dataRow = (OutstandingReviewRow) row;
        super.add((E) dataRow);
        // Always reports true, whatever super.add returned.
        return true;
    }

    /**
     * Reports OutstandingReviewRow as the row type of this list.
     */
    public Class getRowClass() {
        return OutstandingReviewRow.class;
    }

    public E addRow(Object[] columnData) {
        // Supplies a fresh empty row, so each call adds a new object.
        return addRow(columnData, new OutstandingReviewRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, OutstandingReviewRow dataRow) {
        // A null array, or one whose length differs from getColumnCount(), is rejected before any
        // setter runs, so no half-filled row is added.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Index i of columnData pairs with the i-th entry of getAvailableColumns(), not with
        // column id i. For example, if the available columns are {2, 5}, columnData[0] sets the
        // title and columnData[1] the due date. An id that matches none of the branches leaves its
        // value unused.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == OutstandingReviewListAlias.i_ID) {
                // Each value is cast to its setter's type, so a value of the wrong type throws
                // ClassCastException and the row is never added.
                dataRow.setId((DocumentReviewKey) columnData[i]);
            } else if (columnId == OutstandingReviewListAlias.i_DOCUMENT_ID) {
                dataRow.setDocumentId((DocumentKey) columnData[i]);
            } else if (columnId == OutstandingReviewListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == OutstandingReviewListAlias.i_REQUESTED_BY) {
                dataRow.setRequestedBy((String) columnData[i]);
            } else if (columnId == OutstandingReviewListAlias.i_REQUESTED_BY_FULL_NAME) {
                dataRow.setRequestedByFullName((String) columnData[i]);
            } else if (columnId == OutstandingReviewListAlias.i_DUE_DATE) {
                dataRow.setDueDate((Date) columnData[i]);
            } else if (columnId == OutstandingReviewListAlias.i_PROJECT_PATH_STRING) {
                dataRow.setProjectPathString((String) columnData[i]);
            } else if (columnId == OutstandingReviewListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            }
        }
        // Goes through add so that the row-type check applies here as well.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // Leaves the lookup to the alias table, which throws on an id it does not know.
        return OutstandingReviewListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return OutstandingReviewListAlias.getColumnId(columnName);
    }
}
