/*
 * Extends the folder column set with eight release columns, numbered right after the last id of
 * FolderListAlias. Its own static HashMap holds name-to-id and id-to-name entries for just these
 * eight. getColumnName and getColumnId check this map first and fall back to FolderListAlias, so
 * one lookup covers folder and release columns alike. getNextColumnId reports the first free id
 * after the release columns, for any alias stacked on top.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.FolderListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ReleaseList. Ids follow ReleaseRow.getColumnDataById.
 * Names and ids not defined here are looked up in FolderListAlias.
 */
public class ReleaseListAlias extends FolderListAlias
{

    /**
     * Private static fields are not inherited, so this map holds only the entries put in this
     * class's static initializer.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String STATUS = "status";
    public static final String MATURITY = "maturity";
    public static final String PACKAGE_TITLE = "packageTitle";
    public static final String MONITORING_USER_ID = "monitoringUserId";
    public static final String DOWNLOADED = "downloaded";
    public static final String MAPPED_PLANNING_FOLDERS_PATHS = "mappedPlanningFoldersPaths";
    public static final String MAPPED_PLANNING_FOLDERS_IDS = "mappedPlanningFoldersIds";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Taken from FolderListAlias during class initialization, so release ids continue where folder
     * ids stop; if that call returned 12, STATUS would be 12 and SEARCH_SCORE 19. Because the base
     * comes from a method call, the i_ values here are not compile-time constants and can't be
     * switch case labels.
     */
    protected static final int smBaseFieldId = FolderListAlias.getNextColumnId();
    protected static final int i_STATUS = smBaseFieldId + 0;
    protected static final int i_MATURITY = smBaseFieldId + 1;
    protected static final int i_PACKAGE_TITLE = smBaseFieldId + 2;
    protected static final int i_MONITORING_USER_ID = smBaseFieldId + 3;
    protected static final int i_DOWNLOADED = smBaseFieldId + 4;
    protected static final int i_MAPPED_PLANNING_FOLDERS_PATHS = smBaseFieldId + 5;
    protected static final int i_MAPPED_PLANNING_FOLDERS_IDS = smBaseFieldId + 6;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 7;

    static
    {
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( MATURITY, new Integer( i_MATURITY ) );
        smFieldMap.put( new Integer( i_MATURITY ), MATURITY );
        smFieldMap.put( PACKAGE_TITLE, new Integer( i_PACKAGE_TITLE ) );
        smFieldMap.put( new Integer( i_PACKAGE_TITLE ), PACKAGE_TITLE );
        smFieldMap.put( MONITORING_USER_ID, new Integer( i_MONITORING_USER_ID ) );
        smFieldMap.put( new Integer( i_MONITORING_USER_ID ), MONITORING_USER_ID );
        smFieldMap.put( DOWNLOADED, new Integer( i_DOWNLOADED ) );
        smFieldMap.put( new Integer( i_DOWNLOADED ), DOWNLOADED );
        smFieldMap.put( MAPPED_PLANNING_FOLDERS_PATHS, new Integer( i_MAPPED_PLANNING_FOLDERS_PATHS ) );
        smFieldMap.put( new Integer( i_MAPPED_PLANNING_FOLDERS_PATHS ), MAPPED_PLANNING_FOLDERS_PATHS );
        smFieldMap.put( MAPPED_PLANNING_FOLDERS_IDS, new Integer( i_MAPPED_PLANNING_FOLDERS_IDS ) );
        smFieldMap.put( new Integer( i_MAPPED_PLANNING_FOLDERS_IDS ), MAPPED_PLANNING_FOLDERS_IDS );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // Eight columns at offsets 0 to 7 leave smBaseFieldId + 8 as the next free id.
        return smBaseFieldId + 8;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // An id not defined here goes to the folder alias, which decides whether it is valid.
            return FolderListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // This map is checked first, so a name defined here resolves to the release id even if the
        // folder alias also knows it.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // A name not found here is passed on, and any InvalidColumnNameException comes from
            // FolderListAlias.
            return FolderListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
