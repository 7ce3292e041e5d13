/*
 * Holds SCM file rows and builds them from positional value arrays. The setter for each slot is
 * chosen by the ScmFileListAlias id found at the same position among the available columns. Every
 * row passes through add, which narrows it to ScmFileRow before the inherited list stores it, and
 * column name and id translation is handed to the alias.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.CommitKey;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.ScmFileKey;

import java.io.Serializable;

/**
 * List of ScmFileRow objects; columns are named by ScmFileListAlias.
 */
@SuppressWarnings("unchecked")
public class ScmFileList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1709168023475525543L;

    /**
     * Only ScmFileRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        ScmFileRow dataRow = (ScmFileRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ScmFileRow.class;
    }

    public E addRow(Object[] columnData) {
        // Fills a newly created, empty ScmFileRow.
        return addRow(columnData, new ScmFileRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, ScmFileRow dataRow) {
        // One slot per available column is required; a null array or a length mismatch is refused
        // before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Position, not id, selects the slot: with available ids {1, 4, 8}, columnData {guid,
        // text, repoKey} sets versionId, status and repositoryId. Unmatched ids are skipped, null
        // slots set null, and a value of the wrong type fails its cast.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == ScmFileListAlias.i_ID) {
                dataRow.setId((ScmFileKey) columnData[i]);
            } else if (columnId == ScmFileListAlias.i_VERSION_ID) {
                dataRow.setVersionId((GuidKey) columnData[i]);
            } else if (columnId == ScmFileListAlias.i_FILENAME) {
                dataRow.setFilename((String) columnData[i]);
            } else if (columnId == ScmFileListAlias.i_VERSION) {
                dataRow.setVersion((String) columnData[i]);
            } else if (columnId == ScmFileListAlias.i_STATUS) {
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == ScmFileListAlias.i_REF_FILENAME) {
                dataRow.setRefFilename((String) columnData[i]);
            } else if (columnId == ScmFileListAlias.i_REF_VERSION) {
                dataRow.setRefVersion((String) columnData[i]);
            } else if (columnId == ScmFileListAlias.i_COMMIT_ID) {
                dataRow.setCommitId((CommitKey) columnData[i]);
            } else if (columnId == ScmFileListAlias.i_REPOSITORY_ID) {
                dataRow.setRepositoryId((RepositoryKey) columnData[i]);
            } else if (columnId == ScmFileListAlias.i_REPOSITORY_TITLE) {
                dataRow.setRepositoryTitle((String) columnData[i]);
            }
        }
        // Routes through this class's add, so a caller-supplied row gets the same type check.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // An unknown id raises the alias's IllegalArgumentException.
        return ScmFileListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        // An unknown name raises InvalidColumnNameException from the alias.
        return ScmFileListAlias.getColumnId(columnName);
    }
}
