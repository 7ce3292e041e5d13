/*
 * Numbers nine artifact-graph report columns from 0 to 8 and converts between ids and names. A
 * single static map, filled once during class initialization and read only afterwards, holds names
 * as keys to boxed ids and boxed ids as keys to names; the two key types never collide. DELETED is
 * declared as a name but given no id and no map entry.
 */
package com.jalvinex.sf.server.services.reporting;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ArtifactGraphReportList. Ids follow ArtifactGraphReportRow.getColumnDataById.
 */
public class ArtifactGraphReportListAlias
{

    /**
     * Lookups build a new Integer each time and still hit, since Integer keys match by value.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PRIORITY = "priority";
    public static final String FOLDER_ID = "folderId";
    public static final String STATUS = "status";
    public static final String STATUS_CLASS = "statusClass";
    public static final String ASSIGNED_TO_USERNAME = "assignedToUsername";
    public static final String ASSIGNED_TO_FULLNAME = "assignedToFullname";
    public static final String COUNT = "count";
    public static final String SEARCH_SCORE = "searchScore";
    public static final String DELETED = "deleted";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PRIORITY = smBaseFieldId + 1;
    protected static final int i_FOLDER_ID = smBaseFieldId + 2;
    protected static final int i_STATUS = smBaseFieldId + 3;
    protected static final int i_STATUS_CLASS = smBaseFieldId + 4;
    protected static final int i_ASSIGNED_TO_USERNAME = smBaseFieldId + 5;
    protected static final int i_ASSIGNED_TO_FULLNAME = smBaseFieldId + 6;
    protected static final int i_COUNT = smBaseFieldId + 7;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 8;

    static
    {
        // Both puts per column are needed: the first serves getColumnId and the second
        // getColumnName.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PRIORITY, new Integer( i_PRIORITY ) );
        smFieldMap.put( new Integer( i_PRIORITY ), PRIORITY );
        smFieldMap.put( FOLDER_ID, new Integer( i_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_FOLDER_ID ), FOLDER_ID );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( STATUS_CLASS, new Integer( i_STATUS_CLASS ) );
        smFieldMap.put( new Integer( i_STATUS_CLASS ), STATUS_CLASS );
        smFieldMap.put( ASSIGNED_TO_USERNAME, new Integer( i_ASSIGNED_TO_USERNAME ) );
        smFieldMap.put( new Integer( i_ASSIGNED_TO_USERNAME ), ASSIGNED_TO_USERNAME );
        smFieldMap.put( ASSIGNED_TO_FULLNAME, new Integer( i_ASSIGNED_TO_FULLNAME ) );
        smFieldMap.put( new Integer( i_ASSIGNED_TO_FULLNAME ), ASSIGNED_TO_FULLNAME );
        smFieldMap.put( COUNT, new Integer( i_COUNT ) );
        smFieldMap.put( new Integer( i_COUNT ), COUNT );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // One past i_SEARCH_SCORE (8), so further columns can be numbered from 9 without clashing.
        return smBaseFieldId + 9;
    }

    protected static String getColumnName( int argColId )
    {
        // Example: 5 gives "assignedToUsername"; 9 or -1 throws IllegalArgumentException naming
        // the id.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Example: "searchScore" gives 8, while "deleted" and any misspelled or differently cased
        // name throw InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
