/*
 * Holds user rows that carry three extra columns on top of those handled by UserList: detail text,
 * a profile file key and a search score. addRow fills a DetailedUserRow from an array laid out in
 * the order of getAvailableColumns, then hands the row and the array to the parent's addRow.
 * Column names and ids are resolved through DetailedUserListAlias. getBaseQuery extends the
 * UserList base query with a selected column aliased "detail", the same field name
 * DetailedUserListFilter uses.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.common.DataSource;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.UserFields;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.GuidKey;

import java.io.Serializable;

/**
 * E is bound only to UserRow, but add and both addRow methods cast to DetailedUserRow, so elements
 * must be of that class.
 */
public class DetailedUserList<E extends UserRow> extends UserList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -7546097472714877985L;

    /**
     * A row of any other class fails the cast with ClassCastException before it reaches the list;
     * otherwise the result is always true.
     */
    public boolean add(E o) {
        DetailedUserRow dataRow = (DetailedUserRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return DetailedUserRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new DetailedUserRow());
    }

    public E addRow(Object[] columnData, DetailedUserRow dataRow) {
        // A null array, or one whose length differs from getColumnCount, is rejected before the
        // row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Entry i of columnData belongs to columnIds[i]. For ids [i_DETAIL, i_SEARCH_SCORE] and
        // data {"text", 0.5f}, the row gets detail "text" and score 0.5. Other ids are skipped in
        // this loop.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];

            if (columnId == DetailedUserListAlias.i_DETAIL) {
                dataRow.setDetail((String) columnData[i]);
            } else if (columnId == DetailedUserListAlias.i_PROFILE_FILE_KEY) {
                dataRow.setProfileFileKey((GuidKey) columnData[i]);
            } else if (columnId == DetailedUserListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        // The same array and the partly filled row then go to the parent's addRow.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    /**
     * Get the name of a column
     *
     * @param columnId
     *            column Id
     * @return DO column name
     * @throws InvalidColumnIndexException
     *             invalid column index
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return DetailedUserListAlias.getColumnName(columnId);
    }

    /**
     * Get the id of a column
     *
     * @param columnName
     *            column name
     * @return DO column id
     * @throws InvalidColumnNameException
     *             invalid column name
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return DetailedUserListAlias.getColumnId(columnName);
    }

    // -- Custom --------------------------------------------------------

    public static Query getBaseQuery(UserFields fields) {
        Query query = UserList.getBaseQuery(fields);

        FieldElement fieldElement = null;
        // The type string is compared case-sensitively against "Oracle"; any other value, null
        // included, takes the plain branch.
        String dbType = DataSource.getDatabaseType();
        // Oracle needs the detail column converted to a character value
        if ("Oracle".equals(dbType)) {
            FieldElement userDetailField = query.addMember(fields.detail(), "userDetail");
            fieldElement = query.addOperator("TO_CHAR", userDetailField, "detail");
        } else {
            fieldElement = query.addMember(fields.detail(), "detail");
        }
        // Both branches leave an element aliased "detail", so callers see the same column name on
        // every database.
        query.addSelect(fieldElement);

        return query;
    }

}
