/*
 * Extends the user column registry with detail columns whose ids continue right after the last id
 * UserListAlias hands out. Lookups try this class's map first and fall back to UserListAlias, so a
 * name defined here, such as searchScore, hides the base mapping of the same name.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of DetailedUserList. Ids follow DetailedUserRow.getColumnDataById.
 * Names and ids not defined here are looked up in UserListAlias.
 */
public class DetailedUserListAlias extends UserListAlias
{

    /**
     * Separate from the map in UserListAlias and holds only the three columns added here, each in
     * both directions.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String DETAIL = "detail";
    public static final String PROFILE_FILE_KEY = "profileFileKey";
    public static final String SEARCH_SCORE = "searchScore";
    public static final String USER_DETAIL = "userDetail";

    /**
     * Computed at class load from UserListAlias, so with its 22 columns the ids here are 22, 23
     * and 24.
     */
    protected static final int smBaseFieldId = UserListAlias.getNextColumnId();
    protected static final int i_DETAIL = smBaseFieldId + 0;
    protected static final int i_PROFILE_FILE_KEY = smBaseFieldId + 1;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 2;

    static
    {
        smFieldMap.put( DETAIL, new Integer( i_DETAIL ) );
        smFieldMap.put( new Integer( i_DETAIL ), DETAIL );
        smFieldMap.put( PROFILE_FILE_KEY, new Integer( i_PROFILE_FILE_KEY ) );
        smFieldMap.put( new Integer( i_PROFILE_FILE_KEY ), PROFILE_FILE_KEY );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    /**
     * Next free id, 25 with the numbers above, for any class that adds columns after these.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 3;
    }

    protected static String getColumnName( int argColId )
    {
        // An id not found here goes to UserListAlias, which throws IllegalArgumentException when
        // it does not know it either.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return UserListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return UserListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
