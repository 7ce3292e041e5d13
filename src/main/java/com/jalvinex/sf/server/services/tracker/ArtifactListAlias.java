/*
 * Defines 36 column names of an artifact list, gives each a fixed integer id from 0 to 35, and
 * translates between names and ids in both directions. All pairs live in one static map that is
 * filled once when the class loads. getColumnName turns an id into its name, and getColumnId turns
 * a name into its id; each throws on a value it does not know. The same ids are the case labels in
 * ArtifactRow.getColumnDataById, so a name resolved here selects the matching getter there:
 * "status" gives 14, and 14 returns getStatus().
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ArtifactList. Ids follow ArtifactRow.getColumnDataById.
 */
public class ArtifactListAlias
{

    /**
     * Holds both directions in one raw map: each name String maps to its Integer id, and each
     * Integer id maps back to its name. The two kinds of key never collide because a String never
     * equals an Integer, so 72 entries sit side by side. The code here writes the map only in the
     * static block below and afterwards only reads it.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * These names are the keys callers pass to getColumnId. Each one needs a matching i_ id, two
     * map entries and a case in ArtifactRow.getColumnDataById, or one of the lookups will throw
     * for it.
     */
    public static final String ID = "id";
    public static final String PRIORITY = "priority";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_ID = "projectId";
    public static final String FOLDER_PATH_STRING = "folderPathString";
    public static final String FOLDER_TITLE = "folderTitle";
    public static final String FOLDER_ID = "folderId";
    public static final String PLANNING_FOLDER_ID = "planningFolderId";
    public static final String TEAM_ID = "teamId";
    public static final String TITLE = "title";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String ARTIFACT_GROUP = "artifactGroup";
    public static final String STATUS = "status";
    public static final String STATUS_ID = "statusId";
    public static final String STATUS_CLASS = "statusClass";
    public static final String CATEGORY = "category";
    public static final String CUSTOMER = "customer";
    public static final String SUBMITTED_BY_USERNAME = "submittedByUsername";
    public static final String SUBMITTED_BY_FULLNAME = "submittedByFullname";
    public static final String SUBMITTED_DATE = "submittedDate";
    public static final String CLOSE_DATE = "closeDate";
    public static final String ASSIGNED_TO_USERNAME = "assignedToUsername";
    public static final String ASSIGNED_TO_FULLNAME = "assignedToFullname";
    public static final String LAST_MODIFIED_DATE = "lastModifiedDate";
    public static final String ESTIMATED_EFFORT = "estimatedEffort";
    public static final String ACTUAL_EFFORT = "actualEffort";
    public static final String REMAINING_EFFORT = "remainingEffort";
    public static final String POINTS = "points";
    public static final String AUTO_SUMMING_POINTS = "autoSummingPoints";
    public static final String AUTOSUMMING = "autosumming";
    public static final String MONITORING_USER_ID = "monitoringUserId";
    public static final String VERSION = "version";
    public static final String SEARCH_SCORE = "searchScore";
    public static final String TRACKER_ICON = "trackerIcon";

    /**
     * Every id is an offset from this base, so with 0 the ids run from 0 for ID to 35 for
     * TRACKER_ICON.
     */
    protected static final int smBaseFieldId = 0;
    /**
     * These ids are compile-time constants, which lets ArtifactRow use them as switch case labels.
     * Two equal ids would stop that switch from compiling, and the later put would overwrite the
     * earlier reverse entry in the map.
     */
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PRIORITY = smBaseFieldId + 1;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 2;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 3;
    protected static final int i_PROJECT_ID = smBaseFieldId + 4;
    protected static final int i_FOLDER_PATH_STRING = smBaseFieldId + 5;
    protected static final int i_FOLDER_TITLE = smBaseFieldId + 6;
    protected static final int i_FOLDER_ID = smBaseFieldId + 7;
    protected static final int i_PLANNING_FOLDER_ID = smBaseFieldId + 8;
    protected static final int i_TEAM_ID = smBaseFieldId + 9;
    protected static final int i_TITLE = smBaseFieldId + 10;
    protected static final int i_NAME = smBaseFieldId + 11;
    protected static final int i_DESCRIPTION = smBaseFieldId + 12;
    protected static final int i_ARTIFACT_GROUP = smBaseFieldId + 13;
    protected static final int i_STATUS = smBaseFieldId + 14;
    protected static final int i_STATUS_ID = smBaseFieldId + 15;
    protected static final int i_STATUS_CLASS = smBaseFieldId + 16;
    protected static final int i_CATEGORY = smBaseFieldId + 17;
    protected static final int i_CUSTOMER = smBaseFieldId + 18;
    protected static final int i_SUBMITTED_BY_USERNAME = smBaseFieldId + 19;
    protected static final int i_SUBMITTED_BY_FULLNAME = smBaseFieldId + 20;
    protected static final int i_SUBMITTED_DATE = smBaseFieldId + 21;
    protected static final int i_CLOSE_DATE = smBaseFieldId + 22;
    protected static final int i_ASSIGNED_TO_USERNAME = smBaseFieldId + 23;
    protected static final int i_ASSIGNED_TO_FULLNAME = smBaseFieldId + 24;
    protected static final int i_LAST_MODIFIED_DATE = smBaseFieldId + 25;
    protected static final int i_ESTIMATED_EFFORT = smBaseFieldId + 26;
    protected static final int i_ACTUAL_EFFORT = smBaseFieldId + 27;
    protected static final int i_REMAINING_EFFORT = smBaseFieldId + 28;
    protected static final int i_POINTS = smBaseFieldId + 29;
    protected static final int i_AUTO_SUMMING_POINTS = smBaseFieldId + 30;
    protected static final int i_AUTOSUMMING = smBaseFieldId + 31;
    protected static final int i_MONITORING_USER_ID = smBaseFieldId + 32;
    protected static final int i_VERSION = smBaseFieldId + 33;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 34;
    /**
     * TRACKER_ICON holds the highest id, 35, which getNextColumnId counts on when it returns one
     * past it.
     */
    protected static final int i_TRACKER_ICON = smBaseFieldId + 35;

    /**
     * Runs once at class initialization, before any static method here can run, so lookups made
     * afterwards see the complete map. Each column gets two puts: name to id for getColumnId, and
     * id to name for getColumnName.
     */
    static
    {
        // new Integer boxes the id. Map lookups match keys by equals, so the separate Integer
        // built in each lookup still finds this entry.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PRIORITY, new Integer( i_PRIORITY ) );
        smFieldMap.put( new Integer( i_PRIORITY ), PRIORITY );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( FOLDER_PATH_STRING, new Integer( i_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH_STRING ), FOLDER_PATH_STRING );
        smFieldMap.put( FOLDER_TITLE, new Integer( i_FOLDER_TITLE ) );
        smFieldMap.put( new Integer( i_FOLDER_TITLE ), FOLDER_TITLE );
        smFieldMap.put( FOLDER_ID, new Integer( i_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_FOLDER_ID ), FOLDER_ID );
        smFieldMap.put( PLANNING_FOLDER_ID, new Integer( i_PLANNING_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_PLANNING_FOLDER_ID ), PLANNING_FOLDER_ID );
        smFieldMap.put( TEAM_ID, new Integer( i_TEAM_ID ) );
        smFieldMap.put( new Integer( i_TEAM_ID ), TEAM_ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( ARTIFACT_GROUP, new Integer( i_ARTIFACT_GROUP ) );
        smFieldMap.put( new Integer( i_ARTIFACT_GROUP ), ARTIFACT_GROUP );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( STATUS_ID, new Integer( i_STATUS_ID ) );
        smFieldMap.put( new Integer( i_STATUS_ID ), STATUS_ID );
        smFieldMap.put( STATUS_CLASS, new Integer( i_STATUS_CLASS ) );
        smFieldMap.put( new Integer( i_STATUS_CLASS ), STATUS_CLASS );
        smFieldMap.put( CATEGORY, new Integer( i_CATEGORY ) );
        smFieldMap.put( new Integer( i_CATEGORY ), CATEGORY );
        smFieldMap.put( CUSTOMER, new Integer( i_CUSTOMER ) );
        smFieldMap.put( new Integer( i_CUSTOMER ), CUSTOMER );
        smFieldMap.put( SUBMITTED_BY_USERNAME, new Integer( i_SUBMITTED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_SUBMITTED_BY_USERNAME ), SUBMITTED_BY_USERNAME );
        smFieldMap.put( SUBMITTED_BY_FULLNAME, new Integer( i_SUBMITTED_BY_FULLNAME ) );
        smFieldMap.put( new Integer( i_SUBMITTED_BY_FULLNAME ), SUBMITTED_BY_FULLNAME );
        smFieldMap.put( SUBMITTED_DATE, new Integer( i_SUBMITTED_DATE ) );
        smFieldMap.put( new Integer( i_SUBMITTED_DATE ), SUBMITTED_DATE );
        smFieldMap.put( CLOSE_DATE, new Integer( i_CLOSE_DATE ) );
        smFieldMap.put( new Integer( i_CLOSE_DATE ), CLOSE_DATE );
        smFieldMap.put( ASSIGNED_TO_USERNAME, new Integer( i_ASSIGNED_TO_USERNAME ) );
        smFieldMap.put( new Integer( i_ASSIGNED_TO_USERNAME ), ASSIGNED_TO_USERNAME );
        smFieldMap.put( ASSIGNED_TO_FULLNAME, new Integer( i_ASSIGNED_TO_FULLNAME ) );
        smFieldMap.put( new Integer( i_ASSIGNED_TO_FULLNAME ), ASSIGNED_TO_FULLNAME );
        smFieldMap.put( LAST_MODIFIED_DATE, new Integer( i_LAST_MODIFIED_DATE ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_DATE ), LAST_MODIFIED_DATE );
        smFieldMap.put( ESTIMATED_EFFORT, new Integer( i_ESTIMATED_EFFORT ) );
        smFieldMap.put( new Integer( i_ESTIMATED_EFFORT ), ESTIMATED_EFFORT );
        smFieldMap.put( ACTUAL_EFFORT, new Integer( i_ACTUAL_EFFORT ) );
        smFieldMap.put( new Integer( i_ACTUAL_EFFORT ), ACTUAL_EFFORT );
        smFieldMap.put( REMAINING_EFFORT, new Integer( i_REMAINING_EFFORT ) );
        smFieldMap.put( new Integer( i_REMAINING_EFFORT ), REMAINING_EFFORT );
        smFieldMap.put( POINTS, new Integer( i_POINTS ) );
        smFieldMap.put( new Integer( i_POINTS ), POINTS );
        smFieldMap.put( AUTO_SUMMING_POINTS, new Integer( i_AUTO_SUMMING_POINTS ) );
        smFieldMap.put( new Integer( i_AUTO_SUMMING_POINTS ), AUTO_SUMMING_POINTS );
        smFieldMap.put( AUTOSUMMING, new Integer( i_AUTOSUMMING ) );
        smFieldMap.put( new Integer( i_AUTOSUMMING ), AUTOSUMMING );
        smFieldMap.put( MONITORING_USER_ID, new Integer( i_MONITORING_USER_ID ) );
        smFieldMap.put( new Integer( i_MONITORING_USER_ID ), MONITORING_USER_ID );
        smFieldMap.put( VERSION, new Integer( i_VERSION ) );
        smFieldMap.put( new Integer( i_VERSION ), VERSION );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
        smFieldMap.put( TRACKER_ICON, new Integer( i_TRACKER_ICON ) );
        smFieldMap.put( new Integer( i_TRACKER_ICON ), TRACKER_ICON );
    }

    /**
     * Gives the first id not used by the 36 columns here, 0 + 36 = 36, so code that numbers
     * further columns can start there without a clash. The 36 is written by hand and must grow
     * whenever a column is added above.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 36;
    }

    /**
     * Turns a column id into its name through the Integer-keyed half of the map; for example, 14
     * gives "status".
     */
    protected static String getColumnName( int argColId )
    {
        // The cast holds because every Integer key was stored with a String value.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        // An id outside 0 to 35, such as 36 or -1, finds no entry and is refused with an unchecked
        // exception instead of being returned as null.
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    /**
     * Turns a column name into its id through the String-keyed half of the map; for example,
     * "trackerIcon" gives 35. The lookup is case-sensitive, so "TrackerIcon" is unknown.
     */
    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // A null name finds no entry in a HashMap and is reported below like any other unknown
        // name.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        // Unknown names raise the checked InvalidColumnNameException, unlike unknown ids in
        // getColumnName, so callers that pass names must handle or declare it.
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
