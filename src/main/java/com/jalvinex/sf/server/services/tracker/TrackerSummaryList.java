/*
 * Turns positional column data into TrackerSummaryRow objects and keeps them in a list that
 * accepts no other row type. addRow(Object[]) makes a fresh row and hands it to the two-argument
 * addRow. That method walks getAvailableColumns() in step with the data array, sets one row field
 * per recognised column id, and stores the row through add. Column names and ids are mapped both
 * ways by TrackerSummaryListAlias, the same class that supplies the switch's case labels.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.TrackerKey;

import java.io.Serializable;

/**
 * Holds tracker summary rows: counts of open and closed items, priority counts, points and display
 * position.
 */
public class TrackerSummaryList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
    private static final long serialVersionUID = 3159040222861604805L;

    /**
     * The cast fails with ClassCastException for any row that is not a TrackerSummaryRow. The
     * method always returns true.
     */
    public boolean add(E o) {
        // The cast runs before super.add, so a row of the wrong type throws before the list
        // changes.
        TrackerSummaryRow dataRow = (TrackerSummaryRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * Reports the same row class that add casts to and that addRow(Object[]) creates.
     */
    public Class getRowClass() {
        return TrackerSummaryRow.class;
    }

    /**
     * A new empty row is made for each call, so rows never share field values.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new TrackerSummaryRow());
    }

    /**
     * A null array or a length other than getColumnCount() is rejected before any field of dataRow
     * is set.
     */
    public E addRow(Object[] columnData, TrackerSummaryRow dataRow) {
        // Validate column data
        if ((columnData == null) || (columnData.length != getColumnCount())) {
            // For example, if getColumnCount() returns 5 and the array has 4 elements, this throws
            // and no setter is called.
            throw new IllegalArgumentException();
        }

        // Process columns
        int[] columnIds = getAvailableColumns();
        // Position i in columnData pairs with columnIds[i], so callers must order the array as
        // getAvailableColumns() does. For example, with available columns {i_TITLE, i_ID},
        // columnData[0] must be the title String and columnData[1] the TrackerKey.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];

            // The numeric cases must match the column ids used by TrackerSummaryListAlias. An id
            // with no case is silently ignored.
            switch (columnId) {
                case TrackerSummaryListAlias.i_ID:
                    // A value of the wrong type throws ClassCastException here. Fields set on
                    // dataRow before that stay set, and the row is never added.
                    dataRow.setId((TrackerKey) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_PROJECT_PATH:
                    dataRow.setProjectPath((String) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_PROJECT_TITLE:
                    dataRow.setProjectTitle((String) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_FOLDER_PATH:
                    dataRow.setFolderPath((String) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_TITLE:
                    dataRow.setTitle((String) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_DESCRIPTION:
                    dataRow.setDescription((String) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_ICON:
                    dataRow.setIcon((String) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_TOTAL_OPEN:
                    // The Integer cast lets a null value through to the setter.
                    dataRow.setTotalOpen((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_TOTAL_CLOSED:
                    dataRow.setTotalClosed((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_OPEN_PRIORITY0:
                    dataRow.setOpenPriority0((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_OPEN_PRIORITY1:
                    dataRow.setOpenPriority1((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_OPEN_PRIORITY2:
                    dataRow.setOpenPriority2((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_OPEN_PRIORITY3:
                    dataRow.setOpenPriority3((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_OPEN_PRIORITY4:
                    dataRow.setOpenPriority4((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_OPEN_PRIORITY5:
                    dataRow.setOpenPriority5((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_DISPLAY_POSITION:
                    dataRow.setDisplayPosition((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_OPEN_POINTS:
                    dataRow.setOpenPoints((Integer) columnData[i]);
                    break;
                case TrackerSummaryListAlias.i_CLOSED_POINTS:
                    dataRow.setClosedPoints((Integer) columnData[i]);
                    break;

            }
        }

        // Unlike TrackerList, the row is stored through this class's own add, not the parent's
        // addRow.
        add((E) dataRow);
        // Returns the same dataRow object the caller passed in, after add has stored it.
        return (E) dataRow;
    }

    /**
     * Name lookups go to TrackerSummaryListAlias, the same source as the case labels in addRow, so
     * names and ids stay consistent with the switch.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return TrackerSummaryListAlias.getColumnName(columnId);
    }

    /**
     * This is the reverse of getColumnName and uses the same alias class, so a name and its id
     * resolve to each other.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return TrackerSummaryListAlias.getColumnId(columnName);
    }

}
