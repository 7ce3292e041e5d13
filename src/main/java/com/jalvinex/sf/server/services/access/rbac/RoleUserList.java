package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.RoleUserFields;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

/**
 * A user list whose rows are RoleUserRow objects, each carrying the role, scope and title columns
 * on top of the user columns.
 */
public class RoleUserList<E extends UserRow> extends UserList<E> implements Cloneable, Serializable {

    /** The serial version UID */
    private static final long serialVersionUID = -771713018726372023L;

    public boolean add(E o) {
        // The cast throws ClassCastException for any element that is not a RoleUserRow, so only
        // such rows are ever stored. A successful add always returns true.
        RoleUserRow dataRow = (RoleUserRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return RoleUserRow.class;
    }
    
    public E addRow(Object [] columnData) {
        return addRow(columnData, new RoleUserRow());
    }


    /**
     * Gets a new row of data populated with the passed column data and row ID
     * @param columnData the column values for the row
     * @param dataRow the empty data row to populate (dependant subclasses must pass in their specialized data row)
     * @return the new row
     */
    public E addRow(Object [] columnData, RoleUserRow dataRow) {
        // columnData must be non-null and hold exactly one value per column. Any other length is
        // rejected before anything is written to the row.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Values are matched by position. columnData[i] belongs to the column id at
        // getAvailableColumns()[i], so the array must follow that order. A value of the wrong type
        // fails its cast here.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
        	int columnId = columnIds[i];
            if (columnId == RoleUserListAlias.i_ROLE) {
                dataRow.setRole((RoleKey) columnData[i]);
            } else if (columnId == RoleUserListAlias.i_SCOPE) {
                dataRow.setScope((String) columnData[i]);
            } else if (columnId == RoleUserListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            }
        }
        // The three role columns are set before the superclass fills the user columns. The same
        // row object is passed on and then returned.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return RoleUserListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return RoleUserListAlias.getColumnId(columnName);
    }

    /**
     * Gets the base query used to build the list
     * @param fields the GfObject fields
     * @return the query used to build the list
     */
    public static Query getBaseQuery(RoleUserFields fields) {
        // The aliases "role", "scope" and "title" are the same names RoleUserListFilter uses as
        // its filter field names. Scope and title come from the project's path and title, not from
        // the role.
        Query query = UserList.getBaseQuery(fields.user());
        FieldElement fieldElement0 = query.addMember(fields.role().id(), "role");
        query.addSelect(fieldElement0);
        FieldElement fieldElement1 = query.addMember(fields.project().path(), "scope");
        query.addSelect(fieldElement1);
        FieldElement fieldElement2 = query.addMember(fields.project().title(), "title");
        query.addSelect(fieldElement2);
        return query;
    }

}
