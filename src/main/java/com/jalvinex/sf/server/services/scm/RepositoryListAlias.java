/*
 * Adds ten repository columns to those of FolderListAlias, numbering them from the parent's next
 * free id onward. Each name and its id are kept in both directions in this class's own static map.
 * getColumnName and getColumnId consult that map first and fall back to FolderListAlias for
 * anything else. getNextColumnId reports the first id after these ten, for any list built on top
 * of this one.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.FolderListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RepositoryList. Ids follow RepositoryRow.getColumnDataById.
 * Names and ids not defined here are looked up in FolderListAlias.
 */
public class RepositoryListAlias extends FolderListAlias
{

    /**
     * Private to this class, so it holds only the ten columns declared here, while folder columns
     * live in FolderListAlias; one map covers both directions, String to Integer and Integer to
     * String.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String REPOSITORY_PATH = "repositoryPath";
    public static final String SYSTEM_ID = "systemId";
    public static final String SYSTEM_TITLE = "systemTitle";
    public static final String COMMITS_THIS_WEEK = "commitsThisWeek";
    public static final String SCM_VIEWER_AVAILABLE = "scmViewerAvailable";
    public static final String MONITORING_USER_ID = "monitoringUserId";
    public static final String ID_REQUIRED_ON_COMMIT = "idRequiredOnCommit";
    public static final String HIDE_MONITORING_DETAILS = "hideMonitoringDetails";
    public static final String IS_SEARCH_ENABLED = "isSearchEnabled";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * The base comes from FolderListAlias at class initialization, so if it returns N these ids
     * run from N to N+9; because a method call sets them, they are not compile-time constants.
     */
    protected static final int smBaseFieldId = FolderListAlias.getNextColumnId();
    protected static final int i_REPOSITORY_PATH = smBaseFieldId + 0;
    protected static final int i_SYSTEM_ID = smBaseFieldId + 1;
    protected static final int i_SYSTEM_TITLE = smBaseFieldId + 2;
    protected static final int i_COMMITS_THIS_WEEK = smBaseFieldId + 3;
    protected static final int i_SCM_VIEWER_AVAILABLE = smBaseFieldId + 4;
    protected static final int i_MONITORING_USER_ID = smBaseFieldId + 5;
    protected static final int i_ID_REQUIRED_ON_COMMIT = smBaseFieldId + 6;
    protected static final int i_HIDE_MONITORING_DETAILS = smBaseFieldId + 7;
    protected static final int i_IS_SEARCH_ENABLED = smBaseFieldId + 8;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 9;

    /**
     * Runs after the fields above in textual order, so the map and ids exist when it puts the 20
     * entries.
     */
    static
    {
        smFieldMap.put( REPOSITORY_PATH, new Integer( i_REPOSITORY_PATH ) );
        smFieldMap.put( new Integer( i_REPOSITORY_PATH ), REPOSITORY_PATH );
        smFieldMap.put( SYSTEM_ID, new Integer( i_SYSTEM_ID ) );
        smFieldMap.put( new Integer( i_SYSTEM_ID ), SYSTEM_ID );
        smFieldMap.put( SYSTEM_TITLE, new Integer( i_SYSTEM_TITLE ) );
        smFieldMap.put( new Integer( i_SYSTEM_TITLE ), SYSTEM_TITLE );
        smFieldMap.put( COMMITS_THIS_WEEK, new Integer( i_COMMITS_THIS_WEEK ) );
        smFieldMap.put( new Integer( i_COMMITS_THIS_WEEK ), COMMITS_THIS_WEEK );
        smFieldMap.put( SCM_VIEWER_AVAILABLE, new Integer( i_SCM_VIEWER_AVAILABLE ) );
        smFieldMap.put( new Integer( i_SCM_VIEWER_AVAILABLE ), SCM_VIEWER_AVAILABLE );
        smFieldMap.put( MONITORING_USER_ID, new Integer( i_MONITORING_USER_ID ) );
        smFieldMap.put( new Integer( i_MONITORING_USER_ID ), MONITORING_USER_ID );
        smFieldMap.put( ID_REQUIRED_ON_COMMIT, new Integer( i_ID_REQUIRED_ON_COMMIT ) );
        smFieldMap.put( new Integer( i_ID_REQUIRED_ON_COMMIT ), ID_REQUIRED_ON_COMMIT );
        smFieldMap.put( HIDE_MONITORING_DETAILS, new Integer( i_HIDE_MONITORING_DETAILS ) );
        smFieldMap.put( new Integer( i_HIDE_MONITORING_DETAILS ), HIDE_MONITORING_DETAILS );
        smFieldMap.put( IS_SEARCH_ENABLED, new Integer( i_IS_SEARCH_ENABLED ) );
        smFieldMap.put( new Integer( i_IS_SEARCH_ENABLED ), IS_SEARCH_ENABLED );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    /**
     * N + 10, one past SEARCH_SCORE at N + 9.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 10;
    }

    /**
     * Own map first: an id from N to N+9 returns its name here, and any other id is passed to
     * FolderListAlias.getColumnName, whose handling of unknown ids then applies.
     */
    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return FolderListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    /**
     * A name declared here wins over the same name in FolderListAlias, since the parent is asked
     * only when this map has no entry.
     */
    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return FolderListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
