/*
 * Extends the user list's columns with one more, membershipType, whose id is the first free id
 * after UserListAlias's set. Its own map holds only that column. Both lookups fall back to
 * UserListAlias for any other name or id, so user columns resolve through this class too.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.user.UserListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ProjectMemberList. Ids follow ProjectMemberRow.getColumnDataById.
 * Names and ids not defined here are looked up in UserListAlias.
 */
public class ProjectMemberListAlias extends UserListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String MEMBERSHIP_TYPE = "membershipType";

    /**
     * If UserListAlias.getNextColumnId() returns N, membershipType takes id N and this class
     * reports N + 1 as its next id.
     */
    protected static final int smBaseFieldId = UserListAlias.getNextColumnId();
    protected static final int i_MEMBERSHIP_TYPE = smBaseFieldId + 0;

    static
    {
        smFieldMap.put( MEMBERSHIP_TYPE, new Integer( i_MEMBERSHIP_TYPE ) );
        smFieldMap.put( new Integer( i_MEMBERSHIP_TYPE ), MEMBERSHIP_TYPE );
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 1;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // The id is unknown here, so the user list's lookup decides the result, including
            // whether to throw.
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
