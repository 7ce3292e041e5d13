/*
 * Gives the five role path columns fixed ids from 0 to 4 and keeps a two-way lookup between names
 * and ids in one static map. An unknown id throws IllegalArgumentException and an unknown name
 * throws InvalidColumnNameException, with no fallback.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RolePathList. Ids follow RolePathRow.getColumnDataById.
 */
public class RolePathListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String TYPE = "type";
    public static final String VALUE = "value";

    /**
     * The base is the constant 0, so these ids are compile-time constants; that is what lets
     * RolePathRow use them as switch case labels.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_TITLE = smBaseFieldId + 1;
    protected static final int i_DESCRIPTION = smBaseFieldId + 2;
    protected static final int i_TYPE = smBaseFieldId + 3;
    protected static final int i_VALUE = smBaseFieldId + 4;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( TYPE, new Integer( i_TYPE ) );
        smFieldMap.put( new Integer( i_TYPE ), TYPE );
        smFieldMap.put( VALUE, new Integer( i_VALUE ) );
        smFieldMap.put( new Integer( i_VALUE ), VALUE );
    }

    /**
     * Five ids (0 to 4) are defined, so the next free id is 5.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 5;
    }

    /**
     * For example, getColumnName(4) gives "value", and getColumnName(5) throws
     * IllegalArgumentException with "columnId: 5".
     */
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
        // The map also holds Integer keys, but a String argument can only match the String
        // entries, so the result is always an Integer.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
