/*
 * Maps the eight chart component column names to ids 0 to 7 and back. The static block loads both
 * directions into one map, and getColumnName and getColumnId read it and throw on a miss.
 * getNextColumnId returns 8. There is no id column; UNIQUE_NAME holds id 0.
 */
package com.jalvinex.sf.server.services.page;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of PageComponentChartList. Ids follow PageComponentChartRow.getColumnDataById.
 */
public class PageComponentChartListAlias
{

    /**
     * Holds names as keys for ids and ids as keys for names; a String key never equals an Integer
     * key.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String UNIQUE_NAME = "uniqueName";
    public static final String CHART_TITLE = "chartTitle";
    public static final String CHART_TYPE = "chartType";
    public static final String CHART_SOURCE_ID = "chartSourceId";
    public static final String MODULE = "module";
    public static final String FOLDER_PATH = "folderPath";
    public static final String SUMMARY_ROW = "summaryRow";
    public static final String CHART_TD_WIDTH = "chartTdWidth";

    protected static final int smBaseFieldId = 0;
    /**
     * Offsets from base 0 give CHART_TD_WIDTH the id 0 + 7 = 7.
     */
    protected static final int i_UNIQUE_NAME = smBaseFieldId + 0;
    protected static final int i_CHART_TITLE = smBaseFieldId + 1;
    protected static final int i_CHART_TYPE = smBaseFieldId + 2;
    protected static final int i_CHART_SOURCE_ID = smBaseFieldId + 3;
    protected static final int i_MODULE = smBaseFieldId + 4;
    protected static final int i_FOLDER_PATH = smBaseFieldId + 5;
    protected static final int i_SUMMARY_ROW = smBaseFieldId + 6;
    protected static final int i_CHART_TD_WIDTH = smBaseFieldId + 7;

    /**
     * Fills the map once at class load; each column needs both its name-to-id and its id-to-name
     * put.
     */
    static
    {
        smFieldMap.put( UNIQUE_NAME, new Integer( i_UNIQUE_NAME ) );
        smFieldMap.put( new Integer( i_UNIQUE_NAME ), UNIQUE_NAME );
        smFieldMap.put( CHART_TITLE, new Integer( i_CHART_TITLE ) );
        smFieldMap.put( new Integer( i_CHART_TITLE ), CHART_TITLE );
        smFieldMap.put( CHART_TYPE, new Integer( i_CHART_TYPE ) );
        smFieldMap.put( new Integer( i_CHART_TYPE ), CHART_TYPE );
        smFieldMap.put( CHART_SOURCE_ID, new Integer( i_CHART_SOURCE_ID ) );
        smFieldMap.put( new Integer( i_CHART_SOURCE_ID ), CHART_SOURCE_ID );
        smFieldMap.put( MODULE, new Integer( i_MODULE ) );
        smFieldMap.put( new Integer( i_MODULE ), MODULE );
        smFieldMap.put( FOLDER_PATH, new Integer( i_FOLDER_PATH ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH ), FOLDER_PATH );
        smFieldMap.put( SUMMARY_ROW, new Integer( i_SUMMARY_ROW ) );
        smFieldMap.put( new Integer( i_SUMMARY_ROW ), SUMMARY_ROW );
        smFieldMap.put( CHART_TD_WIDTH, new Integer( i_CHART_TD_WIDTH ) );
        smFieldMap.put( new Integer( i_CHART_TD_WIDTH ), CHART_TD_WIDTH );
    }

    protected static int getNextColumnId()
    {
        // Fixed at one past i_CHART_TD_WIDTH; adding a column means raising it by hand.
        return smBaseFieldId + 8;
    }

    protected static String getColumnName( int argColId )
    {
        // An id outside 0 to 7, for example 8, throws IllegalArgumentException with "columnId: 8".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Only an exact name matches: "ChartType" misses and throws InvalidColumnNameException,
        // while "chartType" gives 2.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
