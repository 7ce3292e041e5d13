/*
 * Keeps document detail rows in a typed list and builds each row from a raw array of column
 * values. Each available column id is matched either to a fixed column of DocumentDetailListAlias
 * or, if it falls in the flexible id range, to a flex slot addressed by its offset. Column names
 * and ids are resolved through DocumentDetailListAlias. The static getBaseQuery assembles a query
 * over documents and their versions, and its selected members are named with the same alias
 * constants.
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

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.clause.JoinClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.docman.DocumentFields;
import com.jalvinex.sf.server.fields.docman.DocumentVersionFields;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * List of DocumentDetailRow objects; columns are named by DocumentDetailListAlias.
 */
@SuppressWarnings("unchecked")
public class DocumentDetailList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 1901746069797260139L;

    /**
     * Only DocumentDetailRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // Rows built by addRow also come through here, so every row in the list passes this cast.
        DocumentDetailRow dataRow = (DocumentDetailRow) row;
        super.add((E) dataRow);
        // The result of super.add is ignored; true is returned for any row that passes the cast.
        return true;
    }

    public Class getRowClass() {
        return DocumentDetailRow.class;
    }

    public E addRow(Object[] columnData) {
        // Each call fills a newly created DocumentDetailRow.
        return addRow(columnData, new DocumentDetailRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, DocumentDetailRow dataRow) {
        // Exactly one value per available column is required. A null array, or a length that
        // differs from getColumnCount(), is rejected with a message-less IllegalArgumentException
        // before any setter runs.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // columnData[i] is the value of column columnIds[i], so both arrays are read in step.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // The flexible range is tested first. With i_FLEX = 30 and 3 prefixes of 30 columns,
            // it covers ids 30 through 119, all above the fixed ids 0 to 29.
            if (columnId >= DocumentDetailListAlias.i_FLEX && columnId < DocumentDetailListAlias.i_FLEX + DocumentDetailListAlias.FLEX_PREFIXES.length * DocumentDetailListAlias.FLEX_COUNT) {
                // The offset from i_FLEX selects the slot: id 65 gives offset 35, which in the
                // alias naming is text5, and the value is stored without a cast.
                dataRow.setFlexValue(columnId - DocumentDetailListAlias.i_FLEX, columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_ID) {
                // Fixed columns cast their value to the column's type. A mismatched value throws
                // ClassCastException and the row is not added, while null passes the cast.
                dataRow.setId((DocumentKey) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_VERSION_ID) {
                dataRow.setVersionId((DocumentVersionKey) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_PROJECT_PATH_STRING) {
                dataRow.setProjectPathString((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((ProjectKey) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_FOLDER_TITLE) {
                dataRow.setFolderTitle((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_FOLDER_ID) {
                dataRow.setFolderId((DocumentFolderKey) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_FOLDER_PATH_STRING) {
                dataRow.setFolderPathString((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_CURRENT_VERSION_ID) {
                dataRow.setCurrentVersionId((DocumentVersionKey) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_CREATED_BY) {
                dataRow.setCreatedBy((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_DATE_CREATED) {
                dataRow.setDateCreated((Date) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_LAST_MODIFIED_BY) {
                dataRow.setLastModifiedBy((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_LAST_MODIFIED_BY_FULL_NAME) {
                dataRow.setLastModifiedByFullName((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_DATE_LAST_MODIFIED) {
                dataRow.setDateLastModified((Date) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_STORED_FILE_ID) {
                dataRow.setStoredFileId((StoredFileKey) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_DATE_VERSION_CREATED) {
                dataRow.setDateVersionCreated((Date) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_VERSION_CREATED_BY) {
                dataRow.setVersionCreatedBy((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_VERSION_STATUS) {
                dataRow.setVersionStatus((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_VERSION_COMMENT) {
                dataRow.setVersionComment((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_VERSION_CREATED_BY_FULLNAME) {
                dataRow.setVersionCreatedByFullname((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_MIME_TYPE) {
                dataRow.setMimeType((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_FILE_NAME) {
                dataRow.setFileName((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_FILE_SIZE) {
                dataRow.setFileSize((Integer) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_STORED_FILE_URL) {
                dataRow.setStoredFileUrl((String) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_MONITORING_USER_ID) {
                dataRow.setMonitoringUserId((UserKey) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_MULTISELECT) {
                // The multiselect and user columns carry whole Map values rather than a single key
                // or text.
                dataRow.setMultiselect((Map) columnData[i]);
            } else if (columnId == DocumentDetailListAlias.i_USER) {
                dataRow.setUser((Map) columnData[i]);
            }
        }
        // Any id that matches no branch is skipped silently. The row is added through this class's
        // add, so it also passes the DocumentDetailRow cast there.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id surfaces as IllegalArgumentException from the alias, not as
     * InvalidColumnIndexException.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return DocumentDetailListAlias.getColumnName(columnId);
    }

    /**
     * An unknown name raises InvalidColumnNameException from the alias.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return DocumentDetailListAlias.getColumnId(columnName);
    }

    /**
     * @return a new query over the documents joined with the given versions, selecting the
     *         document, folder, project and version columns; the deleted flag is a member for
     *         filtering
     */
    public static Query getBaseQuery(DocumentVersionFields docVersion, DocumentFields fields) {
        // Every call returns a fresh Query, so callers can add their own clauses without affecting
        // other queries.
        Query query = new Query();
        // Name, title, folder, project, creator and modifier come from the document's extension
        // item; description and id come from the document fields themselves.
        ItemFields item = fields.extensionItem();
        // The id member is kept in its own variable because the join below compares against it as
        // well as selecting it.
        FieldElement id = query.addMember(fields.id(), DocumentDetailListAlias.ID);
        // Twenty-four members are selected. The alias columns currentVersionId, versionStatus,
        // storedFileUrl, monitoringUserId, multiselect and user, and the flex columns, are not
        // part of this query.
        FieldElement[] selects = { id, query.addMember(item.name(), DocumentDetailListAlias.NAME),
                query.addMember(item.title(), DocumentDetailListAlias.TITLE),
                query.addMember(fields.description(), DocumentDetailListAlias.DESCRIPTION),
                query.addMember(item.folder().id(), DocumentDetailListAlias.FOLDER_ID),
                query.addMember(item.folder().path(), DocumentDetailListAlias.FOLDER_PATH_STRING),
                query.addMember(item.folder().title(), DocumentDetailListAlias.FOLDER_TITLE),
                query.addMember(item.folder().project().id(), DocumentDetailListAlias.PROJECT_ID),
                query.addMember(item.folder().project().path(), DocumentDetailListAlias.PROJECT_PATH_STRING),
                query.addMember(item.folder().project().title(), DocumentDetailListAlias.PROJECT_TITLE),
                query.addMember(item.createdBy().username(), DocumentDetailListAlias.CREATED_BY),
                query.addMember(item.dateCreated(), DocumentDetailListAlias.DATE_CREATED),
                query.addMember(item.lastModifiedBy().username(), DocumentDetailListAlias.LAST_MODIFIED_BY),
                query.addMember(item.lastModifiedBy().fullName(), DocumentDetailListAlias.LAST_MODIFIED_BY_FULL_NAME),
                query.addMember(item.dateLastModified(), DocumentDetailListAlias.DATE_LAST_MODIFIED),
                query.addMember(docVersion.id(), DocumentDetailListAlias.VERSION_ID),
                query.addMember(docVersion.storedFileId(), DocumentDetailListAlias.STORED_FILE_ID),
                query.addMember(docVersion.dateCreated(), DocumentDetailListAlias.DATE_VERSION_CREATED),
                query.addMember(docVersion.createdBy().username(), DocumentDetailListAlias.VERSION_CREATED_BY),
                query.addMember(docVersion.createdBy().fullName(), DocumentDetailListAlias.VERSION_CREATED_BY_FULLNAME),
                query.addMember(docVersion.versionComment(), DocumentDetailListAlias.VERSION_COMMENT),
                query.addMember(docVersion.mimeType(), DocumentDetailListAlias.MIME_TYPE),
                query.addMember(docVersion.fileName(), DocumentDetailListAlias.FILE_NAME),
                query.addMember(docVersion.fileSize(), DocumentDetailListAlias.FILE_SIZE) };
        // The selects are registered in the order of the array.
        for (int i = 0; i < selects.length; i++) {
            query.addSelect(selects[i]);
        }
        // The version's document id is added as a member only to join on; it is not selected.
        query.addWhere(new JoinClause(query.addMember(docVersion.document().id(), "versionDocumentId"), id));
        // Registered after the join and kept out of the select list.
        query.addMember(item.deleted(), "deleted");
        return query;
    }
}
