/*
 * Collects forum summary rows for a column-based list whose set of present columns is decided by
 * CustomDataList. addRow takes one array of raw values, matches its positions against
 * getAvailableColumns, casts each value into the matching ForumSummaryRow setter and then appends
 * the row through the overridden add. Column names and ids are translated by
 * ForumSummaryListAlias, whose ids are the same constants the branches below test.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ForumKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of ForumSummaryRow objects; columns are named by ForumSummaryListAlias.
 */
@SuppressWarnings("unchecked")
public class ForumSummaryList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -323438723751089995L;

    /**
     * Only ForumSummaryRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        ForumSummaryRow dataRow = (ForumSummaryRow) row;
        super.add((E) dataRow);
        // Returns true unconditionally; the result of super.add is not passed on.
        return true;
    }

    public Class getRowClass() {
        // Tells the base list which row type it creates and holds.
        return ForumSummaryRow.class;
    }

    public E addRow(Object[] columnData) {
        // Starts from an empty ForumSummaryRow, so columns outside the available set keep null.
        return addRow(columnData, new ForumSummaryRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, ForumSummaryRow dataRow) {
        // Rejects a null array or one whose length differs from the column count before any value
        // is read.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // columnData[i] belongs to the column whose id is columnIds[i]: with available columns
        // {i_TITLE, i_POST_COUNT}, the array {"General", 42} sets title to "General" and postCount
        // to 42.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // An id with no branch here is skipped without error. Each value is cast to the
            // setter's type, so a wrong type throws ClassCastException, while a null value passes
            // the cast and leaves the field null.
            if (columnId == ForumSummaryListAlias.i_ID) {
                dataRow.setId((ForumKey) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_PROJECT_PATH_STRING) {
                dataRow.setProjectPathString((String) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_FOLDER_NAME) {
                dataRow.setFolderName((String) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_TOPIC_COUNT) {
                dataRow.setTopicCount((Integer) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_POST_COUNT) {
                dataRow.setPostCount((Integer) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_PENDING_POST_COUNT) {
                dataRow.setPendingPostCount((Integer) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_PARTICIPANT_COUNT) {
                dataRow.setParticipantCount((Integer) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_LAST_POST_BY_USER_NAME) {
                dataRow.setLastPostByUserName((String) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_LAST_POST_BY_FULL_NAME) {
                dataRow.setLastPostByFullName((String) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_LAST_POST_DATE) {
                dataRow.setLastPostDate((Date) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_CREATED_BY_USER_NAME) {
                dataRow.setCreatedByUserName((String) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_CREATED_BY_FULL_NAME) {
                dataRow.setCreatedByFullName((String) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_CREATED_DATE) {
                dataRow.setCreatedDate((Date) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_MONITORING_USER_ID) {
                dataRow.setMonitoringUserId((UserKey) columnData[i]);
            } else if (columnId == ForumSummaryListAlias.i_SUBSCRIPTION_TYPE) {
                dataRow.setSubscriptionType((String) columnData[i]);
            }
        }
        // Goes through the overridden add, so the row joins the list only after every column has
        // been set.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id ends in IllegalArgumentException thrown by ForumSummaryListAlias rather than
     * the declared InvalidColumnIndexException.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ForumSummaryListAlias.getColumnName(columnId);
    }

    /**
     * Name lookup is exact and case-sensitive; an unknown name throws InvalidColumnNameException.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ForumSummaryListAlias.getColumnId(columnName);
    }
}
