/*
 * Maps the 29 columns of the statistics snapshot list between names and integer ids 0 to 28. Both
 * directions live in one static map, filled at class initialization. Unlike the folder aliases,
 * this class extends nothing and starts at 0, so it has no fallback. An unknown id throws
 * IllegalArgumentException and an unknown name throws InvalidColumnNameException. Ids run in
 * order: id, planning folder and snapshot date, then open and closed, then four blocks of six
 * priority figures.
 */
package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of PlanningFolderStatsSnapshotsList. Ids follow PlanningFolderStatsSnapshotsRow.getColumnDataById.
 */
public class PlanningFolderStatsSnapshotsListAlias
{

    /**
     * Holds 58 entries: one name-to-Integer pair and one Integer-to-name pair per column. String
     * and Integer keys never compare equal, so the pairs cannot overwrite each other.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * These strings are the exact names getColumnId accepts. HashMap lookup is case-sensitive, so
     * a differently cased name is not found.
     */
    public static final String ID = "id";
    public static final String PLANNING_FOLDER_ID = "planningFolderId";
    public static final String SNAPSHOT_DATE = "snapshotDate";
    /**
     * open and closed are the only count names without a priority number.
     */
    public static final String OPEN = "open";
    public static final String CLOSED = "closed";
    /**
     * Priorities 0 to 5 repeat across the open, estimated, actual and remaining groups, six names
     * each.
     */
    public static final String OPEN_PRIORITY0 = "openPriority0";
    public static final String OPEN_PRIORITY1 = "openPriority1";
    public static final String OPEN_PRIORITY2 = "openPriority2";
    public static final String OPEN_PRIORITY3 = "openPriority3";
    public static final String OPEN_PRIORITY4 = "openPriority4";
    public static final String OPEN_PRIORITY5 = "openPriority5";
    public static final String ESTIMATED_PRIORITY0 = "estimatedPriority0";
    public static final String ESTIMATED_PRIORITY1 = "estimatedPriority1";
    public static final String ESTIMATED_PRIORITY2 = "estimatedPriority2";
    public static final String ESTIMATED_PRIORITY3 = "estimatedPriority3";
    public static final String ESTIMATED_PRIORITY4 = "estimatedPriority4";
    public static final String ESTIMATED_PRIORITY5 = "estimatedPriority5";
    public static final String ACTUAL_PRIORITY0 = "actualPriority0";
    public static final String ACTUAL_PRIORITY1 = "actualPriority1";
    public static final String ACTUAL_PRIORITY2 = "actualPriority2";
    public static final String ACTUAL_PRIORITY3 = "actualPriority3";
    public static final String ACTUAL_PRIORITY4 = "actualPriority4";
    public static final String ACTUAL_PRIORITY5 = "actualPriority5";
    public static final String REMAINING_PRIORITY0 = "remainingPriority0";
    public static final String REMAINING_PRIORITY1 = "remainingPriority1";
    public static final String REMAINING_PRIORITY2 = "remainingPriority2";
    public static final String REMAINING_PRIORITY3 = "remainingPriority3";
    public static final String REMAINING_PRIORITY4 = "remainingPriority4";
    public static final String REMAINING_PRIORITY5 = "remainingPriority5";

    /**
     * Fixed at 0, so every id below is a compile-time constant from 0 to 28.
     */
    protected static final int smBaseFieldId = 0;
    /**
     * id, planningFolderId and snapshotDate take 0 to 2, and open and closed take 3 and 4.
     */
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PLANNING_FOLDER_ID = smBaseFieldId + 1;
    protected static final int i_SNAPSHOT_DATE = smBaseFieldId + 2;
    protected static final int i_OPEN = smBaseFieldId + 3;
    protected static final int i_CLOSED = smBaseFieldId + 4;
    /**
     * Open priority counts take 5 to 10: openPriorityN is 5 + N, so openPriority3 is 8.
     */
    protected static final int i_OPEN_PRIORITY0 = smBaseFieldId + 5;
    protected static final int i_OPEN_PRIORITY1 = smBaseFieldId + 6;
    protected static final int i_OPEN_PRIORITY2 = smBaseFieldId + 7;
    protected static final int i_OPEN_PRIORITY3 = smBaseFieldId + 8;
    protected static final int i_OPEN_PRIORITY4 = smBaseFieldId + 9;
    protected static final int i_OPEN_PRIORITY5 = smBaseFieldId + 10;
    /**
     * Estimated figures take 11 to 16: estimatedPriorityN is 11 + N, so estimatedPriority3 is 14.
     */
    protected static final int i_ESTIMATED_PRIORITY0 = smBaseFieldId + 11;
    protected static final int i_ESTIMATED_PRIORITY1 = smBaseFieldId + 12;
    protected static final int i_ESTIMATED_PRIORITY2 = smBaseFieldId + 13;
    protected static final int i_ESTIMATED_PRIORITY3 = smBaseFieldId + 14;
    protected static final int i_ESTIMATED_PRIORITY4 = smBaseFieldId + 15;
    protected static final int i_ESTIMATED_PRIORITY5 = smBaseFieldId + 16;
    /**
     * Actual figures take 17 to 22: actualPriorityN is 17 + N, so actualPriority0 is 17.
     */
    protected static final int i_ACTUAL_PRIORITY0 = smBaseFieldId + 17;
    protected static final int i_ACTUAL_PRIORITY1 = smBaseFieldId + 18;
    protected static final int i_ACTUAL_PRIORITY2 = smBaseFieldId + 19;
    protected static final int i_ACTUAL_PRIORITY3 = smBaseFieldId + 20;
    protected static final int i_ACTUAL_PRIORITY4 = smBaseFieldId + 21;
    protected static final int i_ACTUAL_PRIORITY5 = smBaseFieldId + 22;
    /**
     * Remaining figures take 23 to 28: remainingPriorityN is 23 + N, so remainingPriority5 is 28,
     * the last id.
     */
    protected static final int i_REMAINING_PRIORITY0 = smBaseFieldId + 23;
    protected static final int i_REMAINING_PRIORITY1 = smBaseFieldId + 24;
    protected static final int i_REMAINING_PRIORITY2 = smBaseFieldId + 25;
    protected static final int i_REMAINING_PRIORITY3 = smBaseFieldId + 26;
    protected static final int i_REMAINING_PRIORITY4 = smBaseFieldId + 27;
    protected static final int i_REMAINING_PRIORITY5 = smBaseFieldId + 28;

    /**
     * Static initializers run in text order, so smFieldMap and every id already exist when this
     * block fills the map. Each column adds both its name-to-id and its id-to-name entry.
     */
    static
    {
        // If a column lacked either of its two puts, it could be resolved in one direction but not
        // the other.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PLANNING_FOLDER_ID, new Integer( i_PLANNING_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_PLANNING_FOLDER_ID ), PLANNING_FOLDER_ID );
        smFieldMap.put( SNAPSHOT_DATE, new Integer( i_SNAPSHOT_DATE ) );
        smFieldMap.put( new Integer( i_SNAPSHOT_DATE ), SNAPSHOT_DATE );
        smFieldMap.put( OPEN, new Integer( i_OPEN ) );
        smFieldMap.put( new Integer( i_OPEN ), OPEN );
        smFieldMap.put( CLOSED, new Integer( i_CLOSED ) );
        smFieldMap.put( new Integer( i_CLOSED ), CLOSED );
        // The priority blocks follow in the same order as their id constants: open, estimated,
        // actual, then remaining.
        smFieldMap.put( OPEN_PRIORITY0, new Integer( i_OPEN_PRIORITY0 ) );
        smFieldMap.put( new Integer( i_OPEN_PRIORITY0 ), OPEN_PRIORITY0 );
        smFieldMap.put( OPEN_PRIORITY1, new Integer( i_OPEN_PRIORITY1 ) );
        smFieldMap.put( new Integer( i_OPEN_PRIORITY1 ), OPEN_PRIORITY1 );
        smFieldMap.put( OPEN_PRIORITY2, new Integer( i_OPEN_PRIORITY2 ) );
        smFieldMap.put( new Integer( i_OPEN_PRIORITY2 ), OPEN_PRIORITY2 );
        smFieldMap.put( OPEN_PRIORITY3, new Integer( i_OPEN_PRIORITY3 ) );
        smFieldMap.put( new Integer( i_OPEN_PRIORITY3 ), OPEN_PRIORITY3 );
        smFieldMap.put( OPEN_PRIORITY4, new Integer( i_OPEN_PRIORITY4 ) );
        smFieldMap.put( new Integer( i_OPEN_PRIORITY4 ), OPEN_PRIORITY4 );
        smFieldMap.put( OPEN_PRIORITY5, new Integer( i_OPEN_PRIORITY5 ) );
        smFieldMap.put( new Integer( i_OPEN_PRIORITY5 ), OPEN_PRIORITY5 );
        smFieldMap.put( ESTIMATED_PRIORITY0, new Integer( i_ESTIMATED_PRIORITY0 ) );
        smFieldMap.put( new Integer( i_ESTIMATED_PRIORITY0 ), ESTIMATED_PRIORITY0 );
        smFieldMap.put( ESTIMATED_PRIORITY1, new Integer( i_ESTIMATED_PRIORITY1 ) );
        smFieldMap.put( new Integer( i_ESTIMATED_PRIORITY1 ), ESTIMATED_PRIORITY1 );
        smFieldMap.put( ESTIMATED_PRIORITY2, new Integer( i_ESTIMATED_PRIORITY2 ) );
        smFieldMap.put( new Integer( i_ESTIMATED_PRIORITY2 ), ESTIMATED_PRIORITY2 );
        smFieldMap.put( ESTIMATED_PRIORITY3, new Integer( i_ESTIMATED_PRIORITY3 ) );
        smFieldMap.put( new Integer( i_ESTIMATED_PRIORITY3 ), ESTIMATED_PRIORITY3 );
        smFieldMap.put( ESTIMATED_PRIORITY4, new Integer( i_ESTIMATED_PRIORITY4 ) );
        smFieldMap.put( new Integer( i_ESTIMATED_PRIORITY4 ), ESTIMATED_PRIORITY4 );
        smFieldMap.put( ESTIMATED_PRIORITY5, new Integer( i_ESTIMATED_PRIORITY5 ) );
        smFieldMap.put( new Integer( i_ESTIMATED_PRIORITY5 ), ESTIMATED_PRIORITY5 );
        smFieldMap.put( ACTUAL_PRIORITY0, new Integer( i_ACTUAL_PRIORITY0 ) );
        smFieldMap.put( new Integer( i_ACTUAL_PRIORITY0 ), ACTUAL_PRIORITY0 );
        smFieldMap.put( ACTUAL_PRIORITY1, new Integer( i_ACTUAL_PRIORITY1 ) );
        smFieldMap.put( new Integer( i_ACTUAL_PRIORITY1 ), ACTUAL_PRIORITY1 );
        smFieldMap.put( ACTUAL_PRIORITY2, new Integer( i_ACTUAL_PRIORITY2 ) );
        smFieldMap.put( new Integer( i_ACTUAL_PRIORITY2 ), ACTUAL_PRIORITY2 );
        smFieldMap.put( ACTUAL_PRIORITY3, new Integer( i_ACTUAL_PRIORITY3 ) );
        smFieldMap.put( new Integer( i_ACTUAL_PRIORITY3 ), ACTUAL_PRIORITY3 );
        smFieldMap.put( ACTUAL_PRIORITY4, new Integer( i_ACTUAL_PRIORITY4 ) );
        smFieldMap.put( new Integer( i_ACTUAL_PRIORITY4 ), ACTUAL_PRIORITY4 );
        smFieldMap.put( ACTUAL_PRIORITY5, new Integer( i_ACTUAL_PRIORITY5 ) );
        smFieldMap.put( new Integer( i_ACTUAL_PRIORITY5 ), ACTUAL_PRIORITY5 );
        smFieldMap.put( REMAINING_PRIORITY0, new Integer( i_REMAINING_PRIORITY0 ) );
        smFieldMap.put( new Integer( i_REMAINING_PRIORITY0 ), REMAINING_PRIORITY0 );
        smFieldMap.put( REMAINING_PRIORITY1, new Integer( i_REMAINING_PRIORITY1 ) );
        smFieldMap.put( new Integer( i_REMAINING_PRIORITY1 ), REMAINING_PRIORITY1 );
        smFieldMap.put( REMAINING_PRIORITY2, new Integer( i_REMAINING_PRIORITY2 ) );
        smFieldMap.put( new Integer( i_REMAINING_PRIORITY2 ), REMAINING_PRIORITY2 );
        smFieldMap.put( REMAINING_PRIORITY3, new Integer( i_REMAINING_PRIORITY3 ) );
        smFieldMap.put( new Integer( i_REMAINING_PRIORITY3 ), REMAINING_PRIORITY3 );
        smFieldMap.put( REMAINING_PRIORITY4, new Integer( i_REMAINING_PRIORITY4 ) );
        smFieldMap.put( new Integer( i_REMAINING_PRIORITY4 ), REMAINING_PRIORITY4 );
        smFieldMap.put( REMAINING_PRIORITY5, new Integer( i_REMAINING_PRIORITY5 ) );
        smFieldMap.put( new Integer( i_REMAINING_PRIORITY5 ), REMAINING_PRIORITY5 );
    }

    /**
     * Returns 29, one past remainingPriority5, the last id in use.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 29;
    }

    /**
     * Looks up the Integer key. A miss throws the unchecked IllegalArgumentException with the id
     * in its message, for example "columnId: 40" for 40.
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
     * Looks up the String key. A name not in the map, null included, throws the checked
     * InvalidColumnNameException carrying that name.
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
