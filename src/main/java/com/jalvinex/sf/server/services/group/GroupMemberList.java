package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.sfmain.UserFields;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.io.Serializable;

/**
 * A list of GroupMemberRow data objects.
 *
 *
 * @see GroupMemberRow
 */
public class GroupMemberList<E extends UserRow> extends UserList<E> implements Cloneable, Serializable {
    private static final long serialVersionUID = -9013390207328636823L;

    /**
     * <code>add</code> method for GroupMemberRow objects.
     *
     * @param o  The GroupMemberRow to add.
     * @return Always true.
     */
    public boolean add(E o) {
        // Only GroupMemberRow is accepted, although E allows any UserRow; other rows throw
        // ClassCastException.
        GroupMemberRow dataRow = (GroupMemberRow) o;
        super.add((E)dataRow);
        return true;
    }


    /**
     * Get the class of the rows in this list.
     *
     *
     * @see com.jalvinex.sf.server.services.user.UserList#getRowClass()
     */
    public Class getRowClass() {
        return GroupMemberRow.class;
    }

    /**
     * <code>addRow</code> method for GroupMemberRow objects.
     * Allows you create a new data row with a pre-populated values.
     *
     * @param  columnData  Array of column data values in the order that matches alias columnss.
     * @return The new GroupMemberRow.
     */
    public E addRow(Object[] columnData) {
        // A fresh GroupMemberRow is created for each call.
        return addRow(columnData, new GroupMemberRow());
    }

    /**
     * <code>addRow</code> method for GroupMemberRow objects.
     * Allows you create a new data row with a pre-populated values.
     *
     * @param  columnData  Array of column data values in the order that matches alias columnss.
     * @param dataRow  The GroupMemberRow to add.
     * @return The populated GroupMemberRow.
     */
    public E addRow(Object[] columnData, GroupMemberRow dataRow) {
        // Length is checked against this list's column count before the parent fills the row.
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }

        int[] columnIds = this.getAvailableColumns();

        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];

            switch (columnId) {
            }
        }

        // UserList.addRow fills every column, as this class defines none of its own; its return
        // value is ignored and dataRow is returned.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.server.services.user.UserList#getColumnName(int)
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // Column names and ids are resolved through GroupMemberListAlias.
        return GroupMemberListAlias.getColumnName(columnId);
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.server.services.user.UserList#getColumnId(java.lang.String)
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return GroupMemberListAlias.getColumnId(columnName);
    }


    /**
     * Same query as for users; group members add no selected columns.
     */
    public static Query getBaseQuery(UserFields fields) {
        Query query = UserList.getBaseQuery(fields);
        return query;
    }
}
