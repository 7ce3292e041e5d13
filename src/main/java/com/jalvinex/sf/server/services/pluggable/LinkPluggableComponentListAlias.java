/*
 * Defines the four column names and their ids 0 to 3 for link pluggable component lists, and
 * translates between them through one static map filled once at class load. Both lookups throw
 * instead of returning null when nothing is found.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of LinkPluggableComponentList. Ids follow LinkPluggableComponentRow.getColumnDataById.
 */
public class LinkPluggableComponentListAlias
{

    /**
     * Holds both directions in one map: String name to Integer id, and Integer id to String name.
     * The key types differ, so the two directions never collide. After the static block, the map
     * is only read.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String PROJ_INTEGRATED_APP_ID = "projIntegratedAppId";
    public static final String PLUG_ID = "plugId";
    public static final String LINKPREFIX = "linkprefix";
    public static final String PROJECT_ID = "projectId";

    /**
     * Ids are offsets from this base. getNextColumnId returns base plus 4, which is the first id
     * past the last column.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_PROJ_INTEGRATED_APP_ID = smBaseFieldId + 0;
    protected static final int i_PLUG_ID = smBaseFieldId + 1;
    protected static final int i_LINKPREFIX = smBaseFieldId + 2;
    protected static final int i_PROJECT_ID = smBaseFieldId + 3;

    static
    {
        smFieldMap.put( PROJ_INTEGRATED_APP_ID, new Integer( i_PROJ_INTEGRATED_APP_ID ) );
        smFieldMap.put( new Integer( i_PROJ_INTEGRATED_APP_ID ), PROJ_INTEGRATED_APP_ID );
        smFieldMap.put( PLUG_ID, new Integer( i_PLUG_ID ) );
        smFieldMap.put( new Integer( i_PLUG_ID ), PLUG_ID );
        smFieldMap.put( LINKPREFIX, new Integer( i_LINKPREFIX ) );
        smFieldMap.put( new Integer( i_LINKPREFIX ), LINKPREFIX );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 4;
    }

    protected static String getColumnName( int argColId )
    {
        // For example, 2 yields linkprefix, while 4 finds no entry and throws.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // For example, plugId yields 1. A name lookup can only hit a String key, and those keys
        // map only to Integer values.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
