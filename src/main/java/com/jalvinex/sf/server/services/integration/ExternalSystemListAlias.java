/*
 * Two-way mapping for the five external system list columns, id, title, description, adapterName
 * and adapterCategory, numbered 0 through 4. One static HashMap holds name-to-id and id-to-name
 * entries, filled by the static initializer before any lookup can run.
 * ExternalSystemStatusListAlias builds on this class: it starts its ids at getNextColumnId and
 * passes names and ids it does not know back to the lookups here.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ExternalSystemList. Ids follow ExternalSystemRow.getColumnDataById.
 */
public class ExternalSystemListAlias
{

    /**
     * Both lookups share this map; String and Integer keys never clash.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String ADAPTER_NAME = "adapterName";
    public static final String ADAPTER_CATEGORY = "adapterCategory";

    /**
     * A literal zero keeps every i_ id here a compile-time constant.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_TITLE = smBaseFieldId + 1;
    protected static final int i_DESCRIPTION = smBaseFieldId + 2;
    protected static final int i_ADAPTER_NAME = smBaseFieldId + 3;
    protected static final int i_ADAPTER_CATEGORY = smBaseFieldId + 4;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( ADAPTER_NAME, new Integer( i_ADAPTER_NAME ) );
        smFieldMap.put( new Integer( i_ADAPTER_NAME ), ADAPTER_NAME );
        smFieldMap.put( ADAPTER_CATEGORY, new Integer( i_ADAPTER_CATEGORY ) );
        smFieldMap.put( new Integer( i_ADAPTER_CATEGORY ), ADAPTER_CATEGORY );
    }

    protected static int getNextColumnId()
    {
        // Five columns at offsets 0 to 4 give 5, the id ExternalSystemStatusListAlias uses for
        // status.
        return smBaseFieldId + 5;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // Ids passed on by the status alias also reach this point, so an unknown id from
            // either class ends here.
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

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
