/*
 * Holds report rows for a tabular listing, building each ReportRow from an array of column values
 * whose order follows the list's available columns. addRow fills a row by dispatching each column
 * id to the matching ReportRow setter, then passes it through add, which casts every element to
 * ReportRow. Column ids and names are translated through ReportListAlias.
 */
package com.jalvinex.sf.server.services.reporting;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ReportKey;

import java.io.Serializable;

/**
 * List of report rows.
 */
public class ReportList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
    private static final long serialVersionUID = 6719008307137972624L;

    public boolean add(E o) {
        // The cast throws ClassCastException for any other CustomDataRow type, so only ReportRow
        // instances get in; true is returned whatever super.add reports.
        ReportRow dataRow = (ReportRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ReportRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new ReportRow());
    }

    /**
     * The caller may pass a prepared row to be filled; the array must be non-null with exactly
     * getColumnCount entries, otherwise IllegalArgumentException is thrown before the row is
     * touched.
     */
    public E addRow(Object[] columnData, ReportRow dataRow) {
        // Verify the size of the list matches the available columns
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }

        // Get the list of available columns
        int[] columnIds = getAvailableColumns();

        for (int i = 0; i < columnIds.length; i++) {
            // Get the field id
            int columnId = columnIds[i];

            // Get the value of the column
            switch (columnId) {
                case ReportListAlias.i_ID:
                    dataRow.setId((ReportKey) columnData[i]);
                    break;
                case ReportListAlias.i_PROJECT_ID:
                    dataRow.setProjectId((ProjectKey) columnData[i]);
                    break;
                case ReportListAlias.i_NAME:
                    dataRow.setName((String) columnData[i]);
                    break;
                case ReportListAlias.i_FOLDER_PATH_STRING:
                    dataRow.setFolderPathString((String) columnData[i]);
                    break;
                case ReportListAlias.i_PROJECT_PATH_STRING:
                    dataRow.setProjectPathString((String) columnData[i]);
                    break;
                case ReportListAlias.i_DESCRIPTION:
                    dataRow.setDescription((String) columnData[i]);
                    break;
                case ReportListAlias.i_REPORT_TYPE:
                    dataRow.setReportType((String) columnData[i]);
                    break;
                case ReportListAlias.i_TITLE:
                    dataRow.setTitle((String) columnData[i]);
                    break;
                case ReportListAlias.i_CREATED_BY:
                    dataRow.setCreatedBy((String) columnData[i]);
                    break;
                case ReportListAlias.i_CREATED_BY_FULL_NAME:
                    dataRow.setCreatedByFullName((String) columnData[i]);
                    break;
            }
        }

        // Add the dataRow to the list
        add((E) dataRow);

        return (E) dataRow;
    }

    /**
     * Both lookups delegate to ReportListAlias, which is where the declared invalid index and
     * invalid name exceptions come from.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ReportListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ReportListAlias.getColumnId(columnName);
    }
}
