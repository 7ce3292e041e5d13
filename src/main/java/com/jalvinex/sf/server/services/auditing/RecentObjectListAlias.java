/*
 * Maps the two RecentObjectList column names to ids 0 and 1 and back, using one static map filled
 * when the class initializes. Unknown ids raise IllegalArgumentException, and unknown names raise
 * the checked InvalidColumnNameException.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RecentObjectList. Ids follow RecentObjectRow.getColumnDataById.
 */
public class RecentObjectListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String TITLE = "title";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_TITLE = smBaseFieldId + 1;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
    }

    protected static int getNextColumnId()
    {
        // One past the last id: 0 + 2 = 2, the first id free for an alias that continues this
        // numbering.
        return smBaseFieldId + 2;
    }

    protected static String getColumnName( int argColId )
    {
        // Boxed Integer id keys sit beside the String name keys in the same map, so 1 finds
        // "title" and a name never matches an id lookup.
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
