/*
 * Maps the seven column names of the search-or-filter list to ids 0 through 6 and back. Both
 * directions live in one static HashMap, keyed by String names and by Integer ids. The static
 * block fills the map once, when the class loads. getColumnName and getColumnId look entries up
 * and throw when one is missing, and SearchOrFilterList passes its column lookups straight to
 * them.
 */
package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of SearchOrFilterList. Ids follow SearchOrFilterRow.getColumnDataById.
 */
public class SearchOrFilterListAlias
{

    /**
     * Names and ids share this map without clashing, because a String key never equals an Integer
     * key. It is written only in the static block.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String FOLDER_ID = "folderId";
    public static final String FOLDER_TITLE = "folderTitle";
    public static final String TYPE = "type";
    public static final String CREATED_BY_USER_ID = "createdByUserId";
    public static final String CREATED_BY_USERNAME = "createdByUsername";

    /**
     * The base for all ids; the seven columns take 0 through 6 in declaration order.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_NAME = smBaseFieldId + 1;
    protected static final int i_FOLDER_ID = smBaseFieldId + 2;
    protected static final int i_FOLDER_TITLE = smBaseFieldId + 3;
    protected static final int i_TYPE = smBaseFieldId + 4;
    protected static final int i_CREATED_BY_USER_ID = smBaseFieldId + 5;
    protected static final int i_CREATED_BY_USERNAME = smBaseFieldId + 6;

    static
    {
        // Each column gets two entries, name to id and id to name; a column added with only one
        // would be found one way only.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( FOLDER_ID, new Integer( i_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_FOLDER_ID ), FOLDER_ID );
        smFieldMap.put( FOLDER_TITLE, new Integer( i_FOLDER_TITLE ) );
        smFieldMap.put( new Integer( i_FOLDER_TITLE ), FOLDER_TITLE );
        smFieldMap.put( TYPE, new Integer( i_TYPE ) );
        smFieldMap.put( new Integer( i_TYPE ), TYPE );
        smFieldMap.put( CREATED_BY_USER_ID, new Integer( i_CREATED_BY_USER_ID ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USER_ID ), CREATED_BY_USER_ID );
        smFieldMap.put( CREATED_BY_USERNAME, new Integer( i_CREATED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USERNAME ), CREATED_BY_USERNAME );
    }

    /**
     * One past the last id: 0 + 7 = 7.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 7;
    }

    /**
     * An id with no entry, such as 7 or -1, throws IllegalArgumentException with the id in the
     * message.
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
