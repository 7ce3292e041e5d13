/*
 * Holds wiki page rows as a typed CustomDataList and builds them from raw column arrays. addRow
 * pairs each element of the array with the list's available column ids in order. It sets the
 * matching WikiPageRow field through a chain of id tests on WikiPageListAlias constants, then
 * passes the row to the overridden add. Column names and ids are translated by delegating to
 * WikiPageListAlias.
 */
package com.jalvinex.sf.server.services.wiki;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.WikiPageKey;
import com.jalvinex.sf.server.types.WikiPageVersionKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of WikiPageRow objects; columns are named by WikiPageListAlias.
 */
@SuppressWarnings("unchecked")
public class WikiPageList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -351467454770080824L;

    /**
     * Only WikiPageRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        WikiPageRow dataRow = (WikiPageRow) row;
        super.add((E) dataRow);
        // Reports true whatever the superclass add returned.
        return true;
    }

    public Class getRowClass() {
        return WikiPageRow.class;
    }

    public E addRow(Object[] columnData) {
        // Each call fills a new, empty WikiPageRow.
        return addRow(columnData, new WikiPageRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, WikiPageRow dataRow) {
        // The array must have exactly one element per column the list reports; a null, shorter or
        // longer array throws IllegalArgumentException with no message.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // columnData[i] belongs to columnIds[i]: with available columns {7, 0}, the array {"Home",
        // key} sets title to "Home" and id to key.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == WikiPageListAlias.i_ID) {
                // Each branch casts its element to the field's type; a wrong type throws
                // ClassCastException after earlier columns were already set on the row, and the
                // row is then not added, while a null element passes every cast.
                dataRow.setId((WikiPageKey) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_VERSION_ID) {
                dataRow.setVersionId((WikiPageVersionKey) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_PROJECT_PATH_STRING) {
                dataRow.setProjectPathString((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_FOLDER_PATH_STRING) {
                dataRow.setFolderPathString((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((ProjectKey) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_CREATED_BY) {
                dataRow.setCreatedBy((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_DATE_CREATED) {
                dataRow.setDateCreated((Date) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_LAST_MODIFIED_BY) {
                dataRow.setLastModifiedBy((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_LAST_MODIFIED_BY_FULL_NAME) {
                dataRow.setLastModifiedByFullName((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_DATE_LAST_MODIFIED) {
                dataRow.setDateLastModified((Date) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_WIKI_PAGE_CONTENT) {
                dataRow.setWikiPageContent((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_LATEST_VERSION_ID) {
                dataRow.setLatestVersionId((WikiPageVersionKey) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_DATE_VERSION_CREATED) {
                dataRow.setDateVersionCreated((Date) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_VERSION_CREATED_BY) {
                dataRow.setVersionCreatedBy((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_VERSION_CREATED_BY_FULLNAME) {
                dataRow.setVersionCreatedByFullname((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_VERSION_COMMENT) {
                dataRow.setVersionComment((String) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_FILE_SIZE) {
                // The size must arrive as an Integer and the score below as a Float; a Long or
                // Double here fails the cast.
                dataRow.setFileSize((Integer) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_MONITORING_USER_ID) {
                dataRow.setMonitoringUserId((UserKey) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_STORED_FILE_ID) {
                dataRow.setStoredFileId((StoredFileKey) columnData[i]);
            } else if (columnId == WikiPageListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        // Goes through the overridden add, so its WikiPageRow cast also applies to rows built
        // here.
        add((E) dataRow);
        // The row returned is the same object that was filled, so a caller passing its own row
        // gets that instance back.
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // An unknown id ends in the alias's IllegalArgumentException rather than the declared
        // exception.
        return WikiPageListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        // An unknown or null name throws InvalidColumnNameException from the alias.
        return WikiPageListAlias.getColumnId(columnName);
    }
}
