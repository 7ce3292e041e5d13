/*
 * Folder list for documents whose rows are DocumentFolderRow and carry an extra search-score
 * column. addRow checks the column array, copies the value at the search-score position onto the
 * row, then hands row and array to the parent's addRow. Column names and ids go through
 * DocumentFolderListAlias.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.docman.DocumentFolderFields;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;

public class DocumentFolderList<E extends FolderRow> extends FolderList<E> implements Cloneable, Serializable {
    private static final long serialVersionUID = -472499199916152103L;

    public boolean add(E o) {
        // Other row types fail the cast with ClassCastException, and true is returned regardless
        // of the parent's result.
        DocumentFolderRow dataRow = (DocumentFolderRow) o;
        super.add((E) dataRow);
        return true;
    }

    @Override
    public Class getRowClass() {
        return DocumentFolderRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new DocumentFolderRow());
    }

    public E addRow(Object[] columnData, DocumentFolderRow dataRow) {

        // A null array, or one whose length differs from getColumnCount(), is refused before the
        // row is changed.
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }

        int columnIds[] = getAvailableColumns();
        // Each index i pairs columnData[i] with the id at getAvailableColumns()[i]; when no
        // search-score column is present the row's score is left as it was.
        for (int i = 0; i < columnIds.length; i++) {

            int columnId = columnIds[i];

            if (columnId == DocumentFolderListAlias.i_SEARCH_SCORE) {
                // The value must be a Float or null, otherwise a ClassCastException is thrown.
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return DocumentFolderListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return DocumentFolderListAlias.getColumnId(columnName);
    }

    public static Query getBaseQuery(DocumentFolderFields fields) {
        // The result is the parent folder query built from the extension folder fields, with
        // nothing added.
        Query query = FolderList.getBaseQuery(fields.extensionFolder());
        return query;
    }

}
