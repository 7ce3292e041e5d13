/*
 * Holds folder rows built from query result rows, and supplies the query whose selected columns
 * feed those rows. getBaseQuery registers each folder field under an alias and selects it. Each
 * result row is then passed to addRow, which walks getAvailableColumns in order and copies each
 * value into the matching setter of a FolderRow before adding the row. Column ids and names are
 * translated through FolderListAlias. The add override admits only FolderRow instances, so both
 * addRow paths and direct add calls keep the list homogeneous.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Date;

public class FolderList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1409209821255452815L;

    @Override
    public boolean add(E o) {
        // The cast rejects any row that is not a FolderRow with a ClassCastException before it
        // reaches the backing list; past that point the method always reports true.
        FolderRow dataRow = (FolderRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * Tells the base list which row type it stores, the same type the one-argument addRow creates.
     */
    public Class getRowClass() {
        return FolderRow.class;
    }

    @Override
    public E addRow(Object[] columnData) {
        // Delegates with a fresh, empty FolderRow so both entry points share one column mapping.
        return addRow(columnData, new FolderRow());
    }

    /**
     * Lets a caller supply the row to fill, for instance one already holding values or an instance
     * of a FolderRow subclass; any field whose column is not available keeps what the row already
     * held. The same row object is added and returned.
     */
    public E addRow(Object[] columnData, FolderRow dataRow) {
        // columnData must line up one to one with getAvailableColumns, position i holding the
        // value for columnIds[i]. A null array or one of the wrong length is rejected without a
        // message, before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }

        // Example: if the available columns are i_TITLE then i_ID, columnData[0] goes to setTitle
        // and columnData[1] to setId. The order of the array, not the order of the cases, decides
        // where each value lands.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // An id with no case falls through the switch and its value is dropped without error.
            // Each cast throws ClassCastException when the value has another type, which leaves a
            // partly filled row that is never added. Null values pass every cast and reach the
            // setters as null.
            switch (columnId) {
                case FolderListAlias.i_ID: { //id
                    FolderKey columnValue = (FolderKey) columnData[i];
                    dataRow.setId(columnValue);
                    break;
                }
                case FolderListAlias.i_PROJECT_PATH_STRING: { //projectPathString
                    String columnValue = (String) columnData[i];
                    dataRow.setProjectPathString(columnValue);
                    break;
                }
                case FolderListAlias.i_PROJECT_TITLE: { //projectTitle
                    String columnValue = (String) columnData[i];
                    dataRow.setProjectTitle(columnValue);
                    break;
                }
                case FolderListAlias.i_PROJECT_ID: { //projectId
                    ProjectKey columnValue = (ProjectKey) columnData[i];
                    dataRow.setProjectId(columnValue);
                    break;
                }
                case FolderListAlias.i_PARENT_FOLDER_PATH_STRING: { //parentFolderPathString
                    String columnValue = (String) columnData[i];
                    dataRow.setParentFolderPathString(columnValue);
                    break;
                }
                case FolderListAlias.i_PARENT_FOLDER_ID: { //parentFolderId
                    FolderKey columnValue = (FolderKey) columnData[i];
                    dataRow.setParentFolderId(columnValue);
                    break;
                }
                case FolderListAlias.i_PATH_STRING: { //pathString
                    String columnValue = (String) columnData[i];
                    dataRow.setPathString(columnValue);
                    break;
                }
                case FolderListAlias.i_TITLE: { //title
                    String columnValue = (String) columnData[i];
                    dataRow.setTitle(columnValue);
                    break;
                }
                case FolderListAlias.i_DESCRIPTION: { //description
                    String columnValue = (String) columnData[i];
                    dataRow.setDescription(columnValue);
                    break;
                }
                case FolderListAlias.i_DATE_CREATED: { //dateCreated
                    Date columnValue = (Date) columnData[i];
                    dataRow.setDateCreated(columnValue);
                    break;
                }
                case FolderListAlias.i_DATE_LAST_MODIFIED: { //dateLastModified
                    Date columnValue = (Date) columnData[i];
                    dataRow.setDateLastModified(columnValue);
                    break;
                }
                case FolderListAlias.i_CREATED_BY_USERNAME: { //createdByUsername
                    String columnValue = (String) columnData[i];
                    dataRow.setCreatedByUsername(columnValue);
                    break;
                }
                case FolderListAlias.i_CREATED_BY_FULL_NAME: { //createdByFullName
                    String columnValue = (String) columnData[i];
                    dataRow.setCreatedByFullName(columnValue);
                    break;
                }
                case FolderListAlias.i_LAST_MODIFIED_BY_USERNAME: { //lastModifiedByUsername
                    String columnValue = (String) columnData[i];
                    dataRow.setLastModifiedByUsername(columnValue);
                    break;
                }
                case FolderListAlias.i_LAS_MODIFIED_BY_FULL_NAME: { //lasModifiedByFullName
                    String columnValue = (String) columnData[i];
                    dataRow.setLasModifiedByFullName(columnValue);
                    break;
                }
                case FolderListAlias.i_DISPLAY_POSITION: { //displayPosition
                    Integer columnValue = (Integer) columnData[i];
                    dataRow.setDisplayPosition(columnValue);
                    break;
                }
                case FolderListAlias.i_SEARCH_SCORE: { //searchScore
                    Float columnValue = (Float) columnData[i];
                    dataRow.setSearchScore(columnValue);
                    break;
                }
            }
        }

        // Goes through the overridden add, so the FolderRow check applies to rows built here too.
        add((E) dataRow);
        return (E) dataRow;

    }

    /**
     * Gets the column name for the specified column id.
     *
     * @param columnId the column id
     * @return the column name
     * @throws InvalidColumnIndexException if the column id is invalid
     * @see #getColumnId(String)
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return FolderListAlias.getColumnName(columnId);
    }

    /**
     * Gets the column id for the specified column name.
     *
     * @param columnName the column name
     * @return the column id
     * @throws InvalidColumnNameException if the column name is invalid
     * @see #getColumnName(int)
     */
    protected int getColumnId(String columnName)
            throws InvalidColumnNameException {
        return FolderListAlias.getColumnId(columnName);
    }

    /**
     * Gets the base query containing all the fields that can be retrieved back into this list.
     *
     * @return the base query for extracting all the useful column fields.
     */
    public static Query getBaseQuery(FolderFields fields) {
        // Each field is first registered with addMember under an alias and then selected with
        // addSelect. The aliases are the same strings FolderListFilter matches filter names
        // against and the names noted on the addRow cases.
        Query query = new Query();
        FieldElement fieldElement;
        fieldElement = query.addMember(fields.id(), "id");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.project().path(), "projectPathString");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.project().title(), "projectTitle");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.project().id(), "projectId");
        query.addSelect(fieldElement);

        fieldElement = query.addMember(fields.parentFolder().path(), "parentFolderPathString");
        query.addSelect(fieldElement);

        fieldElement = query.addMember(fields.parentFolder().id(), "parentFolderId");
        query.addSelect(fieldElement);

        fieldElement = query.addMember(fields.path(), "pathString");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.title(), "title");
        query.addSelect(fieldElement);

        fieldElement = query.addMember(fields.description(), "description");
        query.addSelect(fieldElement);

        // The alias matches the name FolderListFilter.DELETED filters on; without addMember, that
        // filter would refer to no member of the query.
        query.addMember(fields.deleted(), "deleted"); // need this for search
        // but does not end up in the list

        fieldElement = query.addMember(fields.dateCreated(), "dateCreated");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.dateLastModified(), "dateLastModified");
        query.addSelect(fieldElement);

        fieldElement = query.addMember(fields.createdBy().username(), "createdByUsername");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.createdBy().fullName(), "createdByFullName");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.lastModifiedBy().username(), "lastModifiedByUsername");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.lastModifiedBy().fullName(), "lasModifiedByFullName");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.displayPosition(), "displayPosition");
        query.addSelect(fieldElement);

        // A new Query is built on every call, so a caller can add conditions to it without
        // affecting queries returned to other callers.
        return query;
    }
}
