/*
 * Maps the three column names of the site statistic list to ids 0 through 2 and back. Both
 * directions live in one static HashMap that is filled once at class load. There is no id column,
 * so statDate takes id 0.
 */
package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of SiteStatisticList. Ids follow SiteStatisticRow.getColumnDataById.
 */
public class SiteStatisticListAlias
{

    /**
     * String and Integer keys share this map without clashing. It is written only in the static
     * block.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String STAT_DATE = "statDate";
    public static final String PROJECT_COUNT = "projectCount";
    public static final String USER_COUNT = "userCount";

    /**
     * The base for all ids: statDate is 0, projectCount is 1 and userCount is 2.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_STAT_DATE = smBaseFieldId + 0;
    protected static final int i_PROJECT_COUNT = smBaseFieldId + 1;
    protected static final int i_USER_COUNT = smBaseFieldId + 2;

    static
    {
        smFieldMap.put( STAT_DATE, new Integer( i_STAT_DATE ) );
        smFieldMap.put( new Integer( i_STAT_DATE ), STAT_DATE );
        smFieldMap.put( PROJECT_COUNT, new Integer( i_PROJECT_COUNT ) );
        smFieldMap.put( new Integer( i_PROJECT_COUNT ), PROJECT_COUNT );
        smFieldMap.put( USER_COUNT, new Integer( i_USER_COUNT ) );
        smFieldMap.put( new Integer( i_USER_COUNT ), USER_COUNT );
    }

    /**
     * One past the last id: 0 + 3 = 3.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 3;
    }

    /**
     * An id with no entry, such as 3, throws IllegalArgumentException.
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
     * Names must match exactly, case included. An unknown or null name throws
     * InvalidColumnNameException.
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
