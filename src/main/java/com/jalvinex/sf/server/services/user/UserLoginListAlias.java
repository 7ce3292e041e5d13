/*
 * Maps the two UserLoginList column names to the ids 0 and 1 and back through one static map that
 * is filled once when the class loads, and getNextColumnId gives the first id after them.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of UserLoginList. Ids follow UserLoginRow.getColumnDataById.
 */
public class UserLoginListAlias
{

    /**
     * One map holds both directions: names map to Integer ids and Integer ids map back to names,
     * and a String key never equals an Integer key, so the halves cannot clash.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String USER_SURROGATE_ID = "userSurrogateId";
    public static final String LAST_LOGIN = "lastLogin";

    protected static final int smBaseFieldId = 0;
    protected static final int i_USER_SURROGATE_ID = smBaseFieldId + 0;
    protected static final int i_LAST_LOGIN = smBaseFieldId + 1;

    static
    {
        smFieldMap.put( USER_SURROGATE_ID, new Integer( i_USER_SURROGATE_ID ) );
        smFieldMap.put( new Integer( i_USER_SURROGATE_ID ), USER_SURROGATE_ID );
        smFieldMap.put( LAST_LOGIN, new Integer( i_LAST_LOGIN ) );
        smFieldMap.put( new Integer( i_LAST_LOGIN ), LAST_LOGIN );
    }

    protected static int getNextColumnId()
    {
        // 2 is one past i_LAST_LOGIN and must move with it when a column is added.
        return smBaseFieldId + 2;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
