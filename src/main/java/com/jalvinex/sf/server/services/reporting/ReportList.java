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
        // Only ReportRow instances are accepted. Any other row type throws ClassCastException
        // here, so this never returns false.
        ReportRow dataRow = (ReportRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ReportRow.class;
    }

    public E addRow(Object[] columnData) {
        // Each call fills a fresh ReportRow.
        return addRow(columnData, new ReportRow());
    }

    public E addRow(Object[] columnData, ReportRow dataRow) {
        // Verify the size of the list matches the available columns
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }

        // Get the list of available columns
        int[] columnIds = getAvailableColumns();

        // Values are matched by position: columnData[i] belongs to columnIds[i]. Their order
        // therefore follows getAvailableColumns, not the column ids. Ids 0–9 must stay aligned
        // with ReportRow.getColumnDataById. A wrong value type throws ClassCastException, and ids
        // outside 0–9 are skipped.
        for (int i = 0; i < columnIds.length; i++) {
            // Get the field id
            int columnId = columnIds[i];

            // Get the value of the column
            switch (columnId) {
                case 0:
                    dataRow.setId((ReportKey) columnData[i]);
                    break;
                case 1:
                    dataRow.setProjectId((ProjectKey) columnData[i]);
                    break;
                case 2:
                    dataRow.setName((String) columnData[i]);
                    break;
                case 3:
                    dataRow.setFolderPathString((String) columnData[i]);
                    break;
                case 4:
                    dataRow.setProjectPathString((String) columnData[i]);
                    break;
                case 5:
                    dataRow.setDescription((String) columnData[i]);
                    break;
                case 6:
                    dataRow.setReportType((String) columnData[i]);
                    break;
                case 7:
                    dataRow.setTitle((String) columnData[i]);
                    break;
                case 8:
                    dataRow.setCreatedBy((String) columnData[i]);
                    break;
                case 9:
                    dataRow.setCreatedByFullName((String) columnData[i]);
                    break;
            }
        }

        // Add the dataRow to the list
        add((E) dataRow);

        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ReportListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ReportListAlias.getColumnId(columnName);
    }
}
