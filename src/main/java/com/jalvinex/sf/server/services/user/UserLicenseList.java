/*
 * Holds user license rows, each with a user surrogate id and a license type. addRow reads an array
 * whose positions follow getAvailableColumns, copies the two known columns into a UserLicenseRow
 * and appends it through add. Column names and ids come from UserLicenseListAlias. getBaseQuery
 * builds a fresh query selecting the two fields under the aliases "userSurrogateId" and
 * "userLicenseType", the same names UserLicenseListAlias maps to its ids.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.UserLicenseFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;

/**
 * List of user license rows.
 */
public class UserLicenseList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    /**
     * Casting to UserLicenseRow makes any other row class fail with ClassCastException; the result
     * is otherwise always true.
     */
    public boolean add(E o) {
        UserLicenseRow dataRow = (UserLicenseRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return UserLicenseRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new UserLicenseRow());
    }

    public E addRow(Object[] columnData, UserLicenseRow dataRow) {
        // A null array, or a length other than getColumnCount, is rejected before the row is
        // filled.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Entry i goes with columnIds[i], and ids other than the two cases are ignored. A
            // wrong value type, such as a String in the surrogate id slot, throws
            // ClassCastException.
            switch (columnId) {
            // Main fields
            case UserLicenseListAlias.i_USER_SURROGATE_ID:
                dataRow.setUserSurrogateId((Integer) columnData[i]);
                break;
            case UserLicenseListAlias.i_LICENSE_TYPE:
                dataRow.setLicenseType((String) columnData[i]);
                break;
            }
        }
        // The row is appended through this class's add only after both fields are set.
        add((E) dataRow);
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
        // For an unknown id, UserLicenseListAlias.getColumnName throws IllegalArgumentException.
        return UserLicenseListAlias.getColumnName(columnId);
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
        return UserLicenseListAlias.getColumnId(columnName);
    }

    // -- Custom --------------------------------------------------------

    public static Query getBaseQuery(UserLicenseFields fields) {
        // Starts from an empty query rather than from another list's base query.
        Query query = new Query();

        // Primary Key

        FieldElement userSurrogateIdElement = query.addMember(fields.userSurrogateId(), "userSurrogateId");
        query.addSelect(userSurrogateIdElement);

        // Base Fields

        FieldElement licenseTypeElement = query.addMember(fields.licenseType(), "userLicenseType");
        // The license type is selected after the surrogate id, so the select order is id first,
        // then type.
        query.addSelect(licenseTypeElement);

        return query;
    }

}
