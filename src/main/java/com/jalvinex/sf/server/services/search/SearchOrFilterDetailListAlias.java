/*
 * Maps the five column names of the search-or-filter detail list to ids 0 through 4 and back. Both
 * directions live in one static HashMap, keyed by String names and by Integer ids. The static
 * block fills the map once, when the class loads. getColumnName and getColumnId only read the map
 * and throw on anything absent.
 */
package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of SearchOrFilterDetailList. Ids follow SearchOrFilterDetailRow.getColumnDataById.
 */
public class SearchOrFilterDetailListAlias
{

    /**
     * String-to-Integer and Integer-to-String entries sit side by side; they never clash, because
     * a String never equals an Integer. The map is written only in the static block.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String FOLDER_ID = "folderId";
    public static final String USER_ID = "userId";
    public static final String CRITERIA_FIELD = "criteriaField";

    /**
     * Every id is an offset from this base, so the columns take 0 through 4 in declaration order.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_NAME = smBaseFieldId + 1;
    protected static final int i_FOLDER_ID = smBaseFieldId + 2;
    protected static final int i_USER_ID = smBaseFieldId + 3;
    protected static final int i_CRITERIA_FIELD = smBaseFieldId + 4;

    static
    {
        // Each column needs both entries; a column added with only one could be looked up in one
        // direction only.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( FOLDER_ID, new Integer( i_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_FOLDER_ID ), FOLDER_ID );
        smFieldMap.put( USER_ID, new Integer( i_USER_ID ) );
        smFieldMap.put( new Integer( i_USER_ID ), USER_ID );
        smFieldMap.put( CRITERIA_FIELD, new Integer( i_CRITERIA_FIELD ) );
        smFieldMap.put( new Integer( i_CRITERIA_FIELD ), CRITERIA_FIELD );
    }

    /**
     * One past the last id: 0 + 5 = 5.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 5;
    }

    /**
     * An id with no entry, such as 5 or -1, throws IllegalArgumentException.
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

    /**
     * Names must match exactly, case included. An unknown or null name throws
     * InvalidColumnNameException.
     */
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
