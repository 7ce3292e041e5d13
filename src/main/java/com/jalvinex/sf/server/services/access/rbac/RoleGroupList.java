/*
 * Extends GroupList with three role-specific columns: role, scope and title. addRow fills those
 * three fields from the array slots that match the available column ids, then passes the same row
 * and array on to GroupList.addRow. getBaseQuery starts from the group base query and adds three
 * selected members. These are the role's id under the alias "role", the project path under "scope"
 * and the project title under "title".
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.RoleGroupFields;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupRow;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

public class RoleGroupList<E extends GroupRow> extends GroupList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 3559709878984715949L;

    /**
     * The cast makes any row that is not a RoleGroupRow throw ClassCastException before it is
     * stored. The method returns true whatever super.add reports.
     */
    public boolean add(E o) {
        RoleGroupRow dataRow = (RoleGroupRow)o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return RoleGroupRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new RoleGroupRow());
    }

    /**
     * The null and length checks match OperationClusterList.addRow, so the array needs exactly one
     * value per available column.
     */
    public E addRow(Object[] columnData, RoleGroupRow dataRow) {
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Only these three ids are handled here, and any other id in the loop is passed over.
            // Slot i must hold the value for columnIds[i], and a value of the wrong type fails its
            // cast.
            if (columnId == RoleGroupListAlias.i_ROLE) {
                dataRow.setRole((RoleKey)columnData[i]);
            } else if (columnId == RoleGroupListAlias.i_SCOPE) {
                dataRow.setScope((String)columnData[i]);
            } else if (columnId == RoleGroupListAlias.i_TITLE) {
                dataRow.setTitle((String)columnData[i]);
            }
        }
        // Does not call add itself and hands the partly filled row to GroupList.addRow, so what
        // happens to the row next is decided there.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return RoleGroupListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return RoleGroupListAlias.getColumnId(columnName);
    }

    public static Query getBaseQuery(RoleGroupFields fields) {
        Query query = GroupList.getBaseQuery(fields.group());
        // Each member is selected right after it is added, so the three columns follow whatever
        // the group base query already selects, in the order role, scope, title.
        FieldElement fieldElement0 = query.addMember(fields.role().id(), "role");
        query.addSelect(fieldElement0);
        // scope comes from the project's path and title from the project's title, so this title is
        // the project's title, not a role title.
        FieldElement fieldElement1 = query.addMember(fields.project().path(),
                "scope");
        query.addSelect(fieldElement1);
        FieldElement fieldElement2 = query.addMember(fields.project().title(),
                "title");
        query.addSelect(fieldElement2);
        return query;
    }
}
