/*
 * Numbers five relationship-list columns from 0 to 4 and converts between ids and names through
 * one static map that holds both directions, filled once during class initialization and only read
 * afterwards. DELETED is declared as a name but has no id and is not in the map, so
 * getColumnId(DELETED) throws InvalidColumnNameException.
 */
package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RelationshipList. Ids follow RelationshipRow.getColumnDataById.
 */
public class RelationshipListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String ORIGIN_ID = "originId";
    public static final String TARGET_ID = "targetId";
    public static final String RELATIONSHIP_TYPE_NAME = "relationshipTypeName";
    public static final String FORWARD_DESCRIPTION = "forwardDescription";
    public static final String BACK_DESCRIPTION = "backDescription";
    public static final String DELETED = "deleted";

    protected static final int smBaseFieldId = 0;
    /**
     * Ids here start with the origin at 0, unlike GenericRelationshipListAlias where 0 is the
     * relationship id, so ids from one alias class do not carry over to the other.
     */
    protected static final int i_ORIGIN_ID = smBaseFieldId + 0;
    protected static final int i_TARGET_ID = smBaseFieldId + 1;
    protected static final int i_RELATIONSHIP_TYPE_NAME = smBaseFieldId + 2;
    protected static final int i_FORWARD_DESCRIPTION = smBaseFieldId + 3;
    protected static final int i_BACK_DESCRIPTION = smBaseFieldId + 4;

    static
    {
        // Each name is stored as a key to its id and each boxed id as a key to its name; String
        // and Integer keys never equal each other, so both directions share the map.
        smFieldMap.put( ORIGIN_ID, new Integer( i_ORIGIN_ID ) );
        smFieldMap.put( new Integer( i_ORIGIN_ID ), ORIGIN_ID );
        smFieldMap.put( TARGET_ID, new Integer( i_TARGET_ID ) );
        smFieldMap.put( new Integer( i_TARGET_ID ), TARGET_ID );
        smFieldMap.put( RELATIONSHIP_TYPE_NAME, new Integer( i_RELATIONSHIP_TYPE_NAME ) );
        smFieldMap.put( new Integer( i_RELATIONSHIP_TYPE_NAME ), RELATIONSHIP_TYPE_NAME );
        smFieldMap.put( FORWARD_DESCRIPTION, new Integer( i_FORWARD_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_FORWARD_DESCRIPTION ), FORWARD_DESCRIPTION );
        smFieldMap.put( BACK_DESCRIPTION, new Integer( i_BACK_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_BACK_DESCRIPTION ), BACK_DESCRIPTION );
    }

    protected static int getNextColumnId()
    {
        // One past the highest id, 4.
        return smBaseFieldId + 5;
    }

    protected static String getColumnName( int argColId )
    {
        // Example: 2 gives "relationshipTypeName"; 5 throws IllegalArgumentException.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Example: "backDescription" gives 4; "deleted" throws.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
