/*
 * Holds rows of most active projects in a CustomDataList and admits only MostActiveProjectRow
 * objects. Rows come in through add, or through addRow. addRow pairs each value of a positional
 * Object[] with the column id at the same index of getAvailableColumns, fills the row and then
 * passes it through add. Column names and ids are translated by the static lookups of
 * MostActiveProjectListAlias.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.Serializable;

/**
 * List of MostActiveProjectRow objects; columns are named by MostActiveProjectListAlias.
 */
@SuppressWarnings("unchecked")
public class MostActiveProjectList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 1736162114854682844L;

    /**
     * Only MostActiveProjectRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        MostActiveProjectRow dataRow = (MostActiveProjectRow) row;
        super.add((E) dataRow);
        // Returns true whatever super.add reported.
        return true;
    }

    public Class getRowClass() {
        return MostActiveProjectRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new MostActiveProjectRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, MostActiveProjectRow dataRow) {
        // The array must hold exactly one value per column. For example, with three available
        // columns a two-element array is refused with IllegalArgumentException before the row is
        // touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Ids other than these four are passed over and leave that field unset. A value of the
            // wrong type throws ClassCastException partway through, after earlier fields are
            // already set.
            if (columnId == MostActiveProjectListAlias.i_ID) {
                dataRow.setId((ProjectKey) columnData[i]);
            } else if (columnId == MostActiveProjectListAlias.i_PATH) {
                dataRow.setPath((ProjectPath) columnData[i]);
            } else if (columnId == MostActiveProjectListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == MostActiveProjectListAlias.i_ACTIVITY_RANKING) {
                dataRow.setActivityRanking((Integer) columnData[i]);
            }
        }
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id surfaces as the IllegalArgumentException thrown by the alias lookup.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return MostActiveProjectListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return MostActiveProjectListAlias.getColumnId(columnName);
    }
}
