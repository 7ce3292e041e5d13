/*
 * Maps the column names role, scope and title to integer ids and back, numbering them right after
 * the ids GroupListAlias hands out. Any name or id not held here is passed on to GroupListAlias.
 * One static map holds both directions, and its String and Integer keys never collide because the
 * two types are never equal. getNextColumnId lets a further subclass carry the numbering on.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.group.GroupListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RoleGroupList. Ids follow RoleGroupRow.getColumnDataById.
 * Names and ids not defined here are looked up in GroupListAlias.
 */
public class RoleGroupListAlias extends GroupListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String ROLE = "role";
    public static final String SCOPE = "scope";
    public static final String TITLE = "title";

    /**
     * Comes from a method call, so this is not a compile-time constant; if
     * GroupListAlias.getNextColumnId() returns N, role, scope and title get N, N+1 and N+2.
     */
    protected static final int smBaseFieldId = GroupListAlias.getNextColumnId();
    protected static final int i_ROLE = smBaseFieldId + 0;
    protected static final int i_SCOPE = smBaseFieldId + 1;
    protected static final int i_TITLE = smBaseFieldId + 2;

    static
    {
        smFieldMap.put( ROLE, new Integer( i_ROLE ) );
        smFieldMap.put( new Integer( i_ROLE ), ROLE );
        smFieldMap.put( SCOPE, new Integer( i_SCOPE ) );
        smFieldMap.put( new Integer( i_SCOPE ), SCOPE );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 3;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return GroupListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The local map is checked first, so "title" resolves to i_TITLE here whatever
        // GroupListAlias does with that name.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return GroupListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
