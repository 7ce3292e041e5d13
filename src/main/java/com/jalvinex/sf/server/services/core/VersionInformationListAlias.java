/*
 * Maps the four column names of a version information list, "id", "isFolder", "version" and
 * "lastModifiedDate", to ids 0 through 3 and back. The static block loads both directions into one
 * map, the lookup methods throw on unknown keys, and getNextColumnId gives the first unused id.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of VersionInformationList. Ids follow VersionInformationRow.getColumnDataById.
 */
public class VersionInformationListAlias
{

    /**
     * String keys map to Integer ids and Integer keys map back to names, for example "version" to
     * 2 and 2 to "version".
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String IS_FOLDER = "isFolder";
    public static final String VERSION = "version";
    public static final String LAST_MODIFIED_DATE = "lastModifiedDate";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_IS_FOLDER = smBaseFieldId + 1;
    protected static final int i_VERSION = smBaseFieldId + 2;
    protected static final int i_LAST_MODIFIED_DATE = smBaseFieldId + 3;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( IS_FOLDER, new Integer( i_IS_FOLDER ) );
        smFieldMap.put( new Integer( i_IS_FOLDER ), IS_FOLDER );
        smFieldMap.put( VERSION, new Integer( i_VERSION ) );
        smFieldMap.put( new Integer( i_VERSION ), VERSION );
        smFieldMap.put( LAST_MODIFIED_DATE, new Integer( i_LAST_MODIFIED_DATE ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_DATE ), LAST_MODIFIED_DATE );
    }

    protected static int getNextColumnId()
    {
        // 0 + 4 = 4, one past i_LAST_MODIFIED_DATE; the literal must be raised by hand when a
        // column is added.
        return smBaseFieldId + 4;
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
        // Matching is exact and case-sensitive, so "Version" or a null name raises
        // InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
