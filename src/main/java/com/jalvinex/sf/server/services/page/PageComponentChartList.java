/*
 * Holds chart rows for page components and builds them from positional column arrays.
 * addRow(Object[]) creates an empty PageComponentChartRow and passes it to addRow(Object[], row).
 * That method matches each array slot to the column id at the same position in
 * getAvailableColumns(), sets the matching field, and stores the row through add. Column names and
 * ids are translated by PageComponentChartListAlias.
 */
package com.jalvinex.sf.server.services.page;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.FolderPath;

import java.io.Serializable;

/**
 * List of page component chart rows
 */
public class PageComponentChartList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable,
        Serializable {
    private static final long serialVersionUID = -1197982334622635075L;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean add(E o) {
        // The cast limits the list to PageComponentChartRow instances; any other row type fails
        // here with ClassCastException before anything is stored.
        PageComponentChartRow dataRow = (PageComponentChartRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public Class getRowClass() {
        return PageComponentChartRow.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public E addRow(Object[] columnData) {
        return addRow(columnData, new PageComponentChartRow());
    }

    /**
     * Fills the given row from the column data and adds it to this list.
     */
    public E addRow(Object[] columnData, PageComponentChartRow dataRow) {
        // The array must have exactly one slot per available column, so a null or wrongly sized
        // array is rejected before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }

        // Slot i of columnData belongs to columnIds[i]. For example, with available columns
        // {i_CHART_TITLE, i_MODULE} and data {"A", "B"}, the title becomes "A", the module becomes
        // "B", and every other field stays null.
        int[] columnIds = getAvailableColumns();

        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            switch (columnId) {
                case PageComponentChartListAlias.i_UNIQUE_NAME: {
                    dataRow.setUniqueName((String) columnData[i]);
                    break;
                }
                case PageComponentChartListAlias.i_CHART_TITLE: {
                    dataRow.setChartTitle((String) columnData[i]);
                    break;
                }
                case PageComponentChartListAlias.i_CHART_TYPE: {
                    dataRow.setChartType((String) columnData[i]);
                    break;
                }
                case PageComponentChartListAlias.i_CHART_SOURCE_ID: {
                    dataRow.setChartSourceId((String) columnData[i]);
                    break;
                }
                case PageComponentChartListAlias.i_MODULE: {
                    dataRow.setModule((String) columnData[i]);
                    break;
                }
                case PageComponentChartListAlias.i_FOLDER_PATH: {
                    // Each slot must already hold the setter's type; a String in the folder path
                    // slot throws ClassCastException and leaves the row partly filled and not
                    // added.
                    dataRow.setFolderPath((FolderPath) columnData[i]);
                    break;
                }
                case PageComponentChartListAlias.i_SUMMARY_ROW: {
                    dataRow.setSummaryRow((DataRow) columnData[i]);
                    break;
                }
                case PageComponentChartListAlias.i_CHART_TD_WIDTH: {
                    dataRow.setChartTdWidth((String) columnData[i]);
                    break;
                }
                // Ids with no matching field are skipped, so their values are dropped without
                // error.
                default: {
                    break;
                }
            }
        }

        // Goes through the overridden add, which checks the row type again.
        this.add((E) dataRow);

        return (E) dataRow;
    }

    /**
     * {@inheritDoc}
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return PageComponentChartListAlias.getColumnName(columnId);
    }

    /**
     * {@inheritDoc}
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return PageComponentChartListAlias.getColumnId(columnName);
    }

}
