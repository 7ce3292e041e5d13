/*
 * Adds one column, flexFields, to the detail columns, with its id placed right after the last id
 * that ArtifactDetailListAlias hands out. A static map holds both the name-to-id and the
 * id-to-name entry, and a lookup that misses there falls back to the parent class's static
 * lookups.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ArtifactDetailArrangedList. Ids follow ArtifactDetailArrangedRow.getColumnDataById.
 * Names and ids not defined here are looked up in ArtifactDetailListAlias.
 */
public class ArtifactDetailArrangedListAlias extends ArtifactDetailListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String FLEX_FIELDS = "flexFields";

    /**
     * The base id comes from the parent's getNextColumnId, so flexFields cannot share an id with
     * any flexible or named detail column. Calling that static method first initializes the parent
     * class.
     */
    protected static final int smBaseFieldId = ArtifactDetailListAlias.getNextColumnId();
    protected static final int i_FLEX_FIELDS = smBaseFieldId + 0;

    static
    {
        smFieldMap.put( FLEX_FIELDS, new Integer( i_FLEX_FIELDS ) );
        smFieldMap.put( new Integer( i_FLEX_FIELDS ), FLEX_FIELDS );
    }

    /**
     * Gives the id just past flexFields, so a further alias class can continue the numbering
     * without overlap.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 1;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return ArtifactDetailListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return ArtifactDetailListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
