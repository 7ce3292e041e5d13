/*
 * Numbers the eight columns of the relationship list from 0 to 7 and converts between those ids
 * and their names. One static map, filled once while the class initializes and only read
 * afterwards, holds both directions: name strings map to Integer ids and Integer ids map back to
 * names. The two key types never collide because a String never equals an Integer.
 */
package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of GenericRelationshipList. Ids follow GenericRelationshipRow.getColumnDataById.
 */
public class GenericRelationshipListAlias
{

    /**
     * Keys are both String and Integer; lookups with a freshly boxed Integer still hit because
     * Integer equality is by value.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String ORIGIN_ID = "originId";
    public static final String ORIGIN_TITLE = "originTitle";
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_TITLE = "targetTitle";
    public static final String RELATIONSHIP_TYPE_NAME = "relationshipTypeName";
    public static final String FORWARD_DESCRIPTION = "forwardDescription";
    public static final String BACK_DESCRIPTION = "backDescription";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_ORIGIN_ID = smBaseFieldId + 1;
    protected static final int i_ORIGIN_TITLE = smBaseFieldId + 2;
    protected static final int i_TARGET_ID = smBaseFieldId + 3;
    protected static final int i_TARGET_TITLE = smBaseFieldId + 4;
    protected static final int i_RELATIONSHIP_TYPE_NAME = smBaseFieldId + 5;
    protected static final int i_FORWARD_DESCRIPTION = smBaseFieldId + 6;
    protected static final int i_BACK_DESCRIPTION = smBaseFieldId + 7;

    static
    {
        // Each column needs both puts; leaving one out breaks only that direction, so for example
        // getColumnName would still work while getColumnId threw.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( ORIGIN_ID, new Integer( i_ORIGIN_ID ) );
        smFieldMap.put( new Integer( i_ORIGIN_ID ), ORIGIN_ID );
        smFieldMap.put( ORIGIN_TITLE, new Integer( i_ORIGIN_TITLE ) );
        smFieldMap.put( new Integer( i_ORIGIN_TITLE ), ORIGIN_TITLE );
        smFieldMap.put( TARGET_ID, new Integer( i_TARGET_ID ) );
        smFieldMap.put( new Integer( i_TARGET_ID ), TARGET_ID );
        smFieldMap.put( TARGET_TITLE, new Integer( i_TARGET_TITLE ) );
        smFieldMap.put( new Integer( i_TARGET_TITLE ), TARGET_TITLE );
        smFieldMap.put( RELATIONSHIP_TYPE_NAME, new Integer( i_RELATIONSHIP_TYPE_NAME ) );
        smFieldMap.put( new Integer( i_RELATIONSHIP_TYPE_NAME ), RELATIONSHIP_TYPE_NAME );
        smFieldMap.put( FORWARD_DESCRIPTION, new Integer( i_FORWARD_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_FORWARD_DESCRIPTION ), FORWARD_DESCRIPTION );
        smFieldMap.put( BACK_DESCRIPTION, new Integer( i_BACK_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_BACK_DESCRIPTION ), BACK_DESCRIPTION );
    }

    protected static int getNextColumnId()
    {
        // One past the highest id, 7, so a column numbered from 8 does not clash with the ones
        // defined here.
        return smBaseFieldId + 8;
    }

    /**
     * Example: 3 gives "targetId"; 8 or any other unmapped id throws IllegalArgumentException with
     * the id in its message.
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
     * Example: "forwardDescription" gives 6; matching is exact and case-sensitive, and an unknown
     * name throws InvalidColumnNameException.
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
