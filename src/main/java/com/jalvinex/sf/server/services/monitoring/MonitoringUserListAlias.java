/*
 * Adds two monitoring columns after the user list columns, with ids starting at
 * UserListAlias.getNextColumnId(). Any name or id not in its own map is looked up in
 * UserListAlias. Its static fields and methods hide the parent's rather than override them, so the
 * class named in a call decides which map is read.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.user.UserListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of MonitoringUserList. Ids follow MonitoringUserRow.getColumnDataById.
 * Names and ids not defined here are looked up in UserListAlias.
 */
public class MonitoringUserListAlias extends UserListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String OBJECT_KEY = "objectKey";
    public static final String GROUP_ID = "groupId";

    /**
     * Taken from the parent at class load, so OBJECT_KEY and GROUP_ID follow the parent's last id
     * and shift if that id changes.
     */
    protected static final int smBaseFieldId = UserListAlias.getNextColumnId();
    protected static final int i_OBJECT_KEY = smBaseFieldId + 0;
    protected static final int i_GROUP_ID = smBaseFieldId + 1;

    static
    {
        smFieldMap.put( OBJECT_KEY, new Integer( i_OBJECT_KEY ) );
        smFieldMap.put( new Integer( i_OBJECT_KEY ), OBJECT_KEY );
        smFieldMap.put( GROUP_ID, new Integer( i_GROUP_ID ) );
        smFieldMap.put( new Integer( i_GROUP_ID ), GROUP_ID );
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 2;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // A miss falls back to the parent, so ids below smBaseFieldId resolve there.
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
