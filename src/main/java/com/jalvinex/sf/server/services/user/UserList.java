/*
 * Holds user rows in a custom data list and builds rows from raw column arrays. addRow walks the
 * list's available column ids in order, matches each against the ids fixed in UserListAlias and
 * passes the array value at the same position to the matching UserRow setter; the row then goes
 * through add, which takes only UserRow. Column names and ids are resolved through UserListAlias,
 * and getBaseQuery builds a user query that selects nine fields under alias names from that same
 * class.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.UserFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of UserRow objects; columns are named by UserListAlias.
 */
@SuppressWarnings("unchecked")
public class UserList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -965159098778764706L;

    /**
     * Only UserRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // The cast throws ClassCastException for a row that is not a UserRow before anything is
        // added; otherwise the result is always true.
        UserRow dataRow = (UserRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return UserRow.class;
    }

    /**
     * Uses a fresh UserRow for the values.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new UserRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, UserRow dataRow) {
        // The array must hold exactly one value per column of this list; null or a wrong length
        // throws IllegalArgumentException before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Position i in columnData belongs to columnIds[i]: with available columns [2, 3],
        // columnData[0] goes to setUsername and columnData[1] to setEmail.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each value is cast to the type its setter takes, so a value of another type throws
            // ClassCastException and leaves the row unadded; an id matching no branch, such as the
            // detail ids 22 to 24, is skipped.
            if (columnId == UserListAlias.i_SURROGATE_ID) {
                dataRow.setSurrogateId((Integer) columnData[i]);
            } else if (columnId == UserListAlias.i_ID) {
                dataRow.setId((UserKey) columnData[i]);
            } else if (columnId == UserListAlias.i_USERNAME) {
                dataRow.setUsername((String) columnData[i]);
            } else if (columnId == UserListAlias.i_EMAIL) {
                dataRow.setEmail((String) columnData[i]);
            } else if (columnId == UserListAlias.i_ALTERNATE_EMAIL1) {
                dataRow.setAlternateEmail1((String) columnData[i]);
            } else if (columnId == UserListAlias.i_ALTERNATE_EMAIL2) {
                dataRow.setAlternateEmail2((String) columnData[i]);
            } else if (columnId == UserListAlias.i_ALTERNATE_EMAIL3) {
                dataRow.setAlternateEmail3((String) columnData[i]);
            } else if (columnId == UserListAlias.i_DATE_CREATED) {
                dataRow.setDateCreated((Date) columnData[i]);
            } else if (columnId == UserListAlias.i_FULL_NAME) {
                dataRow.setFullName((String) columnData[i]);
            } else if (columnId == UserListAlias.i_COMPANY_NAME) {
                dataRow.setCompanyName((String) columnData[i]);
            } else if (columnId == UserListAlias.i_IS_SUPER_USER) {
                dataRow.setIsSuperUser((Boolean) columnData[i]);
            } else if (columnId == UserListAlias.i_IS_RESTRICTED_USER) {
                dataRow.setIsRestrictedUser((Boolean) columnData[i]);
            } else if (columnId == UserListAlias.i_STATUS) {
                // Status, locale, time zone and licence type arrive here as strings, unlike the
                // typed fields of UserDO.
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == UserListAlias.i_IS_EULA_ACCEPTED) {
                dataRow.setIsEulaAccepted((Boolean) columnData[i]);
            } else if (columnId == UserListAlias.i_VERSION) {
                dataRow.setVersion((Integer) columnData[i]);
            } else if (columnId == UserListAlias.i_LOCALE) {
                dataRow.setLocale((String) columnData[i]);
            } else if (columnId == UserListAlias.i_TIME_ZONE) {
                dataRow.setTimeZone((String) columnData[i]);
            } else if (columnId == UserListAlias.i_PASSWORD) {
                dataRow.setPassword((String) columnData[i]);
            } else if (columnId == UserListAlias.i_PASSWORD_LAST_CHANGE_DATE) {
                // The password change date arrives as an Integer, not a Date.
                dataRow.setPasswordLastChangeDate((Integer) columnData[i]);
            } else if (columnId == UserListAlias.i_LICENSE_TYPE) {
                dataRow.setLicenseType((String) columnData[i]);
            } else if (columnId == UserListAlias.i_LAST_LOGIN) {
                dataRow.setLastLogin((Date) columnData[i]);
            } else if (columnId == UserListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        // Added through add so the UserRow check applies, then returned for the caller to keep
        // using.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * Both lookups go to UserListAlias only, so the names and ids that DetailedUserListAlias adds
     * are unknown to this list.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return UserListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return UserListAlias.getColumnId(columnName);
    }

    /**
     * @return a new query over the users that selects the columns of this list
     */
    public static Query getBaseQuery(UserFields fields) {
        // A new Query on each call; the nine alias names and the nine fields pair up by index,
        // from id through licence type.
        Query query = new Query();
        String[] names = { UserListAlias.ID, UserListAlias.USERNAME, UserListAlias.EMAIL, UserListAlias.FULL_NAME,
                UserListAlias.STATUS, UserListAlias.IS_SUPER_USER, UserListAlias.IS_RESTRICTED_USER,
                UserListAlias.LAST_LOGIN, UserListAlias.LICENSE_TYPE };
        FieldElement[] members = { query.addMember(fields.id(), names[0]), query.addMember(fields.username(), names[1]),
                query.addMember(fields.email(), names[2]), query.addMember(fields.fullName(), names[3]),
                query.addMember(fields.status(), names[4]), query.addMember(fields.isSuperUser(), names[5]),
                query.addMember(fields.isRestrictedUser(), names[6]), query.addMember(fields.lastLogin(), names[7]),
                query.addMember(fields.licenseType(), names[8]) };
        // Each member is added to the select list in the same order as the names above.
        for (FieldElement member : members) {
            query.addSelect(member);
        }
        return query;
    }
}
