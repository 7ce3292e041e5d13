/*
 * Holds attachment rows as a typed list and builds them from positional column data. addRow pairs
 * each value with the available column ids in order, sets the matching AttachmentRow property
 * using the ids of AttachmentListAlias, and adds the row through add, which accepts only
 * AttachmentRow objects. Column names and ids are translated by AttachmentListAlias for the
 * superclass.
 */
package com.jalvinex.sf.server.services.attachment;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.TransactionKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of AttachmentRow objects; columns are named by AttachmentListAlias.
 */
@SuppressWarnings("unchecked")
public class AttachmentList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1593435521835951937L;

    /**
     * Only AttachmentRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast is the type check, so super.add is reached only for AttachmentRow rows; true is
        // returned regardless of what super.add returns.
        AttachmentRow dataRow = (AttachmentRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return AttachmentRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new AttachmentRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, AttachmentRow dataRow) {
        // A null array, or one whose length differs from getColumnCount, is refused with
        // IllegalArgumentException before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // columnData[i] goes to the i-th available column. For example, available ids {0, 5, 7}
        // put columnData[1] into fileName and columnData[2] into fileSize. Ids with no branch are
        // skipped, and a value of the wrong type throws ClassCastException.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == AttachmentListAlias.i_ID) {
                dataRow.setId((com.jalvinex.sf.server.types.AttachmentKey) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_OBJECT_ID) {
                dataRow.setObjectId((com.jalvinex.sf.server.types.ObjectKey) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_TRANSACTION_ID) {
                dataRow.setTransactionId((com.jalvinex.sf.server.types.TransactionKey) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_STORED_FILE_ID) {
                dataRow.setStoredFileId((com.jalvinex.sf.server.types.StoredFileKey) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_RAW_FILE_ID) {
                dataRow.setRawFileId((com.jalvinex.sf.server.types.GuidKey) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_FILE_NAME) {
                dataRow.setFileName((java.lang.String) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_MIME_TYPE) {
                dataRow.setMimeType((java.lang.String) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_FILE_SIZE) {
                // A null size is skipped, so the row keeps the size it already had.
                if (columnData[i] != null) {
                    dataRow.setFileSize((Long) columnData[i]);
                }
            } else if (columnId == AttachmentListAlias.i_CREATED_BY) {
                dataRow.setCreatedBy((java.lang.String) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_CREATED_BY_FULLNAME) {
                dataRow.setCreatedByFullname((java.lang.String) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_DATE_CREATED) {
                dataRow.setDateCreated((java.util.Date) columnData[i]);
            } else if (columnId == AttachmentListAlias.i_DELETED) {
                // A null deleted value is skipped the same way, leaving the row's current flag.
                if (columnData[i] != null) {
                    dataRow.setDeleted((Boolean) columnData[i]);
                }
            }
        }
        // The row is added only after every column is set, so an exception above leaves the list
        // unchanged.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return AttachmentListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return AttachmentListAlias.getColumnId(columnName);
    }
}
