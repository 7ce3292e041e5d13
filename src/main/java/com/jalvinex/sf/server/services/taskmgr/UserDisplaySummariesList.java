/*
 * Builds a typed list of user summary rows from positional column arrays, the same way TaskList
 * does for tasks. addRow(Object[]) supplies a fresh UserDisplaySummariesRow. The two-argument
 * addRow copies each slot into the setter chosen by the inherited getAvailableColumns id, then
 * adds the row through add. The names and ids of the eight columns come from
 * UserDisplaySummariesListAlias.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;

/**
 * List of UserDisplaySummariesRow objects; columns are named by UserDisplaySummariesListAlias.
 */
@SuppressWarnings("unchecked")
public class UserDisplaySummariesList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1251037381744868446L;

    /**
     * Only UserDisplaySummariesRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // This cast is the only type check; the result of super.add is not used, and true is
        // returned.
        UserDisplaySummariesRow dataRow = (UserDisplaySummariesRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return UserDisplaySummariesRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new UserDisplaySummariesRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, UserDisplaySummariesRow dataRow) {
        // A null array, or one whose length differs from getColumnCount, is refused before the row
        // is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Slot i goes to the column id at columnIds[i]: with available columns {0, 7}, the array
        // {"user1", 12} sets username to "user1" and total to 12.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == UserDisplaySummariesListAlias.i_USERNAME) {
                dataRow.setUsername((String) columnData[i]);
            } else if (columnId == UserDisplaySummariesListAlias.i_FULL_NAME) {
                dataRow.setFullName((String) columnData[i]);
            } else if (columnId == UserDisplaySummariesListAlias.i_ALERT) {
                // The six counts must arrive as Integer, and unknown ids are skipped. A null slot
                // stores null, while a wrong type throws ClassCastException with earlier columns
                // already set and the row not added.
                dataRow.setAlert((Integer) columnData[i]);
            } else if (columnId == UserDisplaySummariesListAlias.i_WARNING) {
                dataRow.setWarning((Integer) columnData[i]);
            } else if (columnId == UserDisplaySummariesListAlias.i_OK) {
                dataRow.setOk((Integer) columnData[i]);
            } else if (columnId == UserDisplaySummariesListAlias.i_NOT_STARTED) {
                dataRow.setNotStarted((Integer) columnData[i]);
            } else if (columnId == UserDisplaySummariesListAlias.i_COMPLETED) {
                dataRow.setCompleted((Integer) columnData[i]);
            } else if (columnId == UserDisplaySummariesListAlias.i_TOTAL) {
                dataRow.setTotal((Integer) columnData[i]);
            }
        }
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return UserDisplaySummariesListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return UserDisplaySummariesListAlias.getColumnId(columnName);
    }
}
