/*
 * A project list whose rows are DetailedProjectRow objects carrying admin names, group names and
 * member figures on top of ProjectList's columns. addRow copies those five column values from a
 * column array into a row before handing both to ProjectList.addRow, and column names and ids
 * resolve through DetailedProjectListAlias.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.sfmain.ProjectFields;

import java.io.Serializable;

public class DetailedProjectList<E extends ProjectRow> extends ProjectList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -8010427942409115948L;

    /**
     * The cast throws ClassCastException for any row that is not a DetailedProjectRow, so only
     * such rows enter the list.
     */
    public boolean add(E o) {
        DetailedProjectRow dataRow = (DetailedProjectRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return DetailedProjectRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new DetailedProjectRow());
    }

    public E addRow(Object[] columnData, DetailedProjectRow dataRow) {
        // The array must hold one entry per column, and its positions line up with the ids from
        // getAvailableColumns, so columnData[i] belongs to columnIds[i].
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }

        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Values must already be String[] or Integer or the casts fail; ids not matched here
            // are left to the super call.
            if (columnId == (DetailedProjectListAlias.i_ADMIN_USERNAMES)) {
                dataRow.setAdminUsernames((String[]) columnData[i]);
            } else if (columnId == (DetailedProjectListAlias.i_ADMIN_FULL_NAMES)) {
                dataRow.setAdminFullNames((String[]) columnData[i]);
            } else if (columnId == (DetailedProjectListAlias.i_ADMIN_GROUP_NAMES)) {
                dataRow.setAdminGroupNames((String[]) columnData[i]);
            } else if (columnId == (DetailedProjectListAlias.i_MEMBER_COUNT)) {
                dataRow.setMemberCount((Integer) columnData[i]);
            } else if (columnId == (DetailedProjectListAlias.i_MEMBER_PROJECTS)) {
                dataRow.setMemberProjects((Integer) columnData[i]);
            }
        }
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return DetailedProjectListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return DetailedProjectListAlias.getColumnId(columnName);
    }

    /**
     * Returns ProjectList's base query unchanged.
     */
    public static Query getBaseQuery(ProjectFields fields) {
        Query query = ProjectList.getBaseQuery(fields);

        return query;
    }
}
