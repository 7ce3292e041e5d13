/*
 * Adds no columns of its own. Its map stays empty, so both lookups always fall through to
 * ExternalSystemListAlias, and its next id equals the parent's.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.integration.ExternalSystemListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ScmExternalSystemList. Ids follow ScmExternalSystemRow.getColumnDataById.
 * Names and ids not defined here are looked up in ExternalSystemListAlias.
 */
public class ScmExternalSystemListAlias extends ExternalSystemListAlias
{

    private static HashMap smFieldMap = new HashMap();


    /**
     * Taken from the parent at class initialization, so it is not a compile-time constant, and ids
     * built on it could not serve as switch case labels.
     */
    protected static final int smBaseFieldId = ExternalSystemListAlias.getNextColumnId();

    static
    {
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 0;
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
