/*
 * Translates topic-list column names to integer ids and back, using one static map. The eight ids
 * run from 0 to 7 above smBaseFieldId, and getNextColumnId gives 8, the first free id. The static
 * block stores a String-to-Integer and an Integer-to-String entry for each column at class load.
 * The two lookups read that same map and throw when nothing is found.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TopicList. Ids follow TopicRow.getColumnDataById.
 */
public class TopicListAlias
{

    /**
     * Shared by both lookups: String keys map to Integer ids and Integer keys map back to names;
     * it is written only in the static block.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String FOLDER_ID = "folderId";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String FOLDER_PATH_STRING = "folderPathString";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String CREATED_BY_USER_NAME = "createdByUserName";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";

    /**
     * Ids are offsets from this base; with base 0, i_CREATED_BY_FULL_NAME is 0 + 7 = 7.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_FOLDER_ID = smBaseFieldId + 1;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 2;
    protected static final int i_FOLDER_PATH_STRING = smBaseFieldId + 3;
    protected static final int i_NAME = smBaseFieldId + 4;
    protected static final int i_TITLE = smBaseFieldId + 5;
    protected static final int i_CREATED_BY_USER_NAME = smBaseFieldId + 6;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 7;

    static
    {
        // Every column needs both entries; leaving out the reverse one would make getColumnName
        // throw for that id.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( FOLDER_ID, new Integer( i_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_FOLDER_ID ), FOLDER_ID );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( FOLDER_PATH_STRING, new Integer( i_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH_STRING ), FOLDER_PATH_STRING );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( CREATED_BY_USER_NAME, new Integer( i_CREATED_BY_USER_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USER_NAME ), CREATED_BY_USER_NAME );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
    }

    protected static int getNextColumnId()
    {
        // Base + 8 = 8, one past the last id; this must be raised whenever a column is added.
        return smBaseFieldId + 8;
    }

    protected static String getColumnName( int argColId )
    {
        // The id is boxed so it can equal an Integer key; an unknown id such as 8 throws
        // IllegalArgumentException below.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Only String keys can equal the argument, so ids stored as keys never match a name, and
        // the lookup is case-sensitive.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
