/*
 * Maps the ten column names of the task graph list, from the id through to the search score, to
 * integer ids 0 to 9 and back again. Both directions share one static map that is filled once when
 * the class is initialised. getColumnId and getColumnName read that map and reject what it lacks,
 * and getNextColumnId returns the first free id after this set.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TaskGraphList. Ids follow TaskGraphRow.getColumnDataById.
 */
public class TaskGraphListAlias
{

    /**
     * String keys map names to ids and Integer keys map ids to names; because the key types
     * differ, the entries never collide. The field must come before the static block, which runs
     * in textual order.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT_PATH = "projectPath";
    public static final String FOLDER_ID = "folderId";
    public static final String PARENT_FOLDER_ID = "parentFolderId";
    public static final String STATUS = "status";
    public static final String PRIORITY = "priority";
    public static final String ASSIGNED_TO_USERNAME = "assignedToUsername";
    public static final String ASSIGNED_TO_FULL_NAME = "assignedToFullName";
    public static final String COUNT = "count";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * A base of 0 numbers the columns 0 to 9 in declaration order, so "status" is 4 and
     * "searchScore" is 9.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH = smBaseFieldId + 1;
    protected static final int i_FOLDER_ID = smBaseFieldId + 2;
    protected static final int i_PARENT_FOLDER_ID = smBaseFieldId + 3;
    protected static final int i_STATUS = smBaseFieldId + 4;
    protected static final int i_PRIORITY = smBaseFieldId + 5;
    protected static final int i_ASSIGNED_TO_USERNAME = smBaseFieldId + 6;
    protected static final int i_ASSIGNED_TO_FULL_NAME = smBaseFieldId + 7;
    protected static final int i_COUNT = smBaseFieldId + 8;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 9;

    static
    {
        // Every column is entered twice, for example "priority" to 5 and 5 to "priority"; leaving
        // out either entry breaks the lookup in that direction.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH, new Integer( i_PROJECT_PATH ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH ), PROJECT_PATH );
        smFieldMap.put( FOLDER_ID, new Integer( i_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_FOLDER_ID ), FOLDER_ID );
        smFieldMap.put( PARENT_FOLDER_ID, new Integer( i_PARENT_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_PARENT_FOLDER_ID ), PARENT_FOLDER_ID );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( PRIORITY, new Integer( i_PRIORITY ) );
        smFieldMap.put( new Integer( i_PRIORITY ), PRIORITY );
        smFieldMap.put( ASSIGNED_TO_USERNAME, new Integer( i_ASSIGNED_TO_USERNAME ) );
        smFieldMap.put( new Integer( i_ASSIGNED_TO_USERNAME ), ASSIGNED_TO_USERNAME );
        smFieldMap.put( ASSIGNED_TO_FULL_NAME, new Integer( i_ASSIGNED_TO_FULL_NAME ) );
        smFieldMap.put( new Integer( i_ASSIGNED_TO_FULL_NAME ), ASSIGNED_TO_FULL_NAME );
        smFieldMap.put( COUNT, new Integer( i_COUNT ) );
        smFieldMap.put( new Integer( i_COUNT ), COUNT );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // 10 is one past i_SEARCH_SCORE = 9 and must move up with any new column.
        return smBaseFieldId + 10;
    }

    protected static String getColumnName( int argColId )
    {
        // An id outside 0 to 9, such as -1, finds no name and throws IllegalArgumentException with
        // the message "columnId: -1".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Names must match exactly, including case, so "Status" fails where "status" gives 4; a
        // null or unknown name throws InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
