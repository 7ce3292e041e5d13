/*
 * Gives group member lists the columns of user lists. This class defines no columns of its own, so
 * its map stays empty and every lookup falls through to UserListAlias.
 */
package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.services.user.UserListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of GroupMemberList. Ids follow GroupMemberRow.getColumnDataById.
 * Names and ids not defined here are looked up in UserListAlias.
 */
public class GroupMemberListAlias extends UserListAlias
{

    private static HashMap smFieldMap = new HashMap();


    /**
     * Starts where the ids of UserListAlias stop. Since nothing is added, getNextColumnId returns
     * this same value.
     */
    protected static final int smBaseFieldId = UserListAlias.getNextColumnId();

    static
    {
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 0;
    }

    protected static String getColumnName( int argColId )
    {
        // The static initializer puts nothing, so this lookup finds no entry and the user alias
        // answers.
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
