/*
 * Maps the four column names of the most-active-project list to the ids 0 to 3 and back, through
 * one static map filled once when the class loads. Lists call getColumnName and getColumnId to
 * translate, and getNextColumnId gives the first id past this set.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of MostActiveProjectList. Ids follow MostActiveProjectRow.getColumnDataById.
 */
public class MostActiveProjectListAlias
{

    /**
     * One map serves both directions: String names map to Integer ids and Integer ids map to
     * names. The two kinds of entry cannot collide because the key types differ.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PATH = "path";
    public static final String TITLE = "title";
    public static final String ACTIVITY_RANKING = "activityRanking";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PATH = smBaseFieldId + 1;
    protected static final int i_TITLE = smBaseFieldId + 2;
    protected static final int i_ACTIVITY_RANKING = smBaseFieldId + 3;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PATH, new Integer( i_PATH ) );
        smFieldMap.put( new Integer( i_PATH ), PATH );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( ACTIVITY_RANKING, new Integer( i_ACTIVITY_RANKING ) );
        smFieldMap.put( new Integer( i_ACTIVITY_RANKING ), ACTIVITY_RANKING );
    }

    protected static int getNextColumnId()
    {
        // Four columns take ids 0 to 3, so the first free id is 4; this must grow if a column is
        // added.
        return smBaseFieldId + 4;
    }

    protected static String getColumnName( int argColId )
    {
        // For example, 3 gives "activityRanking". An unknown id throws the unchecked
        // IllegalArgumentException rather than a checked exception.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // For example, "title" gives 2. An unknown name, or an id passed as a String such as "2",
        // finds nothing and throws InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
