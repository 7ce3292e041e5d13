/*
 * Builds a list of ProjectMembershipRequestRow objects from query result arrays. addRow walks the
 * available column ids in order and copies the value at each position into the matching row
 * setter. It then appends the row through this class's add, which accepts only
 * ProjectMembershipRequestRow. Column ids and names come from ProjectMembershipRequestListAlias. A
 * field whose column was not requested is left unset by addRow.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ProjectMembershipRequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * A list of formal requests for membership in a project.
 *
 * @see ProjectMembershipRequestDO
 */
public class ProjectMembershipRequestList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable,
        Serializable {
    private static final long serialVersionUID = -5710782759407175016L;

    /**
     * Casts to ProjectMembershipRequestRow, so other row types fail with ClassCastException; the
     * result of super.add is ignored and true returned.
     */
    @Override
    public boolean add(E o) {
        ProjectMembershipRequestRow dataRow = (ProjectMembershipRequestRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ProjectMembershipRequestRow.class;
    }

    /**
     * Starts every raw result from a fresh row; the two-argument form lets a caller supply the row
     * to fill.
     */
    @Override
    public E addRow(Object[] columnData) {
        return addRow(columnData, new ProjectMembershipRequestRow());
    }

    /**
     * Throws IllegalArgumentException for a null array or a length other than getColumnCount()
     * before any setter runs, so a rejected array leaves the row and the list unchanged.
     */
    public E addRow(Object[] columnData, ProjectMembershipRequestRow dataRow) {
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each cast must match the value type the query produced. For example, if
            // i_DATE_CREATED is the second available column, columnData[1] must be a Date, and
            // i_SEARCH_SCORE needs a Float. Otherwise the cast throws ClassCastException and the
            // row is never appended.
            switch (columnId) {
                case ProjectMembershipRequestListAlias.i_ID:
                    dataRow.setId((ProjectMembershipRequestKey) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_PROJECT_PATH:
                    dataRow.setProjectPath((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_PROJECT_TITLE:
                    dataRow.setProjectTitle((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_CREATED_BY:
                    dataRow.setCreatedBy((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_CREATED_BY_FULL_NAME:
                    dataRow.setCreatedByFullName((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_DATE_CREATED:
                    dataRow.setDateCreated((Date) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_LAST_MODIFIED_BY:
                    dataRow.setLastModifiedBy((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_LAST_MODIFIED_BY_FULL_NAME:
                    dataRow.setLastModifiedByFullName((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_DATE_LAST_MODIFIED:
                    dataRow.setDateLastModified((Date) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_TYPE:
                    dataRow.setType((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_STATUS:
                    dataRow.setStatus((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_REQUEST_COMMENT:
                    dataRow.setRequestComment((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_RESPONSE_COMMENT:
                    dataRow.setResponseComment((String) columnData[i]);
                    break;

                case ProjectMembershipRequestListAlias.i_SEARCH_SCORE:
                    dataRow.setSearchScore((Float) columnData[i]);
                    break;
                default:
                    // Unknown columns are ignored.
                    break;
            }
        }
        // Appending happens only after every column has been copied, so the list never holds a
        // half-filled row from this method.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ProjectMembershipRequestListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ProjectMembershipRequestListAlias.getColumnId(columnName);
    }
}
