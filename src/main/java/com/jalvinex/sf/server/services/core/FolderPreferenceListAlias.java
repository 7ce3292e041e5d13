/*
 * Maps the eight folder preference column names to the ids 0 to 7 and back, for
 * FolderPreferenceList. The static block fills one map with both directions when the class is
 * initialized, so every lookup after that finds all eight entries.
 */
package com.jalvinex.sf.server.services.core;

import java.util.HashMap;

public class FolderPreferenceListAlias {

    /**
     * Holds both directions in one raw map: String keys give Integer ids, and Integer keys give
     * String names. A String never equals an Integer, so the two directions never overwrite each
     * other.
     */
    private static HashMap smFieldMap = new HashMap();


    public static final String ID = "id";
    public static final String FOLDER_KEY = "folderKey";
    public static final String USER_NAME = "userName";
    public static final String VISIBLE_COLUMNS = "visibleColumns";
    public static final String NAME = "name";
    public static final String DEFAULT_PREFERENCE = "defaultPreference";
    public static final String SORT_COLUMNS = "sortColumns";
    public static final String SORT_ORDERS = "sortOrders";

    /**
     * The ids are offsets from this base, so changing it moves all eight together, and
     * getNextColumnId stays one past i_SORT_ORDERS.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_FOLDER_KEY = smBaseFieldId + 1;
    protected static final int i_USER_NAME = smBaseFieldId + 2;
    protected static final int i_VISIBLE_COLUMNS = smBaseFieldId + 3;
    protected static final int i_NAME = smBaseFieldId + 4;
    protected static final int i_DEFAULT_PREFERENCE = smBaseFieldId + 5;
    protected static final int i_SORT_COLUMNS = smBaseFieldId + 6;
    protected static final int i_SORT_ORDERS = smBaseFieldId + 7;

    protected static int getNextColumnId() {
        // With base 0 this returns 8, the first id not used by this class.
        return smBaseFieldId + 8;
    }

    /**
     * Gets the column name for the specified column id.
     *
     * @param columnId the column id
     * @return the column name
     * @throws IllegalArgumentException if the column id is invalid
     * @see #getColumnId(String)
     */
    protected static String getColumnName(int columnId) {
        // Integer equality is by value, so a fresh Integer finds the entry stored by the static
        // block. Example: 5 gives "defaultPreference", while 8 finds nothing and throws with the
        // message "columnId: 8".
        String columnName = (String) smFieldMap.get(new Integer(columnId));
        if (columnName == null) {
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
        return columnName;
    }

    /**
     * Gets the column id for the specified column name.
     *
     * @param columnName the column name
     * @return the column id
     * @throws InvalidColumnNameException if the column name is invalid
     * @see #getColumnName(int)
     */
    protected static int getColumnId(String columnName)
            throws InvalidColumnNameException {
        // A name that is not registered, including null, gets null from the map and raises
        // InvalidColumnNameException; matching is exact and case-sensitive.
        Integer columnId = (Integer) smFieldMap.get(columnName);
        if (columnId == null) {
            throw new InvalidColumnNameException(columnName);
        }
        return columnId.intValue();
    }

    static {
        // Each column needs both puts; dropping either breaks only that direction of lookup for
        // that column.
        smFieldMap.put(ID, new Integer(i_ID));
        smFieldMap.put(new Integer(i_ID), ID);
        smFieldMap.put(FOLDER_KEY, new Integer(i_FOLDER_KEY));
        smFieldMap.put(new Integer(i_FOLDER_KEY), FOLDER_KEY);
        smFieldMap.put(USER_NAME, new Integer(i_USER_NAME));
        smFieldMap.put(new Integer(i_USER_NAME), USER_NAME);
        smFieldMap.put(VISIBLE_COLUMNS, new Integer(i_VISIBLE_COLUMNS));
        smFieldMap.put(new Integer(i_VISIBLE_COLUMNS), VISIBLE_COLUMNS);
        smFieldMap.put(NAME, new Integer(i_NAME));
        smFieldMap.put(new Integer(i_NAME), NAME);
        smFieldMap.put(DEFAULT_PREFERENCE, new Integer(i_DEFAULT_PREFERENCE));
        smFieldMap.put(new Integer(i_DEFAULT_PREFERENCE), DEFAULT_PREFERENCE);
        smFieldMap.put(SORT_COLUMNS, new Integer(i_SORT_COLUMNS));
        smFieldMap.put(new Integer(i_SORT_COLUMNS), SORT_COLUMNS);
        smFieldMap.put(SORT_ORDERS, new Integer(i_SORT_ORDERS));
        smFieldMap.put(new Integer(i_SORT_ORDERS), SORT_ORDERS);
    }
}
