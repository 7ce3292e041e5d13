/*
 * Maps the six comment column names to the integer ids 0 to 5 and back, for CommentList and
 * CommentRow. One static map holds both directions: names keyed to boxed ids and boxed ids keyed
 * to names. The two key types never collide. A lookup in either direction fails for anything not
 * registered here.
 */
package com.jalvinex.sf.server.services.comment;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of CommentList. Ids follow CommentRow.getColumnDataById.
 */
public class CommentListAlias
{

    /**
     * Only the static block below fills this map; because it is declared first, it exists before
     * the block runs.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String OBJECT_ID = "objectId";
    public static final String DESCRIPTION = "description";
    public static final String CREATED_BY = "createdBy";
    public static final String CREATED_BY_FULLNAME = "createdByFullname";
    public static final String DATE_CREATED = "dateCreated";

    /**
     * Ids start at 0 because this alias extends no other; an alias built on this one would start
     * at getNextColumnId.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_OBJECT_ID = smBaseFieldId + 1;
    protected static final int i_DESCRIPTION = smBaseFieldId + 2;
    protected static final int i_CREATED_BY = smBaseFieldId + 3;
    protected static final int i_CREATED_BY_FULLNAME = smBaseFieldId + 4;
    protected static final int i_DATE_CREATED = smBaseFieldId + 5;

    static
    {
        // Each column is registered twice, name to id and id to name, so both lookups stay in
        // step. A new column needs both entries and an id constant.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( OBJECT_ID, new Integer( i_OBJECT_ID ) );
        smFieldMap.put( new Integer( i_OBJECT_ID ), OBJECT_ID );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
        smFieldMap.put( CREATED_BY_FULLNAME, new Integer( i_CREATED_BY_FULLNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULLNAME ), CREATED_BY_FULLNAME );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
    }

    protected static int getNextColumnId()
    {
        // One past the last id, 5, so 6.
        return smBaseFieldId + 6;
    }

    protected static String getColumnName( int argColId )
    {
        // A new Integer box matches the stored key by value. An unknown id such as 6 raises the
        // unchecked IllegalArgumentException rather than a checked exception.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Names match exactly and case-sensitively: "dateCreated" gives 5, while "DateCreated"
        // raises InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
