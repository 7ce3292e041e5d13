/*
 * Extends ExternalSystemList with a status column: rows are ExternalSystemStatusRow, and column
 * names and ids come from ExternalSystemStatusListAlias. addRow sets the status from its column.
 * It then passes the same row and array to the parent addRow, which fills the remaining columns
 * and adds the row through this class's add.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;

/**
 * ExternalSystemList whose rows also carry a status column.
 *
 * @see ExternalSystemList
 */
public class ExternalSystemStatusList<E extends ExternalSystemRow> 
	extends ExternalSystemList<E>
	implements Cloneable, Serializable {
                            
    private static final long serialVersionUID = 6306586364095874420L;
                                    
                                    
    public ExternalSystemStatusList() {
        super();
    }

    /**
     * Narrows the accepted rows to ExternalSystemStatusRow. Any other row throws
     * ClassCastException before the parent add runs.
     */
    public boolean add(E o) {
        // Ensures that only ExternalSystemStatusRow objects can be added.   
        ExternalSystemStatusRow dataRow = (ExternalSystemStatusRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ExternalSystemStatusRow.class;
    }

    public E addRow(Object[] columnData) {
        // A fresh status row is built here, so the parent never creates a plain row for this list.
        return addRow(columnData, new ExternalSystemStatusRow());
    }

    public E addRow(Object[] columnData, ExternalSystemStatusRow dataRow) {
        // Checked before the status is set, so a bad array leaves the row untouched.
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = this.getAvailableColumns();
        for (int i = 0; i < columnIds.length; ++i) {
            int columnId = columnIds[i]; 
            // Only the status column is handled here. All other columns are left to the parent
            // call below.
            if (columnId == ExternalSystemStatusListAlias.i_STATUS) { 
                dataRow.setStatus((String) columnData[i]);
            } 
        }
        // The parent fills the remaining columns on the same row object and adds it through the
        // add override above.
        super.addRow(columnData, (ExternalSystemRow) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId)
        throws InvalidColumnIndexException {
            
        // Using ExternalSystemStatusListAlias here, instead of ExternalSystemListAlias, is what
        // makes the status column known to this list.
        return ExternalSystemStatusListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName)
        throws InvalidColumnNameException {
            
        return ExternalSystemStatusListAlias.getColumnId(columnName);
    }

}
