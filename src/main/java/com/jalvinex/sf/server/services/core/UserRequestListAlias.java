/*
 * Maps the five column names of a user request list to ids 0 through 4 and back, through one map
 * filled by the static block. UserRequestRow.getColumnDataById switches on the same ids. Both
 * lookup methods throw on an unknown key, and getNextColumnId returns the first unused id.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of UserRequestList. Ids follow UserRequestRow.getColumnDataById.
 */
public class UserRequestListAlias
{

    /**
     * String keys give Integer ids and Integer keys give names, for example "email" to 3 and 3 to
     * "email"; the key types never collide.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String USERNAME = "username";
    public static final String FULL_NAME = "fullName";
    public static final String EMAIL = "email";
    public static final String CREATED_DATE = "createdDate";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_USERNAME = smBaseFieldId + 1;
    protected static final int i_FULL_NAME = smBaseFieldId + 2;
    protected static final int i_EMAIL = smBaseFieldId + 3;
    protected static final int i_CREATED_DATE = smBaseFieldId + 4;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( USERNAME, new Integer( i_USERNAME ) );
        smFieldMap.put( new Integer( i_USERNAME ), USERNAME );
        smFieldMap.put( FULL_NAME, new Integer( i_FULL_NAME ) );
        smFieldMap.put( new Integer( i_FULL_NAME ), FULL_NAME );
        smFieldMap.put( EMAIL, new Integer( i_EMAIL ) );
        smFieldMap.put( new Integer( i_EMAIL ), EMAIL );
        smFieldMap.put( CREATED_DATE, new Integer( i_CREATED_DATE ) );
        smFieldMap.put( new Integer( i_CREATED_DATE ), CREATED_DATE );
    }

    protected static int getNextColumnId()
    {
        // 0 + 5 = 5, one past i_CREATED_DATE; the literal must be raised by hand when a column is
        // added.
        return smBaseFieldId + 5;
    }

    protected static String getColumnName( int argColId )
    {
        // An id such as 5 has no entry and is refused with IllegalArgumentException "columnId: 5".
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
