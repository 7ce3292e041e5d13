/*
 * Keeps SearchOrFilterDetailRow rows in a typed list built on SearchOrFilterList and
 * CustomDataList. addRow takes one Object per available column and matches each column id from
 * SearchOrFilterDetailListAlias to a setter on a new or given row. It then adds the row through
 * this class's add. Column names and ids are translated by the same alias class, so ids here line
 * up with SearchOrFilterDetailRow.getColumnDataById.
 */
package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.SearchOrFilterKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.Serializable;

/**
 * List of SearchOrFilterDetailRow objects; columns are named by SearchOrFilterDetailListAlias.
 */
@SuppressWarnings("unchecked")
public class SearchOrFilterDetailList<E extends CustomDataRow> extends SearchOrFilterList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 760516359261615391L;

    /**
     * Only SearchOrFilterDetailRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast is the only row check; a row of another class throws here before the list
        // changes.
        SearchOrFilterDetailRow dataRow = (SearchOrFilterDetailRow) row;
        // appended past SearchOrFilterList.add, which holds SearchOrFilterRow objects only
        super.add(size(), (E) dataRow);
        // Always true, because the row is appended whenever the cast succeeds.
        return true;
    }

    public Class getRowClass() {
        return SearchOrFilterDetailRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new SearchOrFilterDetailRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, SearchOrFilterDetailRow dataRow) {
        // columnData must hold exactly getColumnCount() values. A null array or a length mismatch
        // throws IllegalArgumentException before any field is set.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // columnData[i] belongs to columnIds[i]. With available columns {0, 4}, index 0 sets the
        // id and index 1 sets the criteria map. An id not matched below is skipped, and that field
        // stays unset.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == SearchOrFilterDetailListAlias.i_ID) {
                // Each value is cast to its setter's type. A value of another class throws
                // ClassCastException part-way through, so the row is left partly filled and is not
                // added.
                dataRow.setId((SearchOrFilterKey) columnData[i]);
            } else if (columnId == SearchOrFilterDetailListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == SearchOrFilterDetailListAlias.i_FOLDER_ID) {
                dataRow.setFolderId((FolderKey) columnData[i]);
            } else if (columnId == SearchOrFilterDetailListAlias.i_USER_ID) {
                dataRow.setUserId((UserKey) columnData[i]);
            } else if (columnId == SearchOrFilterDetailListAlias.i_CRITERIA_FIELD) {
                dataRow.setCriteriaField((ValueMap) columnData[i]);
            }
        }
        // Goes through this class's add, which appends at the end.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id throws IllegalArgumentException from the alias, not
     * InvalidColumnIndexException.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return SearchOrFilterDetailListAlias.getColumnName(columnId);
    }

    /**
     * An unknown name throws InvalidColumnNameException.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return SearchOrFilterDetailListAlias.getColumnId(columnName);
    }
}
