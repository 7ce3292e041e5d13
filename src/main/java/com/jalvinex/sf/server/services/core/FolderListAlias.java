/*
 * Maps the folder column names to the contiguous ids 0 to 16 and back, for FolderList and
 * FolderRow. A single static map, filled once when the class initializes, holds both directions:
 * names keyed to boxed ids and boxed ids keyed to names. On a miss, the name lookup raises a
 * checked exception and the id lookup an unchecked one. Neither falls back anywhere, since this
 * alias builds on no other.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of FolderList. Ids follow FolderRow.getColumnDataById.
 */
public class FolderListAlias
{

    /**
     * Declared before the static block so it exists when the block fills it; only that block
     * writes to it.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * These string values are what callers pass to getColumnId and what getColumnName returns.
     * They are matched case-sensitively, so "createdByFullName" resolves but "createdbyfullname"
     * does not.
     */
    public static final String ID = "id";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_ID = "projectId";
    public static final String PARENT_FOLDER_PATH_STRING = "parentFolderPathString";
    public static final String PARENT_FOLDER_ID = "parentFolderId";
    public static final String PATH_STRING = "pathString";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String DATE_CREATED = "dateCreated";
    public static final String DATE_LAST_MODIFIED = "dateLastModified";
    public static final String CREATED_BY_USERNAME = "createdByUsername";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String LAST_MODIFIED_BY_USERNAME = "lastModifiedByUsername";
    public static final String LAS_MODIFIED_BY_FULL_NAME = "lasModifiedByFullName";
    public static final String DISPLAY_POSITION = "displayPosition";
    public static final String SEARCH_SCORE = "searchScore";
    public static final String DELETED = "deleted";

    /**
     * Ids start at 0 and rise by one per column, forming the unbroken range 0 to 16.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 1;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 2;
    protected static final int i_PROJECT_ID = smBaseFieldId + 3;
    protected static final int i_PARENT_FOLDER_PATH_STRING = smBaseFieldId + 4;
    protected static final int i_PARENT_FOLDER_ID = smBaseFieldId + 5;
    protected static final int i_PATH_STRING = smBaseFieldId + 6;
    protected static final int i_TITLE = smBaseFieldId + 7;
    protected static final int i_DESCRIPTION = smBaseFieldId + 8;
    protected static final int i_DATE_CREATED = smBaseFieldId + 9;
    protected static final int i_DATE_LAST_MODIFIED = smBaseFieldId + 10;
    protected static final int i_CREATED_BY_USERNAME = smBaseFieldId + 11;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 12;
    protected static final int i_LAST_MODIFIED_BY_USERNAME = smBaseFieldId + 13;
    protected static final int i_LAS_MODIFIED_BY_FULL_NAME = smBaseFieldId + 14;
    protected static final int i_DISPLAY_POSITION = smBaseFieldId + 15;
    /**
     * searchScore takes 16, the last id, and getNextColumnId must stay one past it.
     */
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 16;

    static
    {
        // Every column is registered twice so both lookups agree. Adding a column means a name, an
        // id constant, both entries here and a larger getNextColumnId.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( PARENT_FOLDER_PATH_STRING, new Integer( i_PARENT_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PARENT_FOLDER_PATH_STRING ), PARENT_FOLDER_PATH_STRING );
        smFieldMap.put( PARENT_FOLDER_ID, new Integer( i_PARENT_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_PARENT_FOLDER_ID ), PARENT_FOLDER_ID );
        smFieldMap.put( PATH_STRING, new Integer( i_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PATH_STRING ), PATH_STRING );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( DATE_LAST_MODIFIED, new Integer( i_DATE_LAST_MODIFIED ) );
        smFieldMap.put( new Integer( i_DATE_LAST_MODIFIED ), DATE_LAST_MODIFIED );
        smFieldMap.put( CREATED_BY_USERNAME, new Integer( i_CREATED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USERNAME ), CREATED_BY_USERNAME );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( LAST_MODIFIED_BY_USERNAME, new Integer( i_LAST_MODIFIED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_BY_USERNAME ), LAST_MODIFIED_BY_USERNAME );
        smFieldMap.put( LAS_MODIFIED_BY_FULL_NAME, new Integer( i_LAS_MODIFIED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_LAS_MODIFIED_BY_FULL_NAME ), LAS_MODIFIED_BY_FULL_NAME );
        smFieldMap.put( DISPLAY_POSITION, new Integer( i_DISPLAY_POSITION ) );
        smFieldMap.put( new Integer( i_DISPLAY_POSITION ), DISPLAY_POSITION );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // 17, the first free id, for an alias that would continue these columns the way
        // DetailedProjectListAlias continues ProjectListAlias.
        return smBaseFieldId + 17;
    }

    protected static String getColumnName( int argColId )
    {
        // A fresh Integer box finds the stored key because Integer compares by value:
        // getColumnName(7) gives "title".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // Ids outside 0 to 16, such as -1 or 17, end here with an unchecked exception that
            // names the id.
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // getColumnId("searchScore") gives 16. A null name finds no entry, since no null key was
        // stored, and is refused like any unknown name.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
