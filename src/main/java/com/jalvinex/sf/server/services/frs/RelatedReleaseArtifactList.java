/*
 * Holds rows that link releases to artifacts as a typed table. addRow turns an Object array into a
 * RelatedReleaseArtifactRow by pairing each array position with an available column id from the
 * parent CustomDataList, then appends the row through add, which accepts only
 * RelatedReleaseArtifactRow instances. Column ids and names are translated by the static lookups
 * in RelatedReleaseArtifactListAlias, so the ids tested in addRow must be the ones that alias
 * defines.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ReleaseKey;

import java.io.Serializable;

/**
 * List of RelatedReleaseArtifactRow objects; columns are named by RelatedReleaseArtifactListAlias.
 */
@SuppressWarnings("unchecked")
public class RelatedReleaseArtifactList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 1609173467241736930L;

    /**
     * Only RelatedReleaseArtifactRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        RelatedReleaseArtifactRow dataRow = (RelatedReleaseArtifactRow) row;
        // The row is stored through the parent list. The method reports true on every call because
        // nothing here can reject a row that passed the cast.
        super.add((E) dataRow);
        return true;
    }

    /**
     * Returns the same row type that the cast in add enforces.
     */
    public Class getRowClass() {
        return RelatedReleaseArtifactRow.class;
    }

    public E addRow(Object[] columnData) {
        // Each call builds a new row, so callers of this overload never share row objects.
        return addRow(columnData, new RelatedReleaseArtifactRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, RelatedReleaseArtifactRow dataRow) {
        // A null array, or one whose length differs from the list's column count, is refused
        // before any row field is set, so no half-filled row is added.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Position i of columnData pairs with the i-th available column id. For example, with
        // available columns [1, 9] (artifact name, search score), {"a", 0.5f} sets the name to "a"
        // and the score to 0.5.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each value is cast to the type its setter takes. A value of the wrong type throws
            // ClassCastException, while null passes the cast. An id that matches no branch is
            // skipped without error.
            if (columnId == RelatedReleaseArtifactListAlias.i_ARTIFACT_ID) {
                dataRow.setArtifactId((ArtifactKey) columnData[i]);
            } else if (columnId == RelatedReleaseArtifactListAlias.i_ARTIFACT_NAME) {
                dataRow.setArtifactName((String) columnData[i]);
            } else if (columnId == RelatedReleaseArtifactListAlias.i_ARTIFACT_TITLE) {
                dataRow.setArtifactTitle((String) columnData[i]);
            } else if (columnId == RelatedReleaseArtifactListAlias.i_ARTIFACT_PROJECT_TITLE) {
                dataRow.setArtifactProjectTitle((String) columnData[i]);
            } else if (columnId == RelatedReleaseArtifactListAlias.i_ARTIFACT_PROJECT_PATH_STRING) {
                dataRow.setArtifactProjectPathString((String) columnData[i]);
            } else if (columnId == RelatedReleaseArtifactListAlias.i_ARTIFACT_FOLDER_TITLE) {
                dataRow.setArtifactFolderTitle((String) columnData[i]);
            } else if (columnId == RelatedReleaseArtifactListAlias.i_ARTIFACT_FOLDER_PATH_STRING) {
                dataRow.setArtifactFolderPathString((String) columnData[i]);
            } else if (columnId == RelatedReleaseArtifactListAlias.i_RELEASE_ID) {
                dataRow.setReleaseId((ReleaseKey) columnData[i]);
            } else if (columnId == RelatedReleaseArtifactListAlias.i_RELATIONSHIP_NAME) {
                dataRow.setRelationshipName((String) columnData[i]);
            } else if (columnId == RelatedReleaseArtifactListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        // The row goes through add rather than super.add, so the RelatedReleaseArtifactRow check
        // applies and any override in a subclass is used.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return RelatedReleaseArtifactListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return RelatedReleaseArtifactListAlias.getColumnId(columnName);
    }
}
