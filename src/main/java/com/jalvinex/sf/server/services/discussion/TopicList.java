/*
 * Holds topic rows in a CustomDataList and builds them from positional column arrays. addRow pairs
 * each available column id with the value at the same index and calls the matching TopicRow setter
 * with a cast. Unmatched ids are skipped, and the row is stored through add, which accepts only
 * TopicRow. Column names and ids come from TopicListAlias.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ForumKey;
import com.jalvinex.sf.server.types.TopicKey;

import java.io.Serializable;

/**
 * List of TopicRow objects; columns are named by TopicListAlias.
 */
@SuppressWarnings("unchecked")
public class TopicList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 437137686725561704L;

    /**
     * Only TopicRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // A row of any other class throws ClassCastException here and is not stored.
        TopicRow dataRow = (TopicRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return TopicRow.class;
    }

    public E addRow(Object[] columnData) {
        // A new TopicRow is filled, so any field without an available column stays null.
        return addRow(columnData, new TopicRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, TopicRow dataRow) {
        // The array length must equal the column count; a null or mismatched array throws
        // IllegalArgumentException before any field is set.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Index i of columnData goes with the i-th available column id; available ids {5, 0} take
        // the title from columnData[0] and the id from columnData[1].
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == TopicListAlias.i_ID) {
                dataRow.setId((TopicKey) columnData[i]);
            } else if (columnId == TopicListAlias.i_FOLDER_ID) {
                // The folder column is typed as ForumKey, so the value there must be a ForumKey,
                // not a TopicKey.
                dataRow.setFolderId((ForumKey) columnData[i]);
            } else if (columnId == TopicListAlias.i_PROJECT_PATH_STRING) {
                dataRow.setProjectPathString((String) columnData[i]);
            } else if (columnId == TopicListAlias.i_FOLDER_PATH_STRING) {
                dataRow.setFolderPathString((String) columnData[i]);
            } else if (columnId == TopicListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == TopicListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == TopicListAlias.i_CREATED_BY_USER_NAME) {
                dataRow.setCreatedByUsername((String) columnData[i]);
            } else if (columnId == TopicListAlias.i_CREATED_BY_FULL_NAME) {
                dataRow.setCreatedByFullName((String) columnData[i]);
            }
        }
        // Ids without a branch are skipped, and the row then goes through add so the TopicRow
        // check applies.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return TopicListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return TopicListAlias.getColumnId(columnName);
    }
}
