/*
 * Adds a status column to the external system columns. Its own map holds only status, and lookups
 * that miss it fall back to ExternalSystemListAlias.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ExternalSystemStatusList. Ids follow ExternalSystemStatusRow.getColumnDataById.
 * Names and ids not defined here are looked up in ExternalSystemListAlias.
 */
public class ExternalSystemStatusListAlias extends ExternalSystemListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String STATUS = "status";

    /**
     * ExternalSystemListAlias.getNextColumnId() returns 5, so status gets id 5 and this class's
     * getNextColumnId returns 6. The call names the parent class because these static methods are
     * hidden, not overridden, so an unqualified call here would reach this class's own
     * getNextColumnId instead.
     */
    protected static final int smBaseFieldId = ExternalSystemListAlias.getNextColumnId();
    protected static final int i_STATUS = smBaseFieldId + 0;

    static
    {
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 1;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return ExternalSystemListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return ExternalSystemListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
