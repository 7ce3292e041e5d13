/*
 * Holds item rows as a typed list and fills each row from positional column data according to the
 * list's current projection of available columns. The two-argument addRow walks the projection's
 * column ids, routes each value to the matching ItemRow setter, then stores the row through the
 * overridden add. Column names and ids are translated by ItemListAlias. getBaseQuery builds, from
 * ItemFields, a Query that registers item, folder, project and user fields under aliases and
 * selects most of them.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of rows whose elements must be ItemRow instances at runtime, whatever E is declared as.
 */
public class ItemList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    ///////////////////////////////////////////////////////////////////////////
    // Serialization

    private static final long serialVersionUID = 622125412477591354L;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor

/* There's no constructor.  All these subclasses of CustomDataList are simple collections
   of data.
 */

    ///////////////////////////////////////////////////////////////////////////
    // Interface methods

    @Override
    public boolean add(E o) {
        // The cast rejects any row that is not an ItemRow with a ClassCastException before
        // anything is stored.
        ItemRow dataRow = (ItemRow) o;
        super.add((E) dataRow);
        // Always reports true, even though the result of super.add is ignored.
        return true;
    }

    /**
     * Tells the base list which concrete row type this list holds.
     */
    public Class getRowClass() {
        return ItemRow.class;
    }

/* The addRow methods check that you're passing the correct number of entries for the
   current projection of data (the available columns).  Passing too much or too little
   data throws an IllegalArgumentException.

   Each entry is stored in the row field matching the column at the same position in the
   current projection.
 */

    @Override
    public E addRow(Object[] columnData) {
        // Each call builds a fresh ItemRow, so rows added this way never share state.
        return addRow(columnData, new ItemRow());
    }

    public E addRow(Object[] columnData, ItemRow dataRow) {
        // A null array fails the same way as a wrong-length one. For example, with a projection of
        // three columns, a two-element array reaches the IllegalArgumentException below.
        if (columnData != null && columnData.length == getColumnCount()) {
            // Position i in columnData pairs with columnIds[i]. For example, with available
            // columns [i_NAME, i_TITLE], the array {"a", "b"} sets name to "a" and title to "b".
            int[] columnIds = getAvailableColumns();
            for (int i = 0; i < columnIds.length; i++) {
                int columnId = columnIds[i];
                // Each cast must match the column's type. A mismatch throws ClassCastException
                // part way through, leaving dataRow partly filled but not added to the list.
                switch (columnId) {
                    case ItemListAlias.i_ID:
                        dataRow.setId((ItemKey) columnData[i]);
                        break;
                    case ItemListAlias.i_FOLDER_ID:
                        dataRow.setFolderId((FolderKey) columnData[i]);
                        break;
                    case ItemListAlias.i_PROJECT_ID:
                        dataRow.setProjectId((ProjectKey) columnData[i]);
                        break;
                    case ItemListAlias.i_PROJECT_PATH_STRING:
                        dataRow.setProjectPathString((String) columnData[i]);
                        break;
                    case ItemListAlias.i_FOLDER_PATH_STRING:
                        dataRow.setFolderPathString((String) columnData[i]);
                        break;
                    case ItemListAlias.i_NAME:
                        dataRow.setName((String) columnData[i]);
                        break;
                    case ItemListAlias.i_TITLE:
                        dataRow.setTitle((String) columnData[i]);
                        break;
                    case ItemListAlias.i_DATE_CREATED:
                        dataRow.setDateCreated((Date) columnData[i]);
                        break;
                    case ItemListAlias.i_DATE_LAST_MODIFIED:
                        dataRow.setDateLastModified((Date) columnData[i]);
                        break;
                    case ItemListAlias.i_CREATED_BY_USERNAME:
                        dataRow.setCreatedByUsername((String) columnData[i]);
                        break;
                    case ItemListAlias.i_CREATED_BY_FULL_NAME:
                        dataRow.setCreatedByFullName((String) columnData[i]);
                        break;
                    case ItemListAlias.i_LAST_MODIFIED_BY_USERNAME:
                        dataRow.setLastModifiedByUsername((String) columnData[i]);
                        break;
                    case ItemListAlias.i_LAS_MODIFIED_BY_FULL_NAME:
                        dataRow.setLasModifiedByFullName((String) columnData[i]);
                        break;
                    case ItemListAlias.i_SEARCH_SCORE:
                        // The score column is filled only when a projection includes it;
                        // getBaseQuery below never registers a member for it.
                        dataRow.setSearchScore((Float) columnData[i]);
                        break;
                    // Column ids with no case here are skipped silently, so their values are
                    // dropped rather than rejected.
                    default:
                        break;
                }
            }
            // Goes through the overridden add, so the row is stored only after every column has
            // been set.
            add((E) dataRow);
            return (E) dataRow;
        }
        // Thrown without a message.
        throw new IllegalArgumentException();
    }

    /**
     * Any InvalidColumnIndexException from ItemListAlias propagates unchanged.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ItemListAlias.getColumnName(columnId);
    }

    /**
     * Any InvalidColumnNameException from ItemListAlias propagates unchanged.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ItemListAlias.getColumnId(columnName);
    }

    // Builds the base query; the deleted flags are members only and not selected.
    public static Query getBaseQuery(ItemFields fields) {
        // Each field is first registered with addMember under an alias, and the returned element
        // is then passed to addSelect. Selected columns are added in the order the calls appear.
        Query query = new Query();
        // The id is registered and selected first; folder and project fields are reached through
        // the folder relation.
        FieldElement idElement = query.addMember(fields.id(), "id");
        query.addSelect(idElement);
        FieldElement folderIdElement = query.addMember(fields.folder().id(), "folderId");
        query.addSelect(folderIdElement);
        FieldElement projectIdElement = query.addMember(fields.folder().project().id(), "projectId");
        query.addSelect(projectIdElement);
        FieldElement projectPathElement = query.addMember(fields.folder().project().path(), "projectPathString");
        query.addSelect(projectPathElement);
        FieldElement folderPathElement = query.addMember(fields.folder().path(), "folderPathString");
        query.addSelect(folderPathElement);
        query.addMember(fields.folder().deleted(), "folderDeleted");
        FieldElement nameElement = query.addMember(fields.name(), "name");
        query.addSelect(nameElement);
        FieldElement titleElement = query.addMember(fields.title(), "title");
        query.addSelect(titleElement);
        query.addMember(fields.deleted(), "deleted");
        FieldElement dateCreatedElement = query.addMember(fields.dateCreated(), "dateCreated");
        query.addSelect(dateCreatedElement);
        FieldElement dateLastModifiedElement = query.addMember(fields.dateLastModified(), "dateLastModified");
        query.addSelect(dateLastModifiedElement);
        FieldElement createdByUsernameElement = query.addMember(fields.createdBy().username(), "createdByUsername");
        query.addSelect(createdByUsernameElement);
        FieldElement createdByFullNameElement = query.addMember(fields.createdBy().fullName(), "createdByFullName");
        query.addSelect(createdByFullNameElement);
        FieldElement lastModifiedByUsernameElement = query.addMember(fields.lastModifiedBy().username(), "lastModifiedByUsername");
        query.addSelect(lastModifiedByUsernameElement);
        // The alias text must stay exactly as written if anything looks the column up by this
        // name.
        FieldElement lastModifiedByFullNameElement = query.addMember(fields.lastModifiedBy().fullName(), "lasModifiedByFullName");
        query.addSelect(lastModifiedByFullNameElement);
        // Thirteen fields are selected. Both deleted flags and the search score are left out of
        // the select.
        return query;
    }

}
