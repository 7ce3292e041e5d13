/*
 * Collects MIME part rows in a column-based list. addRow maps a positional value array onto a
 * MimePartRow through the ids that getAvailableColumns reports, casting each value to the setter's
 * type, and appends the row through the overridden add. MimePartListAlias supplies the column
 * names and ids.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.MimePartKey;
import com.jalvinex.sf.server.types.StoredFileKey;

import java.io.Serializable;

/**
 * List of MimePartRow objects; columns are named by MimePartListAlias.
 */
@SuppressWarnings("unchecked")
public class MimePartList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -204042519099165554L;

    /**
     * Only MimePartRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        MimePartRow dataRow = (MimePartRow) row;
        super.add((E) dataRow);
        // Reports true whatever super.add returned.
        return true;
    }

    public Class getRowClass() {
        return MimePartRow.class;
    }

    public E addRow(Object[] columnData) {
        // A fresh row leaves every column outside the available set null.
        return addRow(columnData, new MimePartRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, MimePartRow dataRow) {
        // A null array or one of the wrong length is refused before any row field changes.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Position i of columnData feeds column columnIds[i]: with available columns {i_MIME_TYPE,
        // i_IS_PRIMARY}, the array {"text/plain", Boolean.TRUE} sets mimeType and isPrimary.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Ids without a branch are ignored; a value of the wrong type throws
            // ClassCastException, and null simply leaves the field null.
            if (columnId == MimePartListAlias.i_ID) {
                dataRow.setId((MimePartKey) columnData[i]);
            } else if (columnId == MimePartListAlias.i_PARENT_MIME_ID) {
                dataRow.setParentMimeId((MimePartKey) columnData[i]);
            } else if (columnId == MimePartListAlias.i_MIME_TYPE) {
                dataRow.setMimeType((String) columnData[i]);
            } else if (columnId == MimePartListAlias.i_HEADER) {
                dataRow.setHeader((String) columnData[i]);
            } else if (columnId == MimePartListAlias.i_IS_MULTIPART) {
                dataRow.setIsMultipart((Boolean) columnData[i]);
            } else if (columnId == MimePartListAlias.i_IS_PRIMARY) {
                dataRow.setIsPrimary((Boolean) columnData[i]);
            } else if (columnId == MimePartListAlias.i_FILE_ID) {
                dataRow.setFileId((StoredFileKey) columnData[i]);
            } else if (columnId == MimePartListAlias.i_FILE_NAME) {
                dataRow.setFileName((String) columnData[i]);
            }
        }
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id fails inside MimePartListAlias with IllegalArgumentException.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return MimePartListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return MimePartListAlias.getColumnId(columnName);
    }
}
