/*
 * Maps each task column between its string name and its integer id, in both directions, through
 * one static HashMap filled once when the class loads. The 25 ids run from smBaseFieldId + 0 to +
 * 24 in declaration order, and getNextColumnId gives the first id after them. TaskList translates
 * columns with getColumnName and getColumnId, while TaskList.addRow and TaskRow.getColumnDataById
 * branch on the same i_ constants. A new column therefore needs a name, an id, two map entries, a
 * larger getNextColumnId and matching branches in both of those classes.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TaskList. Ids follow TaskRow.getColumnDataById.
 */
public class TaskListAlias
{

    /**
     * A raw map that holds both directions at once: String keys give Integer ids and Integer keys
     * give String names. The two key types never collide, because a String never equals an
     * Integer. The map is written only in the static block below and is only read afterwards.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * Each public name must be unique, since a repeated name would make the later put overwrite
     * the earlier id.
     */
    public static final String ID = "id";
    public static final String PROJECT_PATH = "projectPath";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_ID = "projectId";
    public static final String FOLDER_ID = "folderId";
    public static final String FOLDER_PATH = "folderPath";
    public static final String NAME = "name";
    public static final String CREATED_BY_USERNAME = "createdByUsername";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String STATUS = "status";
    public static final String PRIORITY = "priority";
    public static final String ESTIMATED_HOURS = "estimatedHours";
    public static final String REQUIRED_HOURS = "requiredHours";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String ASSIGNED_TO_USERNAME = "assignedToUsername";
    public static final String ASSIGNED_TO_FULL_NAME = "assignedToFullName";
    public static final String ACCOMPLISHED = "accomplished";
    public static final String PLANNED = "planned";
    public static final String ISSUES = "issues";
    public static final String INCLUDE_WEEKENDS = "includeWeekends";
    public static final String MONITORING_USER_ID = "monitoringUserId";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Every id is this base plus a fixed offset, so the ids stay contiguous, and changing the base
     * shifts all 25 ids and getNextColumnId together. All of them are compile-time constant
     * expressions, which is what lets TaskRow use them as switch case labels.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH = smBaseFieldId + 1;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 2;
    protected static final int i_PROJECT_ID = smBaseFieldId + 3;
    protected static final int i_FOLDER_ID = smBaseFieldId + 4;
    protected static final int i_FOLDER_PATH = smBaseFieldId + 5;
    protected static final int i_NAME = smBaseFieldId + 6;
    protected static final int i_CREATED_BY_USERNAME = smBaseFieldId + 7;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 8;
    protected static final int i_TITLE = smBaseFieldId + 9;
    protected static final int i_DESCRIPTION = smBaseFieldId + 10;
    protected static final int i_STATUS = smBaseFieldId + 11;
    protected static final int i_PRIORITY = smBaseFieldId + 12;
    protected static final int i_ESTIMATED_HOURS = smBaseFieldId + 13;
    protected static final int i_REQUIRED_HOURS = smBaseFieldId + 14;
    protected static final int i_START_DATE = smBaseFieldId + 15;
    protected static final int i_END_DATE = smBaseFieldId + 16;
    protected static final int i_ASSIGNED_TO_USERNAME = smBaseFieldId + 17;
    protected static final int i_ASSIGNED_TO_FULL_NAME = smBaseFieldId + 18;
    protected static final int i_ACCOMPLISHED = smBaseFieldId + 19;
    protected static final int i_PLANNED = smBaseFieldId + 20;
    protected static final int i_ISSUES = smBaseFieldId + 21;
    protected static final int i_INCLUDE_WEEKENDS = smBaseFieldId + 22;
    protected static final int i_MONITORING_USER_ID = smBaseFieldId + 23;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 24;

    /**
     * Runs once at class load, before any static method can read the map. Each column adds two
     * entries, so the map ends with 50.
     */
    static
    {
        // new Integer boxes the id, and lookups still succeed because Integer equality and hashing
        // go by value, not identity.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH, new Integer( i_PROJECT_PATH ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH ), PROJECT_PATH );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( FOLDER_ID, new Integer( i_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_FOLDER_ID ), FOLDER_ID );
        smFieldMap.put( FOLDER_PATH, new Integer( i_FOLDER_PATH ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH ), FOLDER_PATH );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( CREATED_BY_USERNAME, new Integer( i_CREATED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USERNAME ), CREATED_BY_USERNAME );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( PRIORITY, new Integer( i_PRIORITY ) );
        smFieldMap.put( new Integer( i_PRIORITY ), PRIORITY );
        smFieldMap.put( ESTIMATED_HOURS, new Integer( i_ESTIMATED_HOURS ) );
        smFieldMap.put( new Integer( i_ESTIMATED_HOURS ), ESTIMATED_HOURS );
        smFieldMap.put( REQUIRED_HOURS, new Integer( i_REQUIRED_HOURS ) );
        smFieldMap.put( new Integer( i_REQUIRED_HOURS ), REQUIRED_HOURS );
        smFieldMap.put( START_DATE, new Integer( i_START_DATE ) );
        smFieldMap.put( new Integer( i_START_DATE ), START_DATE );
        smFieldMap.put( END_DATE, new Integer( i_END_DATE ) );
        smFieldMap.put( new Integer( i_END_DATE ), END_DATE );
        smFieldMap.put( ASSIGNED_TO_USERNAME, new Integer( i_ASSIGNED_TO_USERNAME ) );
        smFieldMap.put( new Integer( i_ASSIGNED_TO_USERNAME ), ASSIGNED_TO_USERNAME );
        smFieldMap.put( ASSIGNED_TO_FULL_NAME, new Integer( i_ASSIGNED_TO_FULL_NAME ) );
        smFieldMap.put( new Integer( i_ASSIGNED_TO_FULL_NAME ), ASSIGNED_TO_FULL_NAME );
        smFieldMap.put( ACCOMPLISHED, new Integer( i_ACCOMPLISHED ) );
        smFieldMap.put( new Integer( i_ACCOMPLISHED ), ACCOMPLISHED );
        smFieldMap.put( PLANNED, new Integer( i_PLANNED ) );
        smFieldMap.put( new Integer( i_PLANNED ), PLANNED );
        smFieldMap.put( ISSUES, new Integer( i_ISSUES ) );
        smFieldMap.put( new Integer( i_ISSUES ), ISSUES );
        smFieldMap.put( INCLUDE_WEEKENDS, new Integer( i_INCLUDE_WEEKENDS ) );
        smFieldMap.put( new Integer( i_INCLUDE_WEEKENDS ), INCLUDE_WEEKENDS );
        smFieldMap.put( MONITORING_USER_ID, new Integer( i_MONITORING_USER_ID ) );
        smFieldMap.put( new Integer( i_MONITORING_USER_ID ), MONITORING_USER_ID );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // Gives 25 with the base at 0, which is the first id past i_SEARCH_SCORE (24). It has to
        // move whenever a column is appended.
        return smBaseFieldId + 25;
    }

    protected static String getColumnName( int argColId )
    {
        // The int is boxed so that it can match the Integer keys, and no String key ever equals
        // it, so only ids come back as names: 11 gives "status".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        // Any id outside 0 to 24 has no entry, so 25 or -1 throws an unchecked
        // IllegalArgumentException with a message such as "columnId: 25".
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The cast holds because String keys map only to Integer values. A null name finds no
        // entry, since HashMap returns null for a missing key, and it is refused below.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // Unknown or misspelt names are reported as the checked InvalidColumnNameException:
            // "status" returns 11, while "Status" fails.
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
