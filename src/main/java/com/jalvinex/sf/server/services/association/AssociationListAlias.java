/*
 * Maps the six association column names to ids 0 to 5 and back. One static map, filled once when
 * the class loads, holds both directions. getColumnName and getColumnId read it, and each throws
 * on an unknown key.
 */
package com.jalvinex.sf.server.services.association;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of AssociationList. Ids follow AssociationRow.getColumnDataById.
 */
public class AssociationListAlias
{

    /**
     * String keys map to Integer ids, and Integer keys map to String names. The two key types
     * never equal each other, so both directions share one map without clashing.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String ORIGIN_ID = "originId";
    public static final String TARGET_ID = "targetId";
    public static final String DESCRIPTION = "description";
    public static final String DATE_CREATED = "dateCreated";
    public static final String CREATED_BY = "createdBy";

    /**
     * Each id is this base plus the column's position, running from 0 for id to 5 for createdBy.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_ORIGIN_ID = smBaseFieldId + 1;
    protected static final int i_TARGET_ID = smBaseFieldId + 2;
    protected static final int i_DESCRIPTION = smBaseFieldId + 3;
    protected static final int i_DATE_CREATED = smBaseFieldId + 4;
    protected static final int i_CREATED_BY = smBaseFieldId + 5;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( ORIGIN_ID, new Integer( i_ORIGIN_ID ) );
        smFieldMap.put( new Integer( i_ORIGIN_ID ), ORIGIN_ID );
        smFieldMap.put( TARGET_ID, new Integer( i_TARGET_ID ) );
        smFieldMap.put( new Integer( i_TARGET_ID ), TARGET_ID );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
    }

    protected static int getNextColumnId()
    {
        // Returns one past the highest id: ids run 0 to 5, so this returns 6.
        return smBaseFieldId + 6;
    }

    protected static String getColumnName( int argColId )
    {
        // For example, 3 gives "description"; an id outside 0 to 5 finds nothing and throws
        // IllegalArgumentException.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The lookup is exact and case-sensitive, so "Description" is not found and throws
        // InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
