/*
 * Holds rows of document review data and builds them from raw column arrays. addRow takes an
 * Object array whose entries line up by position with the columns returned by getAvailableColumns,
 * casts each value to the type of the matching DocumentReviewRow property, and stores the row
 * through add. Column names and ids are translated by DocumentReviewListAlias, so a new column
 * needs a constant there, a setter on the row and a case in addRow's switch.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;

import java.io.Serializable;
import java.util.Date;

public class DocumentReviewList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable
{

    private static final long serialVersionUID = -7035978993044255664L;

    /**
     * Default constructor
     */
    public DocumentReviewList()
    {
        super();
    }

    /**
     * Adds a row to the list; the row must be a DocumentReviewRow.
     *
     * @param row CustomDataRow to add.
     */
    public boolean add(E row)
    {
        // The cast makes any row that is not a DocumentReviewRow fail with ClassCastException
        // before it reaches the list; the method reports true whatever the superclass add returns.
        DocumentReviewRow dataRow = (DocumentReviewRow) row;
        super.add((E) dataRow);
        return true;
    }

    /**
     * Method that returns a DocumentReviewRow.class.
     */
    public Class getRowClass()
    {
        return DocumentReviewRow.class;
    }

    public E addRow(Object[] columnData)
    {
        // Starts from an empty DocumentReviewRow, so only properties whose columns are available
        // get set.
        return addRow(columnData, new DocumentReviewRow());
    }

    public E addRow(Object[] columnData, DocumentReviewRow dataRow)
    {
        // A null array, or one whose length differs from getColumnCount, is rejected with
        // IllegalArgumentException before any row property is touched or anything is added.
        if (columnData != null && columnData.length == this.getColumnCount()) {

            // Add the data based on column type
            int[] columnIds = getAvailableColumns();
            // columnData[i] belongs to columnIds[i]; for example, with available columns i_ID then
            // i_TITLE, the array {key, "Spec"} sets the row id to key and the title to "Spec".
            for (int i = 0; i < columnIds.length; i++) {
                int columnId = columnIds[i];
                // Each cast must match the runtime type of the value, or a ClassCastException ends
                // the call before the row is added; column ids with no case are skipped.
                switch (columnId) {
                    case DocumentReviewListAlias.i_ID: // id
                        dataRow.setId((DocumentReviewKey) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_DOCUMENT_ID: // document id
                        dataRow.setDocumentId((DocumentKey) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_TITLE: // title
                        dataRow.setTitle((String) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_DESCRIPTION: // description
                        dataRow.setDescription((String) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_DOCUMENT_VERSION_KEY: // document version key
                        dataRow.setDocumentVersionKey((DocumentVersionKey) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_DOCUMENT_VERSION: // document version
                        dataRow.setDocumentVersion((Integer) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_DUE_DATE: // due date
                        dataRow.setDueDate((Date) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_END_DATE: // end date
                        dataRow.setEndDate((Date) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_STATUS: // status
                        dataRow.setStatus((String) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_REQUIRED_REVIEWERS_USERNAMES: // required reviewers usernames
                        dataRow.setRequiredReviewersUsernames((String[]) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_REQUIRED_REVIEWERS_FULLNAMES: // required reviewers full names
                        dataRow.setRequiredReviewersFullnames((String[]) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_OPTIONAL_REVIEWERS_USERNAMES: // optional reviewers usernames
                        dataRow.setOptionalReviewersUsernames((String[]) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_OPTIONAL_REVIEWERS_FULLNAMES: // optional reviewers full names
                        dataRow.setOptionalReviewersFullnames((String[]) columnData[i]);
                        break;
                    case DocumentReviewListAlias.i_SEARCH_SCORE: // search score
                        dataRow.setSearchScore((Float) columnData[i]);
                        break;
                    default:
                        break;
                }
            }

            // Add the row
            add((E) dataRow);

            // Return the dataRow object
            return (E) dataRow;

        } else {
            throw new IllegalArgumentException();
        }
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException
    {
        // Name and id lookups go to DocumentReviewListAlias, so this list accepts and rejects
        // exactly what that alias table does.
        return DocumentReviewListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException
    {
        return DocumentReviewListAlias.getColumnId(columnName);
    }

}
