/*
 * Stores planning folder rows in a FolderList and builds them from flat column arrays. addRow
 * checks the array length, then copies status, the two dates, and the release and tracker unit
 * keys into the row by their PlanningFolderListAlias ids. It then passes the array and row to the
 * FolderList overload. Name and id lookups go through PlanningFolderListAlias.
 */
package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.TrackerUnitKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of PlanningFolderRow objects; columns are named by PlanningFolderListAlias.
 */
@SuppressWarnings("unchecked")
public class PlanningFolderList<E extends FolderRow> extends FolderList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -297143293477145877L;

    /**
     * Only PlanningFolderRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        PlanningFolderRow dataRow = (PlanningFolderRow) row;
        // The cast above fails first for a row of the wrong type. The result of super.add is
        // ignored and true is returned.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return PlanningFolderRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new PlanningFolderRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, PlanningFolderRow dataRow) {
        // The length must equal getColumnCount exactly. A null or mismatched array throws
        // IllegalArgumentException and nothing is added.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // columnData is read by position. If the available columns were [status, endDate],
        // columnData[0] would go to setStatus and columnData[1] to setEndDate.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == PlanningFolderListAlias.i_STATUS) {
                // Each cast throws ClassCastException on a value of another type, and null values
                // are stored as null.
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == PlanningFolderListAlias.i_START_DATE) {
                dataRow.setStartDate((Date) columnData[i]);
            } else if (columnId == PlanningFolderListAlias.i_END_DATE) {
                dataRow.setEndDate((Date) columnData[i]);
            } else if (columnId == PlanningFolderListAlias.i_RELEASE_ID) {
                dataRow.setReleaseId((ReleaseKey) columnData[i]);
            } else if (columnId == PlanningFolderListAlias.i_TRACKER_UNIT_ID) {
                dataRow.setTrackerUnitId((TrackerUnitKey) columnData[i]);
            }
        }
        // This loop skips every id not matched above, folder columns included. The same array and
        // row then go to the FolderList addRow overload.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return PlanningFolderListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return PlanningFolderListAlias.getColumnId(columnName);
    }
}
