/*
 * Collects forum rows for a listing: addRow copies the forum columns of a raw value array into a
 * ForumRow and then passes both on to FolderList, and column names and ids are resolved through
 * ForumListAlias.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;

/**
 * List of ForumRow objects; columns are named by ForumListAlias.
 */
@SuppressWarnings("unchecked")
public class ForumList<E extends FolderRow> extends FolderList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 1513108619655302130L;

    /**
     * Only ForumRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast is the check; the row goes in unchanged and true is always returned.
        ForumRow dataRow = (ForumRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ForumRow.class;
    }

    public E addRow(Object[] columnData) {
        // A fresh, empty ForumRow receives the values.
        return addRow(columnData, new ForumRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, ForumRow dataRow) {
        // Exactly one value per column is required; a null or wrongly sized array is refused
        // before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Ids are those of ForumListAlias; any other id is not set here and stays for the
            // super call, which gets the whole array.
            if (columnId == ForumListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == ForumListAlias.i_FORUM_TYPE) {
                dataRow.setForumType((String) columnData[i]);
            } else if (columnId == ForumListAlias.i_LIST_NAME) {
                dataRow.setListName((String) columnData[i]);
            }
        }
        // The whole array and the partly filled row are then handed to FolderList, and the same
        // row is returned.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ForumListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ForumListAlias.getColumnId(columnName);
    }
}
