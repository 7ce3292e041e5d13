/*
 * Stores planning folder statistics snapshot rows in a CustomDataList and builds them from flat
 * column arrays. addRow checks the array length and walks the available column ids. For each
 * PlanningFolderStatsSnapshotsListAlias id it knows, it calls the matching setter on the row.
 * These cover the id, the planning folder key and the snapshot date, then the open and closed
 * counts, then the open, estimated, actual and remaining figures for priorities 0 to 5. The
 * finished row is added through this class's add. Name and id lookups go to
 * PlanningFolderStatsSnapshotsListAlias, which has no fallback.
 */
package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.PlanningFolderKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of PlanningFolderStatsSnapshotsRow objects; columns are named by PlanningFolderStatsSnapshotsListAlias.
 */
@SuppressWarnings("unchecked")
public class PlanningFolderStatsSnapshotsList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1228475009240099395L;

    /**
     * Only PlanningFolderStatsSnapshotsRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // A row of the wrong type fails this cast before reaching CustomDataList. True is returned
        // whatever super.add gives back.
        PlanningFolderStatsSnapshotsRow dataRow = (PlanningFolderStatsSnapshotsRow) row;
        super.add((E) dataRow);
        return true;
    }

    /**
     * Names PlanningFolderStatsSnapshotsRow, the same type that add casts to and that addRow
     * creates.
     */
    public Class getRowClass() {
        return PlanningFolderStatsSnapshotsRow.class;
    }

    public E addRow(Object[] columnData) {
        // A new empty row is built on each call, so two calls never share one row object.
        return addRow(columnData, new PlanningFolderStatsSnapshotsRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, PlanningFolderStatsSnapshotsRow dataRow) {
        // The length must equal getColumnCount. A null or mismatched array throws
        // IllegalArgumentException before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Position i in columnData belongs to the i-th available column. For example, with
        // available ids [2, 14], columnData[0] goes to setSnapshotDate and columnData[1] to
        // setEstimatedPriority3.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ID) {
                // The id, folder key and date are set even when null, unlike the counts below.
                dataRow.setId((String) columnData[i]);
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_PLANNING_FOLDER_ID) {
                dataRow.setPlanningFolderId((PlanningFolderKey) columnData[i]);
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_SNAPSHOT_DATE) {
                dataRow.setSnapshotDate((Date) columnData[i]);
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_OPEN) {
                // A null count is skipped: the setter is not called and the row keeps its existing
                // value for that column. A non-null value that is not an Integer throws
                // ClassCastException.
                if (columnData[i] != null) {
                    dataRow.setOpen((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_CLOSED) {
                if (columnData[i] != null) {
                    dataRow.setClosed((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY0) {
                if (columnData[i] != null) {
                    dataRow.setOpenPriority0((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY1) {
                if (columnData[i] != null) {
                    dataRow.setOpenPriority1((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY2) {
                if (columnData[i] != null) {
                    dataRow.setOpenPriority2((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY3) {
                if (columnData[i] != null) {
                    dataRow.setOpenPriority3((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY4) {
                if (columnData[i] != null) {
                    dataRow.setOpenPriority4((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY5) {
                if (columnData[i] != null) {
                    dataRow.setOpenPriority5((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY0) {
                if (columnData[i] != null) {
                    dataRow.setEstimatedPriority0((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY1) {
                if (columnData[i] != null) {
                    dataRow.setEstimatedPriority1((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY2) {
                if (columnData[i] != null) {
                    dataRow.setEstimatedPriority2((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY3) {
                if (columnData[i] != null) {
                    dataRow.setEstimatedPriority3((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY4) {
                if (columnData[i] != null) {
                    dataRow.setEstimatedPriority4((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY5) {
                if (columnData[i] != null) {
                    dataRow.setEstimatedPriority5((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY0) {
                if (columnData[i] != null) {
                    dataRow.setActualPriority0((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY1) {
                if (columnData[i] != null) {
                    dataRow.setActualPriority1((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY2) {
                if (columnData[i] != null) {
                    dataRow.setActualPriority2((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY3) {
                if (columnData[i] != null) {
                    dataRow.setActualPriority3((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY4) {
                if (columnData[i] != null) {
                    dataRow.setActualPriority4((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY5) {
                if (columnData[i] != null) {
                    dataRow.setActualPriority5((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY0) {
                if (columnData[i] != null) {
                    dataRow.setRemainingPriority0((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY1) {
                if (columnData[i] != null) {
                    dataRow.setRemainingPriority1((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY2) {
                if (columnData[i] != null) {
                    dataRow.setRemainingPriority2((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY3) {
                if (columnData[i] != null) {
                    dataRow.setRemainingPriority3((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY4) {
                if (columnData[i] != null) {
                    dataRow.setRemainingPriority4((Integer) columnData[i]);
                }
            } else if (columnId == PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY5) {
                if (columnData[i] != null) {
                    dataRow.setRemainingPriority5((Integer) columnData[i]);
                }
            }
        }
        // Unlike the folder lists, the array is not passed to a superclass addRow. The row goes in
        // through this class's add, which repeats the type cast.
        add((E) dataRow);
        // Returns the row that was filled in place, which is the caller's own object when one was
        // passed in.
        return (E) dataRow;
    }

    /**
     * An unknown id makes the alias throw IllegalArgumentException. The folder lists instead fall
     * back to FolderListAlias.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return PlanningFolderStatsSnapshotsListAlias.getColumnName(columnId);
    }

    /**
     * An unknown name throws InvalidColumnNameException straight from the alias.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return PlanningFolderStatsSnapshotsListAlias.getColumnId(columnName);
    }
}
