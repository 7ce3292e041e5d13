/*
 * Collects role request rows whose columns are numbered by RoleRequestListAlias. addRow builds a
 * RoleRequestRow from a positional value array, using the list's available column ids to choose
 * the setter for each value. It then passes the row through add, which admits only RoleRequestRow
 * instances. Name and id lookups go to the alias class, so the list and its rows share one column
 * numbering.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of RoleRequestRow objects; columns are named by RoleRequestListAlias.
 */
@SuppressWarnings("unchecked")
public class RoleRequestList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -204390215335452485L;

    /**
     * Only RoleRequestRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        RoleRequestRow dataRow = (RoleRequestRow) row;
        // Returns true whatever the superclass add does with the row.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return RoleRequestRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new RoleRequestRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, RoleRequestRow dataRow) {
        // A null array, or one whose length differs from getColumnCount, is refused before any
        // setter runs, so a bad call leaves dataRow untouched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Values are positional: columnData[i] belongs to the column whose id is columnIds[i].
        // With available ids {0, 13}, for example, {key, "open"} sets the id to key and the status
        // to "open" and leaves every other field as it was.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each value is cast to its setter's type, so a value of the wrong class throws
            // ClassCastException partway through, after earlier fields have already been set. An
            // id that matches no branch is skipped without error.
            if (columnId == RoleRequestListAlias.i_ID) {
                dataRow.setId((RequestKey) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_ROLE_ID) {
                dataRow.setRoleId((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_ROLE_TITLE) {
                dataRow.setRoleTitle((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_ROLE_TYPE) {
                dataRow.setRoleType((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_PROJET_PATH) {
                dataRow.setProjetPath((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_PROJET_TITLE) {
                dataRow.setProjetTitle((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_CREATED_BY_USERNAME) {
                dataRow.setCreatedByUsername((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_CREATED_BY_FULL_NAME) {
                dataRow.setCreatedByFullName((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_CREATED_DATE) {
                dataRow.setCreatedDate((Date) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_LAST_MODIFIED_DATE) {
                dataRow.setLastModifiedDate((Date) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_LAST_MODIFIED_USERNAME) {
                dataRow.setLastModifiedUsername((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_LAST_MODIFIED_USER_FULL_NAME) {
                dataRow.setLastModifiedUserFullName((String) columnData[i]);
            } else if (columnId == RoleRequestListAlias.i_STATUS) {
                dataRow.setStatus((String) columnData[i]);
            }
        }
        // The row goes through add rather than straight to the superclass, so any override of add
        // also sees it.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // An unknown id surfaces as the IllegalArgumentException thrown by
        // RoleRequestListAlias.getColumnName.
        return RoleRequestListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return RoleRequestListAlias.getColumnId(columnName);
    }
}
