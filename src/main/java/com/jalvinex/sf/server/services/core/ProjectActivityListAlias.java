/*
 * Translates the three column names of the project-activity list to the ids 0 to 2 and back,
 * through a static map filled once at class load. getColumnName throws IllegalArgumentException
 * for an unknown id. getColumnId throws InvalidColumnNameException for an unknown name.
 * getNextColumnId returns 3, the first id past this set.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ProjectActivityList. Ids follow ProjectActivityRow.getColumnDataById.
 */
public class ProjectActivityListAlias
{

    /**
     * Names and boxed ids share this map as keys. String and Integer keys never equal each other,
     * so both directions coexist.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String PROJECT_ID = "projectId";
    public static final String ACTIVITY_RANKING = "activityRanking";
    public static final String DATE_LAST_MODIFIED = "dateLastModified";

    protected static final int smBaseFieldId = 0;
    protected static final int i_PROJECT_ID = smBaseFieldId + 0;
    protected static final int i_ACTIVITY_RANKING = smBaseFieldId + 1;
    protected static final int i_DATE_LAST_MODIFIED = smBaseFieldId + 2;

    static
    {
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( ACTIVITY_RANKING, new Integer( i_ACTIVITY_RANKING ) );
        smFieldMap.put( new Integer( i_ACTIVITY_RANKING ), ACTIVITY_RANKING );
        smFieldMap.put( DATE_LAST_MODIFIED, new Integer( i_DATE_LAST_MODIFIED ) );
        smFieldMap.put( new Integer( i_DATE_LAST_MODIFIED ), DATE_LAST_MODIFIED );
    }

    protected static int getNextColumnId()
    {
        // Must stay one past the highest id, here 2 + 1.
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
        // For example, "dateLastModified" yields 2, while "projectid" finds nothing because the
        // lookup is case-sensitive.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
