/*
 * Maps the six team column names to integer ids 0 to 5 and back again, using one static map filled
 * when the class loads. TeamList resolves names and ids through these lookups, and TeamRow uses
 * the ids as switch labels. getNextColumnId reports the first id past this range.
 */
package com.jalvinex.sf.server.services.team;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TeamList. Ids follow TeamRow.getColumnDataById.
 */
public class TeamListAlias
{

    /**
     * One map holds both directions: String names map to Integer ids, and Integer ids map back to
     * names. The key types differ, so the two directions never collide.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String PARENT_TEAM_ID = "parentTeamId";
    public static final String TEAM_OWNER_ID = "teamOwnerId";
    public static final String PROJECT_ID = "projectId";

    /**
     * Zero, and sums of it with literals, keep every id a compile-time constant, which
     * TeamRow.getColumnDataById needs for its case labels.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_TITLE = smBaseFieldId + 1;
    protected static final int i_DESCRIPTION = smBaseFieldId + 2;
    protected static final int i_PARENT_TEAM_ID = smBaseFieldId + 3;
    protected static final int i_TEAM_OWNER_ID = smBaseFieldId + 4;
    protected static final int i_PROJECT_ID = smBaseFieldId + 5;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( PARENT_TEAM_ID, new Integer( i_PARENT_TEAM_ID ) );
        smFieldMap.put( new Integer( i_PARENT_TEAM_ID ), PARENT_TEAM_ID );
        smFieldMap.put( TEAM_OWNER_ID, new Integer( i_TEAM_OWNER_ID ) );
        smFieldMap.put( new Integer( i_TEAM_OWNER_ID ), TEAM_OWNER_ID );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
    }

    protected static int getNextColumnId()
    {
        // 6 is one past the last id, i_PROJECT_ID = 5.
        return smBaseFieldId + 6;
    }

    protected static String getColumnName( int argColId )
    {
        // Example: 1 gives "title"; an id outside 0 to 5 finds no entry and is refused with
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
        // Example: "title" gives 1; an unknown name finds no entry and throws
        // InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
