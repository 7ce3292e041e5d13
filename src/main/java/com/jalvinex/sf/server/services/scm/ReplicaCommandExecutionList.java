/*
 * Collects rows for replica command executions and builds them from raw column arrays. addRow maps
 * each value in the array onto a row setter, choosing the setter by the column id at the same
 * position in getAvailableColumns. It then passes the row through add, which accepts only
 * ReplicaCommandExecutionRow. Name and id lookups are handed to ReplicaCommandExecutionListAlias,
 * so the ids used here must match that class.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of ReplicaCommandExecutionRow objects; columns are named by ReplicaCommandExecutionListAlias.
 */
@SuppressWarnings("unchecked")
public class ReplicaCommandExecutionList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -491301012590193134L;

    /**
     * Only ReplicaCommandExecutionRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        ReplicaCommandExecutionRow dataRow = (ReplicaCommandExecutionRow) row;
        super.add((E) dataRow);
        // Reports true whatever the base list did with the row.
        return true;
    }

    public Class getRowClass() {
        return ReplicaCommandExecutionRow.class;
    }

    public E addRow(Object[] columnData) {
        // A new empty row is created on each call, so callers of this overload never share a row.
        return addRow(columnData, new ReplicaCommandExecutionRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, ReplicaCommandExecutionRow dataRow) {
        // The array must hold exactly one value per available column. A null array or a length
        // mismatch throws IllegalArgumentException before any row field is set.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Position i in columnData belongs to columnIds[i], not to id i. With available columns
        // [0, 11], columnData[0] goes to setId and columnData[1] goes to setState.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each value is cast to the type its setter takes, so a wrong type in a slot throws
            // ClassCastException and leaves the row partly filled and not added. A null value
            // passes the cast and sets null, and an id with no branch below is skipped without
            // error.
            if (columnId == ReplicaCommandExecutionListAlias.i_ID) {
                dataRow.setId((ReplicaCommandExecutionKey) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_COMMAND) {
                dataRow.setCommand((String) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_REPLICA_SERVER_ID) {
                dataRow.setReplicaServerId((ReplicaServerKey) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_REPOSITORY_ID) {
                dataRow.setRepositoryId((String) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_REPOSITORY_TITLE) {
                dataRow.setRepositoryTitle((String) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_RESPOSITORY_NAME) {
                dataRow.setRespositoryName((String) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_PARAMETERS) {
                dataRow.setParameters((NamedValues) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_COMMIT_ID) {
                dataRow.setCommitId((String) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_REVISION) {
                dataRow.setRevision((Integer) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_CREATED_AT) {
                dataRow.setCreatedAt((Date) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_UPDATED_AT) {
                dataRow.setUpdatedAt((Date) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_STATE) {
                dataRow.setState((String) columnData[i]);
            } else if (columnId == ReplicaCommandExecutionListAlias.i_RESULT) {
                dataRow.setResult((String) columnData[i]);
            }
        }
        // Goes through add so the row meets the same type check as any other added row; the same
        // row object is then returned.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id surfaces as the IllegalArgumentException thrown by the alias class, not as
     * InvalidColumnIndexException.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ReplicaCommandExecutionListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ReplicaCommandExecutionListAlias.getColumnId(columnName);
    }
}
