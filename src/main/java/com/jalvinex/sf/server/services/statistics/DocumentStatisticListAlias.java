/*
 * Maps the six column names of the document statistic list to ids 0 through 5 and back. Both
 * directions live in one static HashMap, keyed by String names and by Integer ids. The static
 * block fills the map once, when the class loads. The two lookups only read the map and throw on
 * any name or id that was not registered.
 */
package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of DocumentStatisticList. Ids follow DocumentStatisticRow.getColumnDataById.
 */
public class DocumentStatisticListAlias
{

    /**
     * String and Integer keys share this map without clashing. It is written only in the static
     * block.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String CONTEXT = "context";
    public static final String STAT_DATE = "statDate";
    public static final String DOWNLOADED = "downloaded";
    public static final String CREATED = "created";
    public static final String EDITED = "edited";

    /**
     * The base for all ids, so the columns run from 0 (id) to 5 (edited) in declaration order.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_CONTEXT = smBaseFieldId + 1;
    protected static final int i_STAT_DATE = smBaseFieldId + 2;
    protected static final int i_DOWNLOADED = smBaseFieldId + 3;
    protected static final int i_CREATED = smBaseFieldId + 4;
    protected static final int i_EDITED = smBaseFieldId + 5;

    static
    {
        // Each column needs both its name-to-id and its id-to-name entry for lookups to work in
        // both directions.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( CONTEXT, new Integer( i_CONTEXT ) );
        smFieldMap.put( new Integer( i_CONTEXT ), CONTEXT );
        smFieldMap.put( STAT_DATE, new Integer( i_STAT_DATE ) );
        smFieldMap.put( new Integer( i_STAT_DATE ), STAT_DATE );
        smFieldMap.put( DOWNLOADED, new Integer( i_DOWNLOADED ) );
        smFieldMap.put( new Integer( i_DOWNLOADED ), DOWNLOADED );
        smFieldMap.put( CREATED, new Integer( i_CREATED ) );
        smFieldMap.put( new Integer( i_CREATED ), CREATED );
        smFieldMap.put( EDITED, new Integer( i_EDITED ) );
        smFieldMap.put( new Integer( i_EDITED ), EDITED );
    }

    /**
     * One past the last id: 0 + 6 = 6.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 6;
    }

    /**
     * An id with no entry, such as 6, throws IllegalArgumentException.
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
