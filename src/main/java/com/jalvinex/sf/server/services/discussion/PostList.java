/*
 * Collects post rows in a CustomDataList and builds each row from a positional array of column
 * values. addRow walks the list's available column ids in order, pairs the i-th id with the i-th
 * value, and calls the matching PostRow setter with a cast to that column's type. Ids that match
 * no branch are ignored. The filled row goes through add, which casts it to PostRow before storing
 * it. Column names and ids are translated by PostListAlias, so the ids tested here and the alias
 * table must stay in step.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ForumKey;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TopicKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of PostRow objects; columns are named by PostListAlias.
 */
@SuppressWarnings("unchecked")
public class PostList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1233476595315098752L;

    /**
     * Only PostRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // This cast is the only type check: a row of another CustomDataRow subclass throws
        // ClassCastException here and is not stored.
        PostRow dataRow = (PostRow) row;
        super.add((E) dataRow);
        // Always true, because a row that fails the cast never reaches this line.
        return true;
    }

    public Class getRowClass() {
        return PostRow.class;
    }

    public E addRow(Object[] columnData) {
        // Starts from a new PostRow, so any field without an available column keeps the value a
        // new PostRow has.
        return addRow(columnData, new PostRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, PostRow dataRow) {
        // There must be exactly one value per column; with 3 columns, for example, a 2- or
        // 4-element array is refused before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Value i belongs to the i-th available column id, so the array follows the order of
        // getAvailableColumns, not alias-id order; with ids {6, 0}, columnData[0] is the status
        // and columnData[1] the id.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each value is cast to its column's type; a value of another type throws
            // ClassCastException, leaving the row partly filled and not added.
            if (columnId == PostListAlias.i_ID) {
                dataRow.setId((PostKey) columnData[i]);
            } else if (columnId == PostListAlias.i_REPLY_TO_ID) {
                dataRow.setReplyToId((PostKey) columnData[i]);
            } else if (columnId == PostListAlias.i_REPLY_PATH) {
                dataRow.setReplyPath((String) columnData[i]);
            } else if (columnId == PostListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == PostListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == PostListAlias.i_CONTENT) {
                dataRow.setContent((String) columnData[i]);
            } else if (columnId == PostListAlias.i_STATUS) {
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == PostListAlias.i_POSTER_ID) {
                dataRow.setPosterId((String) columnData[i]);
            } else if (columnId == PostListAlias.i_POSTER_TYPE) {
                dataRow.setPosterType((String) columnData[i]);
            } else if (columnId == PostListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            } else if (columnId == PostListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((ProjectKey) columnData[i]);
            } else if (columnId == PostListAlias.i_FORUM_TITLE) {
                dataRow.setForumTitle((String) columnData[i]);
            } else if (columnId == PostListAlias.i_FORUM_ID) {
                dataRow.setForumId((ForumKey) columnData[i]);
            } else if (columnId == PostListAlias.i_PRIVATE_FORUM) {
                // A null private-forum value is skipped, so the row keeps its current value there;
                // null values in the other columns are passed to their setters as they are.
                if (columnData[i] != null) {
                    dataRow.setPrivateForum((Boolean) columnData[i]);
                }
            } else if (columnId == PostListAlias.i_TOPIC_TITLE) {
                dataRow.setTopicTitle((String) columnData[i]);
            } else if (columnId == PostListAlias.i_TOPIC_ID) {
                dataRow.setTopicId((TopicKey) columnData[i]);
            } else if (columnId == PostListAlias.i_CREATED_BY_USER_NAME) {
                dataRow.setCreatedByUserName((String) columnData[i]);
            } else if (columnId == PostListAlias.i_CREATED_BY_FULL_NAME) {
                dataRow.setCreatedByFullName((String) columnData[i]);
            } else if (columnId == PostListAlias.i_CREATED_DATE) {
                dataRow.setCreatedDate((Date) columnData[i]);
            } else if (columnId == PostListAlias.i_DELETED) {
                dataRow.setDeleted((Boolean) columnData[i]);
            } else if (columnId == PostListAlias.i_PROJECT_PATH_STRING) {
                dataRow.setProjectPathString((String) columnData[i]);
            } else if (columnId == PostListAlias.i_FOLDER_PATH_STRING) {
                dataRow.setFolderPathString((String) columnData[i]);
            } else if (columnId == PostListAlias.i_FORUM_PATH_STRING) {
                dataRow.setForumPathString((String) columnData[i]);
            } else if (columnId == PostListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        // Column ids that match no branch are passed over without error, and the row is stored
        // through add so the PostRow check applies here too.
        add((E) dataRow);
        // Returns the same row object that was filled, which for this two-argument form is the
        // caller's own row.
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // An id PostListAlias does not know surfaces as the IllegalArgumentException it throws.
        return PostListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        // An unknown name comes back as InvalidColumnNameException from PostListAlias.
        return PostListAlias.getColumnId(columnName);
    }
}
