/*
 * Collects user-login rows built from positional result columns. addRow takes a value array
 * ordered like getAvailableColumns, switches on each column id to pick the UserLoginRow setter,
 * then appends the row through add. getBaseQuery builds the query that selects the user surrogate
 * id and the last-login fields under the aliases "userSurrogateId" and "lastLogin".
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.UserLoginFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;
import java.util.Date;

public class UserLoginList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 907170664779369204L;

    @Override
    public boolean add(E o) {
        // The cast means any element that is not a UserLoginRow fails with a ClassCastException
        // before it reaches the list. The method returns true without looking at what super.add
        // returned.
        UserLoginRow dataRow = (UserLoginRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return UserLoginRow.class;
    }

    @Override
    public E addRow(Object columnData[]) {
        return addRow(columnData, new UserLoginRow());
    }

    public E addRow(Object columnData[], UserLoginRow dataRow) {
        // A null array, or one whose length differs from the column count, is rejected with an
        // IllegalArgumentException before any row is filled.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int columnIds[] = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Column ids other than the two handled here are skipped, leaving that row field null.
            // Each value must have the column's type, such as a Date for i_LAST_LOGIN, or the cast
            // throws.
            switch (columnId) {
            case UserLoginListAlias.i_USER_SURROGATE_ID:
                {
                    dataRow.setUserSurrogateId((Integer) columnData[i]);
                    break;
                }
            case UserLoginListAlias.i_LAST_LOGIN:
                {
                    dataRow.setLastLogin((Date) columnData[i]);
                    break;
                }
            }
        }
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return UserLoginListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return UserLoginListAlias.getColumnId(columnName);
    }

    public static Query getBaseQuery(UserLoginFields fields) {
        Query query = new Query();
        FieldElement userSurrogateIdElement = query.addMember(fields.userSurrogateId(), "userSurrogateId");
        query.addSelect(userSurrogateIdElement);
        FieldElement lastLoginElement = query.addMember(fields.lastLogin(), "lastLogin");
        query.addSelect(lastLoginElement);
        return query;
    }
}
