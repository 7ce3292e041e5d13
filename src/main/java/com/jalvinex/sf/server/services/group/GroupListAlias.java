/*
 * Maps the seven group list column names to ids 0 through 6 and back, using one static HashMap
 * filled in the static initializer. This class has no parent alias to fall back on, so an unknown
 * id raises IllegalArgumentException and an unknown name raises InvalidColumnNameException.
 * getNextColumnId returns 7, so an extending alias can number its columns after these.
 */
package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of GroupList. Ids follow GroupRow.getColumnDataById.
 */
public class GroupListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String FULL_NAME = "fullName";
    public static final String DESCRIPTION = "description";
    public static final String VERSION = "version";
    public static final String DELETED = "deleted";
    public static final String MEMBERSHIP_TYPE = "membershipType";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * A literal base of 0 keeps each i_ id a compile-time constant, usable as a switch case label.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_FULL_NAME = smBaseFieldId + 1;
    protected static final int i_DESCRIPTION = smBaseFieldId + 2;
    protected static final int i_VERSION = smBaseFieldId + 3;
    protected static final int i_DELETED = smBaseFieldId + 4;
    protected static final int i_MEMBERSHIP_TYPE = smBaseFieldId + 5;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 6;

    /**
     * Every column is stored in both directions. Leaving out either put breaks one of the two
     * lookups for that column.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( FULL_NAME, new Integer( i_FULL_NAME ) );
        smFieldMap.put( new Integer( i_FULL_NAME ), FULL_NAME );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( VERSION, new Integer( i_VERSION ) );
        smFieldMap.put( new Integer( i_VERSION ), VERSION );
        smFieldMap.put( DELETED, new Integer( i_DELETED ) );
        smFieldMap.put( new Integer( i_DELETED ), DELETED );
        smFieldMap.put( MEMBERSHIP_TYPE, new Integer( i_MEMBERSHIP_TYPE ) );
        smFieldMap.put( new Integer( i_MEMBERSHIP_TYPE ), MEMBERSHIP_TYPE );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // Seven columns take offsets 0 to 6, so this returns 7.
        return smBaseFieldId + 7;
    }

    protected static String getColumnName( int argColId )
    {
        // The lookup uses a boxed id. For example, 4 yields "deleted", while 7 or a negative id
        // finds nothing.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Names must match exactly, so "fullname" would not find "fullName".
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
