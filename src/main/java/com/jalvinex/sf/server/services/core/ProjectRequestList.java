/*
 * Keeps rows of project requests in a CustomDataList and admits only ProjectRequestRow objects.
 * addRow pairs each value of a positional Object[] with the column id at the same index of
 * getAvailableColumns. It sets the matching ProjectRequestRow field and adds the row through add.
 * Column names and ids are translated by ProjectRequestListAlias.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of ProjectRequestRow objects; columns are named by ProjectRequestListAlias.
 */
@SuppressWarnings("unchecked")
public class ProjectRequestList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 1960973342907332865L;

    /**
     * Only ProjectRequestRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        ProjectRequestRow dataRow = (ProjectRequestRow) row;
        super.add((E) dataRow);
        // Returns true whatever super.add reported.
        return true;
    }

    public Class getRowClass() {
        return ProjectRequestRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new ProjectRequestRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, ProjectRequestRow dataRow) {
        // A null array, or one whose length differs from getColumnCount, is refused before any
        // field is set.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // For example, with available columns [i_TITLE, i_ID], columnData[0] becomes the title
            // and columnData[1] the id. Ids not listed in this chain are passed over, and a value
            // of the wrong type throws ClassCastException.
            if (columnId == ProjectRequestListAlias.i_ID) {
                dataRow.setId((RequestKey) columnData[i]);
            } else if (columnId == ProjectRequestListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == ProjectRequestListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == ProjectRequestListAlias.i_HOME_PAGE) {
                dataRow.setHomePage((String) columnData[i]);
            } else if (columnId == ProjectRequestListAlias.i_CREATED_BY_USERNAME) {
                dataRow.setCreatedByUsername((String) columnData[i]);
            } else if (columnId == ProjectRequestListAlias.i_CREATED_BY_FULL_NAME) {
                dataRow.setCreatedByFullName((String) columnData[i]);
            } else if (columnId == ProjectRequestListAlias.i_CREATED_DATE) {
                dataRow.setCreatedDate((Date) columnData[i]);
            } else if (columnId == ProjectRequestListAlias.i_PRESERVE_HTML_HEAD) {
                // A null value is skipped, so the row keeps whatever preserveHtmlHead value it
                // already had.
                if (columnData[i] != null) {
                    dataRow.setPreserveHtmlHead((Boolean) columnData[i]);
                }
            }
        }
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id raises whatever ProjectRequestListAlias.getColumnName throws.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ProjectRequestListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ProjectRequestListAlias.getColumnId(columnName);
    }
}
