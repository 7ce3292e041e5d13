/*
 * Typed list of DocumentRow objects built from positional column data. addRow takes one Object per
 * available column, walks getAvailableColumns in step with that array, copies each value into the
 * matching DocumentRow setter by column id, then appends the row through add. Column names and ids
 * are translated by DocumentListAlias, so the ids tested here must agree with its table.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of DocumentRow objects; columns are named by DocumentListAlias.
 */
@SuppressWarnings("unchecked")
public class DocumentList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    /**
     * Fixed stream identity for Java serialization; changing it breaks reading lists serialized
     * under the old value.
     */
    private static final long serialVersionUID = -1286870111770966275L;

    /**
     * Only DocumentRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast rejects any row that is not a DocumentRow or subclass with ClassCastException
        // before the superclass sees it. The result of super.add is ignored, and true is returned
        // whenever no exception is thrown.
        DocumentRow dataRow = (DocumentRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return DocumentRow.class;
    }

    public E addRow(Object[] columnData) {
        // Convenience overload that fills a fresh, empty DocumentRow.
        return addRow(columnData, new DocumentRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, DocumentRow dataRow) {
        // Precondition: one value per column, so columnData.length must equal getColumnCount(); a
        // null array or any other length throws IllegalArgumentException with no message and adds
        // nothing.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Position i of columnData belongs to the column id at position i of this array. For
        // example, with available columns {i_ID, i_NAME} = {0, 9}, columnData {key, "a.txt"} sets
        // the id and the name and leaves every other field null.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each value is cast to its setter's type: a null passes any cast and sets null, while
            // a wrong type throws ClassCastException partway through, leaving the row partly
            // filled and not added. Available ids with no branch here are skipped without error.
            if (columnId == DocumentListAlias.i_ID) {
                dataRow.setId((DocumentKey) columnData[i]);
            } else if (columnId == DocumentListAlias.i_VERSION_ID) {
                dataRow.setVersionId((DocumentVersionKey) columnData[i]);
            } else if (columnId == DocumentListAlias.i_PROJECT_PATH_STRING) {
                dataRow.setProjectPathString((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((ProjectKey) columnData[i]);
            } else if (columnId == DocumentListAlias.i_FOLDER_TITLE) {
                dataRow.setFolderTitle((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_FOLDER_ID) {
                dataRow.setFolderId((DocumentFolderKey) columnData[i]);
            } else if (columnId == DocumentListAlias.i_FOLDER_PATH_STRING) {
                dataRow.setFolderPathString((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_CURRENT_VERSION_ID) {
                dataRow.setCurrentVersionId((DocumentVersionKey) columnData[i]);
            } else if (columnId == DocumentListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_CREATED_BY) {
                dataRow.setCreatedBy((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_DATE_CREATED) {
                dataRow.setDateCreated((Date) columnData[i]);
            } else if (columnId == DocumentListAlias.i_LAST_MODIFIED_BY) {
                dataRow.setLastModifiedBy((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_LAST_MODIFIED_BY_FULL_NAME) {
                dataRow.setLastModifiedByFullName((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_DATE_LAST_MODIFIED) {
                dataRow.setDateLastModified((Date) columnData[i]);
            } else if (columnId == DocumentListAlias.i_STORED_FILE_ID) {
                dataRow.setStoredFileId((StoredFileKey) columnData[i]);
            } else if (columnId == DocumentListAlias.i_DATE_VERSION_CREATED) {
                dataRow.setDateVersionCreated((Date) columnData[i]);
            } else if (columnId == DocumentListAlias.i_VERSION_CREATED_BY) {
                dataRow.setVersionCreatedBy((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_VERSION_STATUS) {
                dataRow.setVersionStatus((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_VERSION_COMMENT) {
                dataRow.setVersionComment((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_VERSION_CREATED_BY_FULLNAME) {
                dataRow.setVersionCreatedByFullname((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_MIME_TYPE) {
                dataRow.setMimeType((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_FILE_NAME) {
                dataRow.setFileName((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_FILE_SIZE) {
                dataRow.setFileSize((Integer) columnData[i]);
            } else if (columnId == DocumentListAlias.i_STORED_FILE_URL) {
                dataRow.setStoredFileUrl((String) columnData[i]);
            } else if (columnId == DocumentListAlias.i_MONITORING_USER_ID) {
                dataRow.setMonitoringUserId((UserKey) columnData[i]);
            } else if (columnId == DocumentListAlias.i_IS_VERSION_DELETED) {
                // These setters are called on DocumentRow; i_SEARCH_SCORE here is
                // DocumentListAlias's id 29, not the id of the same name in
                // DocumentFolderListAlias.
                dataRow.setIsVersionDeleted((Boolean) columnData[i]);
            } else if (columnId == DocumentListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            } else if (columnId == DocumentListAlias.i_VERSION_NUMBER) {
                dataRow.setVersionNumber((Integer) columnData[i]);
            }
        }
        // The row goes through add, so the DocumentRow check applies, and the same instance is
        // handed back to the caller.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // An unknown id surfaces as IllegalArgumentException from DocumentListAlias, not as the
        // declared InvalidColumnIndexException.
        return DocumentListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        // An unknown or null name throws InvalidColumnNameException from DocumentListAlias.
        return DocumentListAlias.getColumnId(columnName);
    }
}
