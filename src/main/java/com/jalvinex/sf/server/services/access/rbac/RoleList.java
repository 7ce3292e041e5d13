/*
 * Typed list of RoleRow records that builds each record from one query result array. getBaseQuery
 * declares the role fields to fetch, each under an alias. addRow walks the available column ids in
 * order and casts the value at the same index into the matching RoleRow setter, then appends the
 * row. Column names and ids are mapped through RoleListAlias, so the ids in the switch and the
 * alias table must stay in step.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.RoleFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

public class RoleList <E extends CustomDataRow> extends CustomDataList <E> implements Cloneable, Serializable {
    private static final long serialVersionUID = -1015237513502525556L;
    /**
     * The cast runs before the element is stored, so an element that is not a RoleRow fails with
     * ClassCastException and the list is left unchanged. It returns true whatever super.add
     * reports.
     */
    public boolean add(E o) {
        RoleRow dataRow = (RoleRow) o;
        super.add((E) dataRow);
        return true;
    }
    public Class getRowClass() {
        return RoleRow.class;
    }
    /**
     * Convenience form that fills a new, empty RoleRow; the two-argument form lets a caller supply
     * a subclass or a pre-filled row.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new RoleRow());
    }
    /**
     * columnData must not be null and its length must equal getColumnCount(), otherwise
     * IllegalArgumentException is thrown with no message. Index i of columnData belongs to
     * columnIds[i]: with available columns {i_ID, i_TITLE} and data {key, "Admin"}, the id is set
     * from key and the title from "Admin". A column id with no case is skipped silently. A value
     * of the wrong type throws ClassCastException partway through, leaving the row partly set and
     * never added.
     */
    public E addRow(Object[] columnData, RoleRow dataRow) {
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            switch (columnId) {
                case RoleListAlias.i_ID:
                    dataRow.setId((RoleKey) columnData[i]);
                    break;
                case RoleListAlias.i_PROJECT_ID:
                    dataRow.setProjectId((ProjectKey) columnData[i]);
                    break;
                case RoleListAlias.i_PROJECT_TITLE:
                    dataRow.setProjectTitle((String) columnData[i]);
                    break;
                case RoleListAlias.i_PROJECT_PATH_STRING:
                    dataRow.setProjectPathString((String) columnData[i]);
                    break;
                case RoleListAlias.i_REAL_PROJECT_ID:
                    dataRow.setRealProjectId((ProjectKey) columnData[i]);
                    break;
                case RoleListAlias.i_REAL_PROJECT_PATH:
                    dataRow.setRealProjectPath((String) columnData[i]);
                    break;
                case RoleListAlias.i_REAL_PROJECT_TITLE:
                    dataRow.setRealProjectTitle((String) columnData[i]);
                    break;
                case RoleListAlias.i_REAL_PROJECT_DESCRIPTION:
                    dataRow.setRealProjectDescription((String) columnData[i]);
                    break;
                case RoleListAlias.i_PARENT_PROJECT_ID:
                    dataRow.setParentProjectId((ProjectKey) columnData[i]);
                    break;
                case RoleListAlias.i_PARENT_PROJECT_PATH:
                    dataRow.setParentProjectPath((String) columnData[i]);
                    break;
                case RoleListAlias.i_PARENT_PROJECT_DESCRIPTION:
                    dataRow.setParentProjectDescription((String) columnData[i]);
                    break;
                case RoleListAlias.i_INHERITANCE_TYPE:
                    dataRow.setInheritanceType((String) columnData[i]);
                    break;
                case RoleListAlias.i_TITLE:
                    dataRow.setTitle((String) columnData[i]);
                    break;
                case RoleListAlias.i_PROJECT_DESCRIPTION:
                    dataRow.setProjectDescription((String) columnData[i]);
                    break;
                case RoleListAlias.i_DESCRIPTION:
                    dataRow.setDescription((String) columnData[i]);
                    break;
                case RoleListAlias.i_STATUS:
                    dataRow.setStatus((String) columnData[i]);
                    break;
                case RoleListAlias.i_BLOCK_RECURSE:
                    dataRow.setBlockRecurse((Boolean) columnData[i]);
                    break;
                case RoleListAlias.i_TYPE:
                    dataRow.setType((String) columnData[i]);
                    break;
                case RoleListAlias.i_REQUESTABLE:
                    dataRow.setRequestable((Boolean) columnData[i]);
                    break;
                case RoleListAlias.i_SEARCH_SCORE:
                    dataRow.setSearchScore((Float) columnData[i]);
                    break;
            }
        }
        // The row is appended through this class's add, so it passes the same RoleRow check as
        // rows added directly.
        add((E)dataRow);
        return (E) dataRow;
    }
    /**
     * Name and id lookups both go to RoleListAlias, so they use the same id constants that the
     * switch in addRow matches on.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return RoleListAlias.getColumnName(columnId);
    }
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return RoleListAlias.getColumnId(columnName);
    }
    /**
     * Builds the base role query without running it. Each addMember registers a field path under
     * an alias, and addSelect puts that member in the result. The aliases selected here are id,
     * projectId, projectTitle, projectPathString, title, projectDescription, description, status,
     * blockRecurse, type and requestable. Several ids handled in addRow, such as the real and
     * parent project columns and searchScore, are not selected by this query.
     */
    public static Query getBaseQuery(RoleFields fields) {
        Query query = new Query();
        FieldElement idElement = query.addMember(fields.id(), "id");
        query.addSelect(idElement);
        // The project columns are all read through createdInProject(), so they describe the
        // project the role was created in.
        FieldElement projectIdElement = query.addMember(fields.createdInProject().id(), "projectId");
        query.addSelect(projectIdElement);
        FieldElement projectTitleElement = query.addMember(fields.createdInProject().title(), "projectTitle");
        query.addSelect(projectTitleElement);
        FieldElement projectPathElement = query.addMember(fields.createdInProject().path(), "projectPathString");
        query.addSelect(projectPathElement);
        FieldElement titleElement = query.addMember(fields.title(), "title");
        query.addSelect(titleElement);
        FieldElement projectDescriptionElement = query.addMember(fields.createdInProject().description(), "projectDescription");
        query.addSelect(projectDescriptionElement);
        FieldElement descriptionElement = query.addMember(fields.description(), "description");
        query.addSelect(descriptionElement);
        FieldElement statusElement = query.addMember(fields.status(), "status");
        query.addSelect(statusElement);
        // deleted is a member for filtering only, not selected
        query.addMember(fields.deleted(), "deleted");
        FieldElement blockRecurseElement = query.addMember(fields.blockRecurse(), "blockRecurse");
        query.addSelect(blockRecurseElement);
        FieldElement typeElement = query.addMember(fields.type(), "type");
        query.addSelect(typeElement);
        FieldElement requestableElement = query.addMember(fields.requestable(), "requestable");
        query.addSelect(requestableElement);
        // The query is returned unexecuted, so callers can add to it before it runs.
        return query;
    }
}
