/*
 * Maps each of the seven column names of the pluggable component list to a numeric id, and back.
 * Both directions live in one map: String keys give the id for a name, and Integer keys give the
 * name for an id. getColumnId and getColumnName read that map, and getNextColumnId gives the first
 * id past the ones defined here.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of PluggableComponentList. Ids follow PluggableComponentRow.getColumnDataById.
 */
public class PluggableComponentListAlias
{

    /**
     * Written only by the static block below. String keys and Integer keys never equal each other,
     * so a single map can serve both lookups.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String PREFIX = "prefix";
    public static final String CATEGORY = "category";
    public static final String IS_SEARCH_SUPPORTED = "isSearchSupported";
    public static final String ENABLED = "enabled";

    /**
     * Every id is an offset from this base, so the ids run from 0 to 6 in the order of the name
     * constants above.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_NAME = smBaseFieldId + 1;
    protected static final int i_DESCRIPTION = smBaseFieldId + 2;
    protected static final int i_PREFIX = smBaseFieldId + 3;
    protected static final int i_CATEGORY = smBaseFieldId + 4;
    protected static final int i_IS_SEARCH_SUPPORTED = smBaseFieldId + 5;
    protected static final int i_ENABLED = smBaseFieldId + 6;

    /**
     * Each column is registered twice, once name-to-id and once id-to-name. A new column needs
     * both puts, or one of the lookups will fail for it.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( PREFIX, new Integer( i_PREFIX ) );
        smFieldMap.put( new Integer( i_PREFIX ), PREFIX );
        smFieldMap.put( CATEGORY, new Integer( i_CATEGORY ) );
        smFieldMap.put( new Integer( i_CATEGORY ), CATEGORY );
        smFieldMap.put( IS_SEARCH_SUPPORTED, new Integer( i_IS_SEARCH_SUPPORTED ) );
        smFieldMap.put( new Integer( i_IS_SEARCH_SUPPORTED ), IS_SEARCH_SUPPORTED );
        smFieldMap.put( ENABLED, new Integer( i_ENABLED ) );
        smFieldMap.put( new Integer( i_ENABLED ), ENABLED );
    }

    protected static int getNextColumnId()
    {
        // Returns 7, one past i_ENABLED, so any further column ids can start there without
        // clashing.
        return smBaseFieldId + 7;
    }

    protected static String getColumnName( int argColId )
    {
        // An unknown id throws IllegalArgumentException naming the id, whereas an unknown name in
        // getColumnId throws InvalidColumnNameException.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The map returns null for any name that was never registered, including a null name, and
        // that null leads to the exception below.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
