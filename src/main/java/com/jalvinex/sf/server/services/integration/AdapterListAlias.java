/*
 * Two-way lookup for the two adapter list columns, adapterName at id 0 and categoryName at id 1,
 * held together in one static HashMap filled at class load. There is no parent alias to consult,
 * so unknown ids and names are refused.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of AdapterList. Ids follow AdapterRow.getColumnDataById.
 */
public class AdapterListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String ADAPTER_NAME = "adapterName";
    public static final String CATEGORY_NAME = "categoryName";

    /**
     * A literal base keeps the ids compile-time constants, which the switch in AdapterRow needs
     * for its case labels.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ADAPTER_NAME = smBaseFieldId + 0;
    protected static final int i_CATEGORY_NAME = smBaseFieldId + 1;

    static
    {
        smFieldMap.put( ADAPTER_NAME, new Integer( i_ADAPTER_NAME ) );
        smFieldMap.put( new Integer( i_ADAPTER_NAME ), ADAPTER_NAME );
        smFieldMap.put( CATEGORY_NAME, new Integer( i_CATEGORY_NAME ) );
        smFieldMap.put( new Integer( i_CATEGORY_NAME ), CATEGORY_NAME );
    }

    protected static int getNextColumnId()
    {
        // Two columns, so the next free id is 2.
        return smBaseFieldId + 2;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // For example, id 2 finds no entry and ends here.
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
