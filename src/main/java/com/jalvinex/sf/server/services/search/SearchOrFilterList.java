/*
 * Keeps SearchOrFilterRow rows in a typed list built on CustomDataList, with columns named by
 * SearchOrFilterListAlias. addRow takes one Object per available column and matches each column id
 * to one of seven setters on a new or given row. It then adds the row through add, which checks
 * the row's class by cast. SearchOrFilterDetailList extends this class and overrides add, addRow
 * and the column lookups for its own row class.
 */
package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.SearchOrFilterKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;

/**
 * List of SearchOrFilterRow objects; columns are named by SearchOrFilterListAlias.
 */
@SuppressWarnings("unchecked")
public class SearchOrFilterList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1568517658780022467L;

    /**
     * Only SearchOrFilterRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast rejects any row that is not a SearchOrFilterRow before the list changes.
        SearchOrFilterRow dataRow = (SearchOrFilterRow) row;
        // The result of the base add is not checked; true is returned whenever the cast passes.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return SearchOrFilterRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new SearchOrFilterRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, SearchOrFilterRow dataRow) {
        // columnData must hold exactly getColumnCount() values. A null array or a length mismatch
        // throws IllegalArgumentException before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // columnData[i] belongs to columnIds[i]. With available columns {1, 4} and columnData {n,
        // t}, only name is set (to n) and type (to t). An id not matched below leaves its field
        // unset.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == SearchOrFilterListAlias.i_ID) {
                // A value of the wrong class throws ClassCastException part-way through, so the
                // row is left partly set and is not added.
                dataRow.setId((SearchOrFilterKey) columnData[i]);
            } else if (columnId == SearchOrFilterListAlias.i_NAME) {
                dataRow.setName((java.lang.String) columnData[i]);
            } else if (columnId == SearchOrFilterListAlias.i_FOLDER_ID) {
                dataRow.setFolderId((FolderKey) columnData[i]);
            } else if (columnId == SearchOrFilterListAlias.i_FOLDER_TITLE) {
                dataRow.setFolderTitle((java.lang.String) columnData[i]);
            } else if (columnId == SearchOrFilterListAlias.i_TYPE) {
                dataRow.setType((java.lang.String) columnData[i]);
            } else if (columnId == SearchOrFilterListAlias.i_CREATED_BY_USER_ID) {
                dataRow.setCreatedByUserId((UserKey) columnData[i]);
            } else if (columnId == SearchOrFilterListAlias.i_CREATED_BY_USERNAME) {
                dataRow.setCreatedByUsername((java.lang.String) columnData[i]);
            }
        }
        // Goes through add, so an add overridden in a subclass is the one that runs.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id throws IllegalArgumentException from the alias.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return SearchOrFilterListAlias.getColumnName(columnId);
    }

    /**
     * An unknown name throws InvalidColumnNameException.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return SearchOrFilterListAlias.getColumnId(columnName);
    }
}
