/*
 * Keeps topic summary rows in a typed list and builds each row from a raw array of column values.
 * Each available column id is matched against the summary column ids of TopicSummaryListAlias, and
 * its value is cast and stored through the row's setter. The same array and the filled row are
 * then passed to TopicList.addRow, so ids not matched here are left to the parent. Column names
 * and ids are resolved through TopicSummaryListAlias, whose ids continue after those of
 * TopicListAlias.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of TopicSummaryRow objects; columns are named by TopicSummaryListAlias.
 */
@SuppressWarnings("unchecked")
public class TopicSummaryList<E extends TopicRow> extends TopicList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -185290788382363666L;

    /**
     * Only TopicSummaryRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        TopicSummaryRow dataRow = (TopicSummaryRow) row;
        // The result of super.add is not consulted; every row that survives the cast is reported
        // as added.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return TopicSummaryRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new TopicSummaryRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, TopicSummaryRow dataRow) {
        // The array must hold exactly one value per available column. A null array, or four values
        // for three columns, is rejected with an IllegalArgumentException that carries no message,
        // before any setter runs.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Position i of columnData belongs to columnIds[i]: with ids {i_VIEW_COUNT, i_STATUS} and
        // data {12, "open"}, the row gets view count 12 and status "open".
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // A value whose type does not match its column's cast throws ClassCastException before
            // the row reaches the parent; a null value passes the cast itself.
            if (columnId == TopicSummaryListAlias.i_POST_COUNT) {
                dataRow.setPostCount((Integer) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_VIEW_COUNT) {
                dataRow.setViewCount((Integer) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_LAST_POST_BY_POSTER_ID) {
                dataRow.setLastPostByPosterId((String) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_LAST_POST_BY_USER_NAME) {
                dataRow.setLastPostByUserName((String) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_LAST_POST_BY_FULL_NAME) {
                dataRow.setLastPostByFullName((String) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_LAST_POST_DATE) {
                dataRow.setLastPostDate((Date) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_CREATED_DATE) {
                dataRow.setCreatedDate((Date) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_STATUS) {
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_POSTER_ID) {
                dataRow.setPosterId((String) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_MONITORING_USER_ID) {
                dataRow.setMonitoringUserId((UserKey) columnData[i]);
            } else if (columnId == TopicSummaryListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        // The summary fields are set first, and then the parent receives the same array and row to
        // handle the columns it defines.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return TopicSummaryListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return TopicSummaryListAlias.getColumnId(columnName);
    }
}
