/*
 * Collects project activity rows in a typed list and fills them from positional column arrays.
 * addRow reads the column ids from getAvailableColumns, puts columnData[i] into the row field
 * named by the i-th id, and then passes the row through add, which requires a ProjectActivityRow.
 * Column names and ids are resolved through ProjectActivityListAlias.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.sfmain.ProjectActivityFields;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Date;

public class ProjectActivityList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
    /**
     * Handle serialization compatibility.
     */
    private static final long serialVersionUID = -2381801940656782309L;


    /**
     * Casts before adding, so any other row type fails here with ClassCastException. The result of
     * super.add is ignored and true is returned.
     */
    public boolean add(E o) {
        ProjectActivityRow dataRow = (ProjectActivityRow)o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ProjectActivityRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new ProjectActivityRow());
    }

    /**
     * columnData must be non-null with exactly getColumnCount() entries, or
     * IllegalArgumentException is thrown. Ids without a case are skipped. Each value must already
     * have its column's Java type, or the cast throws.
     */
    public E addRow(Object[] columnData, ProjectActivityRow dataRow) {
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            switch (columnId) {
                case ProjectActivityListAlias.i_PROJECT_ID:
                    dataRow.setProjectId((ProjectKey)columnData[i]);
                    break;
                case ProjectActivityListAlias.i_ACTIVITY_RANKING:
                    dataRow.setActivityRanking((Float)columnData[i]);
                    break;
                case ProjectActivityListAlias.i_DATE_LAST_MODIFIED:
                    dataRow.setDateLastModified((Date)columnData[i]);
                    break;
                default:
                    break;
            }
        }
        this.add((E) dataRow);
        return (E)dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ProjectActivityListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ProjectActivityListAlias.getColumnId(columnName);
    }

    public static Query getBaseQuery(ProjectActivityFields fields) {
        Query query = new Query();
        return query;
    }
}
