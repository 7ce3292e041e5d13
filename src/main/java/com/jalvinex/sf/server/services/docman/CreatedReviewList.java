/*
 * Builds a list of review rows from column arrays. addRow maps each entry of one array to a
 * CreatedReviewRow setter, using the column id at the same position in getAvailableColumns, then
 * appends the filled row through add. Column ids and names are resolved through
 * CreatedReviewListAlias, so this switch and the one in CreatedReviewRow.getColumnDataById must
 * cover the same ids.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;

public class CreatedReviewList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable,
        java.io.Serializable {
    private static final long serialVersionUID = -8005743053825566345L;

    public CreatedReviewList() {
        super();
    }

    /**
     * Any element that is not a CreatedReviewRow fails the cast with a ClassCastException before
     * it reaches the list. The result of super.add is not passed on, so this returns true on every
     * call that gets past the cast.
     */
    public boolean add(E o) {
        CreatedReviewRow dataRow = (CreatedReviewRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return (CreatedReviewRow.class);
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new CreatedReviewRow());
    }

    /**
     * A null array, or one whose length differs from getColumnCount, is rejected with an
     * IllegalArgumentException before any setter runs.
     */
    public E addRow(Object[] columnData, CreatedReviewRow dataRow) {
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }

        // Position i of columnData pairs with columnIds[i]. For example, if the ids are title then
        // due date, columnData must hold a String at 0 and a Date at 1, or the cast throws
        // ClassCastException. Ids with no case below are skipped and leave that field of dataRow
        // unchanged.
        int[] columnIds = getAvailableColumns();

        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            switch (columnId) {
                case CreatedReviewListAlias.i_ID:
                    dataRow.setId((DocumentReviewKey) columnData[i]);
                    break;
                case CreatedReviewListAlias.i_DOCUMENT_ID:
                    dataRow.setDocumentId((DocumentKey) columnData[i]);
                    break;
                case CreatedReviewListAlias.i_TITLE:
                    dataRow.setTitle((String) columnData[i]);
                    break;
                case CreatedReviewListAlias.i_REVIEWER_COUNT:
                    dataRow.setReviewerCount((Integer) columnData[i]);
                    break;
                case CreatedReviewListAlias.i_RESPONDED_REVIEWER_COUNT:
                    dataRow.setRespondedReviewerCount((Integer) columnData[i]);
                    break;
                case CreatedReviewListAlias.i_DUE_DATE:
                    dataRow.setDueDate((java.util.Date) columnData[i]);
                    break;
                case CreatedReviewListAlias.i_PROJECT_PATH_STRING:
                    dataRow.setProjectPathString((String) columnData[i]);
                    break;
                case CreatedReviewListAlias.i_PROJECT_TITLE:
                    dataRow.setProjectTitle((String) columnData[i]);
                    break;
            }
        }

        add((E) dataRow);

        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return CreatedReviewListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return CreatedReviewListAlias.getColumnId(columnName);
    }
}
