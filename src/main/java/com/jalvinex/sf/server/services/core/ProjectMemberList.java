/*
 * Holds the rows of a project-member query as ProjectMemberRow objects on top of the generic user
 * list. A raw result array enters through addRow. That method copies the membership type into a
 * ProjectMemberRow, then hands the same array and row to the UserList two-argument addRow for the
 * user columns. Column ids and names are translated by ProjectMemberListAlias.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.sfmain.UserFields;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.io.Serializable;

/**
 * Returned by queries for multiple project members.
 * @see ProjectMemberRow
 */
public class ProjectMemberList<E extends UserRow> extends UserList<E> implements Cloneable, Serializable {
    private static final long serialVersionUID = -6209673384103014290L;

    /**
     * Casts to ProjectMemberRow, so adding any other row type fails with ClassCastException; true
     * is returned whatever super.add reports.
     */
    @Override
    public boolean add(E o) {
        ProjectMemberRow dataRow = (ProjectMemberRow) o;
        super.add((E) dataRow);
        return true;
    }

    @Override
    public Class getRowClass() {
        return ProjectMemberRow.class;
    }

    @Override
    public E addRow(Object[] columnData) {
        return addRow(columnData, new ProjectMemberRow());
    }

    /**
     * Rejects a null array or one whose length differs from getColumnCount(). Value i belongs to
     * column getAvailableColumns()[i]; for example, if membership type is the third available
     * column, columnData[2] must be a String or the cast throws.
     */
    public E addRow(Object[] columnData, ProjectMemberRow dataRow) {
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];

            if (columnId == ProjectMemberListAlias.i_MEMBERSHIP_TYPE) {
                dataRow.setMembershipType((String) columnData[i]);
            }
        }
        // The membership type is set before this call, so the superclass receives a row that
        // already carries it.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    @Override
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ProjectMemberListAlias.getColumnName(columnId);
    }

    @Override
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ProjectMemberListAlias.getColumnId(columnName);
    }

    /**
     * Returns the base query used for user queries.
     * @param fields The fields to include in the query
     */
    public static Query getBaseQuery(UserFields fields) {
        // Static, so this hides UserList.getBaseQuery rather than overriding it; project-member
        // queries use the user query unchanged.
        Query query = UserList.getBaseQuery(fields);
        return query;
    }
}
