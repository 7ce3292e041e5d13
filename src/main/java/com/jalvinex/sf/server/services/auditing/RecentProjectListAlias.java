/*
 * Maps the three RecentProjectList column names to ids 0 to 2 and back, using one static map
 * filled in the static initializer before any lookup runs. Unknown ids raise the unchecked
 * IllegalArgumentException; unknown names raise the checked InvalidColumnNameException.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RecentProjectList. Ids follow RecentProjectRow.getColumnDataById.
 */
public class RecentProjectListAlias
{

    /**
     * Holds both directions: String name to Integer id and Integer id to String name.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String PROJECT_PATH_STRING = "projectPathString";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_TITLE = smBaseFieldId + 1;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 2;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
    }

    protected static int getNextColumnId()
    {
        // 0 + 3 = 3, one past i_PROJECT_PATH_STRING; a new column must take this id, and this sum
        // must grow with it.
        return smBaseFieldId + 3;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Exact, case-sensitive lookup: "projectPathString" gives 2, while "ProjectPathString"
        // throws.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
