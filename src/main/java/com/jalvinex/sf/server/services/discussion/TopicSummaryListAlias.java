/*
 * Defines the eleven topic summary column names and their integer ids, and translates in both
 * directions through one static map. The ids start at TopicListAlias.getNextColumnId(), so they
 * follow the parent's ids, and any name or id missing from the map is looked up in TopicListAlias
 * instead. getNextColumnId reports the first id after these eleven, for numbering any further
 * columns.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TopicSummaryList. Ids follow TopicSummaryRow.getColumnDataById.
 * Names and ids not defined here are looked up in TopicListAlias.
 */
public class TopicSummaryListAlias extends TopicListAlias
{

    /**
     * Keyed both by String names and by Integer ids; a String never equals an Integer, so the two
     * directions share one map without clashing. It must stay declared above the static block,
     * because static initializers run in textual order and the block would otherwise find it null.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String POST_COUNT = "postCount";
    public static final String VIEW_COUNT = "viewCount";
    public static final String LAST_POST_BY_POSTER_ID = "lastPostByPosterId";
    public static final String LAST_POST_BY_USER_NAME = "lastPostByUserName";
    public static final String LAST_POST_BY_FULL_NAME = "lastPostByFullName";
    public static final String LAST_POST_DATE = "lastPostDate";
    public static final String CREATED_DATE = "createdDate";
    public static final String STATUS = "status";
    public static final String POSTER_ID = "posterId";
    public static final String MONITORING_USER_ID = "monitoringUserId";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Computed once at class initialization: if TopicListAlias.getNextColumnId() returned 20, the
     * ids here would run from 20 to 30 and getNextColumnId would return 31.
     */
    protected static final int smBaseFieldId = TopicListAlias.getNextColumnId();
    protected static final int i_POST_COUNT = smBaseFieldId + 0;
    protected static final int i_VIEW_COUNT = smBaseFieldId + 1;
    protected static final int i_LAST_POST_BY_POSTER_ID = smBaseFieldId + 2;
    protected static final int i_LAST_POST_BY_USER_NAME = smBaseFieldId + 3;
    protected static final int i_LAST_POST_BY_FULL_NAME = smBaseFieldId + 4;
    protected static final int i_LAST_POST_DATE = smBaseFieldId + 5;
    protected static final int i_CREATED_DATE = smBaseFieldId + 6;
    protected static final int i_STATUS = smBaseFieldId + 7;
    protected static final int i_POSTER_ID = smBaseFieldId + 8;
    protected static final int i_MONITORING_USER_ID = smBaseFieldId + 9;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 10;

    /**
     * Each column is registered twice, name to id and id to name, so both getColumnName and
     * getColumnId find it.
     */
    static
    {
        smFieldMap.put( POST_COUNT, new Integer( i_POST_COUNT ) );
        smFieldMap.put( new Integer( i_POST_COUNT ), POST_COUNT );
        smFieldMap.put( VIEW_COUNT, new Integer( i_VIEW_COUNT ) );
        smFieldMap.put( new Integer( i_VIEW_COUNT ), VIEW_COUNT );
        smFieldMap.put( LAST_POST_BY_POSTER_ID, new Integer( i_LAST_POST_BY_POSTER_ID ) );
        smFieldMap.put( new Integer( i_LAST_POST_BY_POSTER_ID ), LAST_POST_BY_POSTER_ID );
        smFieldMap.put( LAST_POST_BY_USER_NAME, new Integer( i_LAST_POST_BY_USER_NAME ) );
        smFieldMap.put( new Integer( i_LAST_POST_BY_USER_NAME ), LAST_POST_BY_USER_NAME );
        smFieldMap.put( LAST_POST_BY_FULL_NAME, new Integer( i_LAST_POST_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_LAST_POST_BY_FULL_NAME ), LAST_POST_BY_FULL_NAME );
        smFieldMap.put( LAST_POST_DATE, new Integer( i_LAST_POST_DATE ) );
        smFieldMap.put( new Integer( i_LAST_POST_DATE ), LAST_POST_DATE );
        smFieldMap.put( CREATED_DATE, new Integer( i_CREATED_DATE ) );
        smFieldMap.put( new Integer( i_CREATED_DATE ), CREATED_DATE );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( POSTER_ID, new Integer( i_POSTER_ID ) );
        smFieldMap.put( new Integer( i_POSTER_ID ), POSTER_ID );
        smFieldMap.put( MONITORING_USER_ID, new Integer( i_MONITORING_USER_ID ) );
        smFieldMap.put( new Integer( i_MONITORING_USER_ID ), MONITORING_USER_ID );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // 11 is the number of columns defined above; it has to grow with every added column, or
        // the next id range would overlap these.
        return smBaseFieldId + 11;
    }

    protected static String getColumnName( int argColId )
    {
        // A freshly boxed Integer matches the stored key because Integer compares by value.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // Ids not defined here are handed to the parent, which decides how an unknown id is
            // reported.
            return TopicListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // Names not defined here are resolved by the parent, so callers of this class can use
            // parent column names as well.
            return TopicListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
