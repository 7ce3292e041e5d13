/*
 * Keeps a list of operation-cluster rows, where each row is an OperationClusterRow built from a
 * positional column array. addRow walks the list's available column ids in order and copies each
 * matching array slot into the row through its setter. It then stores the row through this class's
 * add, which casts it to OperationClusterRow. Column names and ids are translated in both
 * directions by OperationClusterListAlias.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.sfmain.OperationClusterFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

public class OperationClusterList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1340895389531180186L;

    /**
     * The cast means a row of any other CustomDataRow type throws ClassCastException before it
     * reaches the superclass. The method returns true whatever super.add reports.
     */
    public boolean add(E o) {
        OperationClusterRow dataRow = (OperationClusterRow)o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return OperationClusterRow.class;
    }

    /**
     * Delegates with a new, empty row, so every field that no available column sets stays null.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new OperationClusterRow());
    }

    public E addRow(Object[] columnData, OperationClusterRow dataRow) {
        // The array must hold exactly one value per available column. For example, a list with
        // three available columns rejects a four-element array, and it also rejects null.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Slot i of columnData belongs to columnIds[i], so the array must follow the
        // available-column order. Ids with no case below are skipped, and a value of the wrong
        // type fails its cast with ClassCastException.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            switch (columnId) {
              case OperationClusterListAlias.i_CLUSTER_NAME:
                dataRow.setClusterName((String)columnData[i]);
                break;
              case OperationClusterListAlias.i_RESOURCE_VALUE:
                dataRow.setResourceValue((String)columnData[i]);
                break;
              case OperationClusterListAlias.i_ROLE_ID:
                dataRow.setRoleId((RoleKey)columnData[i]);
                break;
              case OperationClusterListAlias.i_ROLE_TITLE:
                dataRow.setRoleTitle((String)columnData[i]);
                break;
            }
        }
        // Stored through this class's add, so the row passes the same type check as rows added
        // directly.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return OperationClusterListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return OperationClusterListAlias.getColumnId(columnName);
    }

    public static Query getBaseQuery(OperationClusterFields fields) {
        Query query = new Query();
        return query;
    }
}
