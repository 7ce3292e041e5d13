package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * List alias for user licenses. Maps column names to column ids and back.
 */
public class UserLicenseListAlias {
    /* Map field names to ids */
    private static HashMap smFieldMap = new HashMap();

    /* Names for Main Fields */
    public static final String USER_SURROGATE_ID = "userSurrogateId";
    public static final String LICENSE_TYPE = "userLicenseType";

    /* Id Ranges for Main Fields */
    protected static final int smBaseFieldId = 0;
    /**
     * Ids are consecutive from smBaseFieldId. The list's addRow switch and the row's
     * getColumnDataById switch both branch on these values.
     */
    protected static final int i_USER_SURROGATE_ID = smBaseFieldId + 0;
    protected static final int i_LICENSE_TYPE = smBaseFieldId + 1;

    /*-----------------------------------------------------------------*
     *  Initialize Class
     *-----------------------------------------------------------------*/

    static {
        // Main fields
        smFieldMap.put(USER_SURROGATE_ID, new Integer(i_USER_SURROGATE_ID));
        // One map holds both directions. String keys give Integer ids and Integer keys give names,
        // so the two key types never collide.
        smFieldMap.put(new Integer(i_USER_SURROGATE_ID), USER_SURROGATE_ID);
        smFieldMap.put(LICENSE_TYPE, new Integer(i_LICENSE_TYPE));
        smFieldMap.put(new Integer(i_LICENSE_TYPE), LICENSE_TYPE);

    }

    /**
     * Get the next available ID.
     *
     * @return id
     */
    protected static int getNextColumnId() {
        // This is the first id after the last column. A new column should take this value, and
        // then this method must move past it.
        return i_LICENSE_TYPE + 1;
    }

    /**
     * Get the name associated with a column id
     *
     * @param columnId
     *            column id
     * @return column name
     * @throws IllegalArgumentException
     *             invalid column id
     */
    protected static String getColumnName(int columnId) {
        // An unknown id throws IllegalArgumentException with the id in the message.
        String columnName = (String) smFieldMap.get(new Integer(columnId));
        if (columnName == null) {
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
        return columnName;
    }

    /**
     * Get the id associated with a column name
     *
     * @param columnName
     *            column name
     * @return column id
     * @throws InvalidColumnNameException
     *             invalid column name
     */
    protected static int getColumnId(String columnName) throws InvalidColumnNameException {
        // An unknown or null name is not in the map and throws InvalidColumnNameException.
        Integer columnId = (Integer) smFieldMap.get(columnName);
        if (columnId == null) {
            throw new InvalidColumnNameException(columnName);
        }
        return columnId.intValue();
    }

}
