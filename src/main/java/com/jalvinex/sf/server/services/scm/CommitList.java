/*
 * Builds and holds commit rows for a generic data list. getBaseQuery describes which commit,
 * folder, project and user fields to read and the alias each one gets. addRow turns one array of
 * column values into a CommitRow and appends it to the list. Values in that array are matched by
 * position to the ids from getAvailableColumns(), and each id is routed to a setter through the
 * CommitListAlias constants, which also back the column name and id lookups. Every element given
 * to add is cast to CommitRow first.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.scm.CommitFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.CommitKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of commit rows.
 */
public class CommitList<E extends CustomDataRow>
    extends CustomDataList<E>
    implements Cloneable, Serializable
{
//=============================================================================
//      Static variables
//=============================================================================
    /** The id to use for this class during object (de)serialization. */
    private static final long serialVersionUID = -6888455130997676006L;

//=============================================================================
//      Public methods
//=============================================================================
    public boolean add(E o)
    {
        // The cast makes any element that is not a CommitRow fail with ClassCastException before
        // it reaches the underlying list.
        CommitRow dataRow;
        dataRow = (CommitRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * Reports the concrete row type, the same class that addRow(Object[]) creates for each new
     * row.
     */
    public Class getRowClass()
    {
        return CommitRow.class;
    }

    /**
     * Starts from an empty CommitRow, so columns that are not available stay null on the new row.
     */
    public E addRow(Object[] columnData)
    {
        CommitRow dataRow = new CommitRow();
        return addRow(columnData, dataRow);
    }

    /**
     * Fills dataRow in place from columnData and appends it; the row passed in is the one stored
     * and returned, not a copy.
     */
    public E addRow(Object[] columnData, CommitRow dataRow)
    {
        int[] columnIds = null;
        int i = 0;
        int columnId = 0;

        // A null array or one whose length differs from getColumnCount() is rejected with
        // IllegalArgumentException before anything is set.
        if (columnData == null || columnData.length != getColumnCount())
        {
            throw new IllegalArgumentException();
        }
        
        // columnData is read at the same index as columnIds, so values must be supplied in this
        // column order; for example, with columns [i_ID, i_NAME], columnData[0] goes to setId and
        // columnData[1] to setName.
        columnIds = getAvailableColumns();
        for (i = 0; i < columnIds.length; i++)
        {
            columnId = columnIds[i];
            // A column id with no matching case is skipped silently, and each cast throws
            // ClassCastException if the value has the wrong type.
            switch (columnId)
            {
                case CommitListAlias.i_ID:
                    dataRow.setId((CommitKey) columnData[i]);
                    break;
                case CommitListAlias.i_PROJECT_PATH_STRING:
                    dataRow.setProjectPathString((String) columnData[i]);
                    break;
                case CommitListAlias.i_PROJECT_TITLE:
                    dataRow.setProjectTitle((String) columnData[i]);
                    break;
                case CommitListAlias.i_PROJECT_ID:
                    dataRow.setProjectId((ProjectKey) columnData[i]);
                    break;
                case CommitListAlias.i_FOLDER_PATH_STRING:
                    dataRow.setFolderPathString((String) columnData[i]);
                    break;
                case CommitListAlias.i_NAME:
                    dataRow.setName((String) columnData[i]);
                    break;
                case CommitListAlias.i_TITLE:
                    dataRow.setTitle((String) columnData[i]);
                    break;
                case CommitListAlias.i_CREATED_BY:
                    dataRow.setCreatedBy((String) columnData[i]);
                    break;
                case CommitListAlias.i_CREATED_BY_FULLNAME:
                    dataRow.setCreatedByFullname((String) columnData[i]);
                    break;
                case CommitListAlias.i_DATE_CREATED:
                    dataRow.setDateCreated((Date) columnData[i]);
                    break;
                case CommitListAlias.i_LAST_MODIFIED_BY:
                    dataRow.setLastModifiedBy((String) columnData[i]);
                    break;
                case CommitListAlias.i_DATE_LAST_MODIFIED:
                    dataRow.setDateLastModified((Date) columnData[i]);
                    break;
                case CommitListAlias.i_COMMIT_MESSAGE:
                    dataRow.setCommitMessage((String) columnData[i]);
                    break;
                // A searchScore value must arrive as a Float object; a Double or other Number
                // fails the cast.
                case CommitListAlias.i_SEARCH_SCORE:
                    dataRow.setSearchScore((Float) columnData[i]);
                    break;
            }
        }

        // Appending through add keeps the CommitRow check in one place before the row joins the
        // list.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * Column names come from CommitListAlias, the same class whose i_ constants drive the switch
     * in addRow, so the two stay in step.
     */
    protected String getColumnName(int columnId)
        throws InvalidColumnIndexException
    {
        return CommitListAlias.getColumnName(columnId);
    }

    /**
     * Unknown names surface as InvalidColumnNameException from CommitListAlias.
     */
    protected int getColumnId(String columnName)
        throws InvalidColumnNameException
    {
        return CommitListAlias.getColumnId(columnName);
    }

    /**
     * This method returns a base query object, populated with the fields in
     * the query that represents the underlying table this data list is wrapping.
     */
    public static Query getBaseQuery(
        CommitFields fields)
    {
        Query query = null;
        FieldElement fieldElement = null;

        // Select every row column; the deleted flags are added as members
        // only, so they can be filtered on without being selected.
        query = new Query();

        // Each addMember result is passed to addSelect so the field appears in the output; the
        // alias strings match the field names the commit list filters use, such as "id" and
        // "projectPathString".
        fieldElement = query.addMember(fields.id(), "id");
        query.addSelect(fieldElement);
        // Project values are reached through the commit's extension item, then its folder, then
        // that folder's project.
        fieldElement = query.addMember(fields.extensionItem().folder().project().path(), "projectPathString");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.extensionItem().folder().project().title(), "projectTitle");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.extensionItem().folder().project().id(), "projectId");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.extensionItem().folder().path(), "folderPathString");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.extensionItem().name(), "name");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.extensionItem().title(), "title");
        query.addSelect(fieldElement);
        // Creator and last modifier are read as usernames, while createdByFullname takes the
        // creator's full name from the same user.
        fieldElement = query.addMember(fields.extensionItem().createdBy().username(), "createdBy");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.extensionItem().createdBy().fullName(), "createdByFullname");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.extensionItem().dateCreated(), "dateCreated");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.extensionItem().lastModifiedBy().username(), "lastModifiedBy");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.extensionItem().dateLastModified(), "dateLastModified");
        query.addSelect(fieldElement);
        fieldElement = query.addMember(fields.commitMessage(), "commitMessage");
        query.addSelect(fieldElement);
        query.addMember(fields.extensionItem().deleted(), "deleted");
        query.addMember(fields.extensionItem().folder().deleted(), "folderDeleted");

        // No conditions are set here, so filtering, including on the deleted members, is left to
        // whoever receives the query.
        return query;
    }

}
