/*
 * Maps the three project subscription column names to ids 0 to 2 and back, through one map filled
 * when the class loads; getNextColumnId returns 3, one past i_OBJECT_PATH.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ProjectSubscriptionList. Ids follow ProjectSubscriptionRow.getColumnDataById.
 */
public class ProjectSubscriptionListAlias
{

    /**
     * Name-to-id and id-to-name entries share this map; String and Integer keys cannot clash.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String OBJECT_KEY = "objectKey";
    public static final String OBJECT_PATH = "objectPath";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_OBJECT_KEY = smBaseFieldId + 1;
    protected static final int i_OBJECT_PATH = smBaseFieldId + 2;

    /**
     * Each column is put twice, once for each direction.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( OBJECT_KEY, new Integer( i_OBJECT_KEY ) );
        smFieldMap.put( new Integer( i_OBJECT_KEY ), OBJECT_KEY );
        smFieldMap.put( OBJECT_PATH, new Integer( i_OBJECT_PATH ) );
        smFieldMap.put( new Integer( i_OBJECT_PATH ), OBJECT_PATH );
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 3;
    }

    protected static String getColumnName( int argColId )
    {
        // An id other than 0, 1 or 2 throws IllegalArgumentException naming it.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // An unknown or differently cased name throws InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
