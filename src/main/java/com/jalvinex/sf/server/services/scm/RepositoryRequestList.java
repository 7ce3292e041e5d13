/*
 * Collects repository request rows and builds them from positional value arrays. The column ids of
 * RepositoryRequestListAlias decide which setter each array slot feeds. Rows enter through add,
 * which narrows every element to RepositoryRequestRow before storing it in the inherited list;
 * addRow fills a row and then goes through the same add. Name and id translation for the inherited
 * column handling is delegated to the alias.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of RepositoryRequestRow objects; columns are named by RepositoryRequestListAlias.
 */
@SuppressWarnings("unchecked")
public class RepositoryRequestList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -2273917048371472963L;

    /**
     * Only RepositoryRequestRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        RepositoryRequestRow dataRow = (RepositoryRequestRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return RepositoryRequestRow.class;
    }

    public E addRow(Object[] columnData) {
        // Convenience form: a new, empty RepositoryRequestRow is filled and added.
        return addRow(columnData, new RepositoryRequestRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, RepositoryRequestRow dataRow) {
        // The array must hold exactly one slot per available column. A null array, or one that is
        // shorter or longer, is refused before any setter runs, so no half-filled row is added.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Slot i belongs to the id at position i of the available columns, not to id i. With
        // available ids {0, 3, 11}, an array {key, "n", date} sets id, name and createdDate. An id
        // with no branch below is skipped, a slot of the wrong type fails its cast with
        // ClassCastException, and a null slot sets null.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == RepositoryRequestListAlias.i_ID) {
                dataRow.setId((RequestKey) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_PROJECT) {
                dataRow.setProject((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_PATH) {
                dataRow.setPath((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_SYSTEM) {
                dataRow.setSystem((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_SYSTEM_TITLE) {
                dataRow.setSystemTitle((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_COMMENT) {
                dataRow.setComment((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_CREATED_BY_USERNAME) {
                dataRow.setCreatedByUsername((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_CREATED_BY_FULL_NAME) {
                dataRow.setCreatedByFullName((String) columnData[i]);
            } else if (columnId == RepositoryRequestListAlias.i_CREATED_DATE) {
                dataRow.setCreatedDate((Date) columnData[i]);
            }
        }
        // Goes through this class's add, so the same type check applies to a row passed in by the
        // caller.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // An id unknown to the alias raises IllegalArgumentException from
        // RepositoryRequestListAlias.getColumnName.
        return RepositoryRequestListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        // An unknown name raises InvalidColumnNameException from the alias.
        return RepositoryRequestListAlias.getColumnId(columnName);
    }
}
