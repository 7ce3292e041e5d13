/*
 * Gives each column of a tracker summary a fixed string name and an integer id, and translates
 * between the two. The static block loads both directions into one shared map when the class
 * loads, so lookups by name or by id work before any caller can reach them. The ids are
 * compile-time constants, which lets TrackerSummaryRow.getColumnDataById use them as switch
 * labels. The two tables must stay in step, because a column known here but missing from that
 * switch still fails when its value is read.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TrackerSummaryList. Ids follow TrackerSummaryRow.getColumnDataById.
 */
public class TrackerSummaryListAlias
{

    /**
     * Holds both directions in one raw map: String name keys give Integer ids, and Integer id keys
     * give String names. The key types differ, so the two halves never overwrite each other, and
     * each getter casts to the type its half stores.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT_PATH = "projectPath";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String FOLDER_PATH = "folderPath";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String ICON = "icon";
    public static final String TOTAL_OPEN = "totalOpen";
    public static final String TOTAL_CLOSED = "totalClosed";
    public static final String OPEN_PRIORITY0 = "openPriority0";
    public static final String OPEN_PRIORITY1 = "openPriority1";
    public static final String OPEN_PRIORITY2 = "openPriority2";
    public static final String OPEN_PRIORITY3 = "openPriority3";
    public static final String OPEN_PRIORITY4 = "openPriority4";
    public static final String OPEN_PRIORITY5 = "openPriority5";
    public static final String DISPLAY_POSITION = "displayPosition";
    public static final String OPEN_POINTS = "openPoints";
    public static final String CLOSED_POINTS = "closedPoints";

    /**
     * Every id is this base plus a fixed offset, giving the dense range 0 to 17 with no gaps or
     * repeats. A repeated offset would make the later map entry replace the earlier name, and
     * duplicate case labels in the row's switch would not compile.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH = smBaseFieldId + 1;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 2;
    protected static final int i_FOLDER_PATH = smBaseFieldId + 3;
    protected static final int i_TITLE = smBaseFieldId + 4;
    protected static final int i_DESCRIPTION = smBaseFieldId + 5;
    protected static final int i_ICON = smBaseFieldId + 6;
    protected static final int i_TOTAL_OPEN = smBaseFieldId + 7;
    protected static final int i_TOTAL_CLOSED = smBaseFieldId + 8;
    protected static final int i_OPEN_PRIORITY0 = smBaseFieldId + 9;
    protected static final int i_OPEN_PRIORITY1 = smBaseFieldId + 10;
    protected static final int i_OPEN_PRIORITY2 = smBaseFieldId + 11;
    protected static final int i_OPEN_PRIORITY3 = smBaseFieldId + 12;
    protected static final int i_OPEN_PRIORITY4 = smBaseFieldId + 13;
    protected static final int i_OPEN_PRIORITY5 = smBaseFieldId + 14;
    protected static final int i_DISPLAY_POSITION = smBaseFieldId + 15;
    protected static final int i_OPEN_POINTS = smBaseFieldId + 16;
    protected static final int i_CLOSED_POINTS = smBaseFieldId + 17;

    static
    {
        // Each column takes two puts, name to id and id to name; leaving out either one makes only
        // that direction's lookup fail.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH, new Integer( i_PROJECT_PATH ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH ), PROJECT_PATH );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( FOLDER_PATH, new Integer( i_FOLDER_PATH ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH ), FOLDER_PATH );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( ICON, new Integer( i_ICON ) );
        smFieldMap.put( new Integer( i_ICON ), ICON );
        smFieldMap.put( TOTAL_OPEN, new Integer( i_TOTAL_OPEN ) );
        smFieldMap.put( new Integer( i_TOTAL_OPEN ), TOTAL_OPEN );
        smFieldMap.put( TOTAL_CLOSED, new Integer( i_TOTAL_CLOSED ) );
        smFieldMap.put( new Integer( i_TOTAL_CLOSED ), TOTAL_CLOSED );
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
        smFieldMap.put( DISPLAY_POSITION, new Integer( i_DISPLAY_POSITION ) );
        smFieldMap.put( new Integer( i_DISPLAY_POSITION ), DISPLAY_POSITION );
        smFieldMap.put( OPEN_POINTS, new Integer( i_OPEN_POINTS ) );
        smFieldMap.put( new Integer( i_OPEN_POINTS ), OPEN_POINTS );
        smFieldMap.put( CLOSED_POINTS, new Integer( i_CLOSED_POINTS ) );
        smFieldMap.put( new Integer( i_CLOSED_POINTS ), CLOSED_POINTS );
    }

    /**
     * Returns the first id past the defined range: base 0 plus 18 gives 18, one more than the last
     * id, 17. The offset is written out rather than derived, so adding a column means raising it
     * by hand along with the new constants and map entries.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 18;
    }

    /**
     * Looks up the id as an Integer key. An id outside 0 to 17, such as 18 or -1, finds nothing
     * and is refused with IllegalArgumentException rather than returned as null.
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
     * Looks up the name as a String key, so matching is exact and case-sensitive: "totalOpen"
     * gives 7, while "TotalOpen" throws the checked InvalidColumnNameException. A null name also
     * finds nothing and throws.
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
