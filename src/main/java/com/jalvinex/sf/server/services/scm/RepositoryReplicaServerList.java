/*
 * Builds replica server rows from positional column arrays. Each available column id selects a
 * RepositoryReplicaServerRow setter through a switch on RepositoryReplicaServerListAlias
 * constants. The filled row is then stored through this list's own add. Column names and ids come
 * from the same alias class.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ReplicaServerKey;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * List of repository replica server rows.
 * 
 */
public class RepositoryReplicaServerList<E extends CustomDataRow> 
        extends CustomDataList<E>
        implements Cloneable, Serializable {

    private static final long serialVersionUID = 6944974597178967664L;

    public RepositoryReplicaServerList() {
        super();
    }

    /**
     * The cast rejects rows of any other CustomDataRow type with ClassCastException; the method
     * always returns true.
     */
    public boolean add(E o) {
        RepositoryReplicaServerRow dataRow = (RepositoryReplicaServerRow) o;

        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return RepositoryReplicaServerRow.class;
    }

    /**
     * Convenience form that fills a new RepositoryReplicaServerRow.
     */
    public E addRow(Object columnData[]) {
        return this.addRow(columnData, new RepositoryReplicaServerRow());
    }

    /**
     * The array must be exactly getColumnCount() long, or IllegalArgumentException is thrown. The
     * value at index i belongs to the i-th available column id.
     */
    public E addRow(Object columnData[], RepositoryReplicaServerRow dataRow) {
        if ((columnData == null) || (columnData.length != this.getColumnCount())) {
            throw new IllegalArgumentException();
        }

        int[] columnIds = this.getAvailableColumns();
        // The switch has no default, so a column id with no case is skipped and its value is
        // ignored.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            
            // Column ids as defined by RepositoryReplicaServerListAlias
            switch (columnId) {
            case RepositoryReplicaServerListAlias.i_ID:
                dataRow.setId((ReplicaServerKey)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_ADAPTER_NAME:
                dataRow.setAdapterName((String)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_NAME:
                dataRow.setName((String)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_DESCRIPTION:
                dataRow.setDescription((String)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_HOSTNAME:
                dataRow.setHostname((String)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_MANAGED_BY_USERNAME:
                dataRow.setManagedByUsername((String)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_MANAGED_BY_FULL_NAME:
                dataRow.setManagedByFullName((String)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_STATUS:
                dataRow.setStatus((String)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_SSL:
                // Unlike the initialized column, SSL accepts only a Boolean; a Number or String
                // here throws ClassCastException.
                dataRow.setSsl((Boolean)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_PORT:
                // Only an Integer is accepted; a Long or String port throws ClassCastException.
                dataRow.setPort((Integer)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_CONTEXT_PATH:
                dataRow.setContextPath((String)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_HEALTH:
                dataRow.setHealth((String)columnData[i]);
                break;
            case RepositoryReplicaServerListAlias.i_INITIALIZED:
                // Nonzero int parts mean true: 1 gives true, 0 gives false, and 0.9 truncates to 0
                // and gives false.
                if (columnData[i] instanceof Number) {
                    dataRow.setInitialized(((Number) columnData[i]).intValue() != 0);
                } else if (columnData[i] instanceof String) {
                    // Only "0" or "false", in any case and padded with whitespace, give false;
                    // "yes" or "1" give true.
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String)columnData[i]);
                    dataRow.setInitialized(!matcher.matches());
                } else {
                    dataRow.setInitialized((Boolean)columnData[i]);
                }
                break;
            }
        }

        // The row is stored through this class's add, so it passes the RepositoryReplicaServerRow
        // cast a second time.
        this.add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * Looks up column names in RepositoryReplicaServerListAlias, the source of the ids the switch
     * tests.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return RepositoryReplicaServerListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return RepositoryReplicaServerListAlias.getColumnId(columnName);
    }

}
