/*
 * Maps the ten column names of the task display summary list to integer ids 0 to 9 and back again.
 * One static map, filled once when the class is initialised, holds both directions. getColumnId
 * and getColumnName read that map and throw on input it does not know, and getNextColumnId gives
 * the first id after this set so that further columns can be numbered from there.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TaskDisplaySummaryList. Ids follow TaskDisplaySummaryRow.getColumnDataById.
 */
public class TaskDisplaySummaryListAlias
{

    /**
     * Holds name-to-id entries under String keys and id-to-name entries under Integer keys; a
     * String never equals an Integer, so the two directions cannot overwrite each other. It has to
     * be declared above the static block, because static initialisers run in textual order and the
     * block would otherwise find it null.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String STATUS_ROLLUP = "statusRollup";
    public static final String TITLE = "title";
    public static final String FOLDER_PATH = "folderPath";
    public static final String DISPLAY_POSITION = "displayPosition";
    public static final String ALERT = "alert";
    public static final String WARNING = "warning";
    public static final String OK = "ok";
    public static final String NOT_STARTED = "notStarted";
    public static final String COMPLETED = "completed";
    public static final String TOTAL = "total";

    /**
     * With a base of 0 the ids run from 0 to 9 in the order of the name constants, so inserting a
     * column in the middle shifts every id after it.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_STATUS_ROLLUP = smBaseFieldId + 0;
    protected static final int i_TITLE = smBaseFieldId + 1;
    protected static final int i_FOLDER_PATH = smBaseFieldId + 2;
    protected static final int i_DISPLAY_POSITION = smBaseFieldId + 3;
    protected static final int i_ALERT = smBaseFieldId + 4;
    protected static final int i_WARNING = smBaseFieldId + 5;
    protected static final int i_OK = smBaseFieldId + 6;
    protected static final int i_NOT_STARTED = smBaseFieldId + 7;
    protected static final int i_COMPLETED = smBaseFieldId + 8;
    protected static final int i_TOTAL = smBaseFieldId + 9;

    static
    {
        // Each column needs both entries, for example "title" to 1 and 1 to "title"; a constant
        // left out here cannot be looked up in either direction.
        smFieldMap.put( STATUS_ROLLUP, new Integer( i_STATUS_ROLLUP ) );
        smFieldMap.put( new Integer( i_STATUS_ROLLUP ), STATUS_ROLLUP );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( FOLDER_PATH, new Integer( i_FOLDER_PATH ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH ), FOLDER_PATH );
        smFieldMap.put( DISPLAY_POSITION, new Integer( i_DISPLAY_POSITION ) );
        smFieldMap.put( new Integer( i_DISPLAY_POSITION ), DISPLAY_POSITION );
        smFieldMap.put( ALERT, new Integer( i_ALERT ) );
        smFieldMap.put( new Integer( i_ALERT ), ALERT );
        smFieldMap.put( WARNING, new Integer( i_WARNING ) );
        smFieldMap.put( new Integer( i_WARNING ), WARNING );
        smFieldMap.put( OK, new Integer( i_OK ) );
        smFieldMap.put( new Integer( i_OK ), OK );
        smFieldMap.put( NOT_STARTED, new Integer( i_NOT_STARTED ) );
        smFieldMap.put( new Integer( i_NOT_STARTED ), NOT_STARTED );
        smFieldMap.put( COMPLETED, new Integer( i_COMPLETED ) );
        smFieldMap.put( new Integer( i_COMPLETED ), COMPLETED );
        smFieldMap.put( TOTAL, new Integer( i_TOTAL ) );
        smFieldMap.put( new Integer( i_TOTAL ), TOTAL );
    }

    protected static int getNextColumnId()
    {
        // 10 is one past the highest id, i_TOTAL = 9, and must be raised whenever a column is
        // added.
        return smBaseFieldId + 10;
    }

    protected static String getColumnName( int argColId )
    {
        // An id with no entry, such as 12, throws IllegalArgumentException with the message
        // "columnId: 12".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Matching is exact and case-sensitive: "title" gives 1, while "Title" or null finds
        // nothing and throws InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
