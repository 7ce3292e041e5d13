/*
 * Maps the seventeen package-summary column names to ids 0 to 16 and back, through one static map
 * keyed by both names and Integer ids. Unlike FrsFileListAlias and PackageListAlias, it has no
 * parent to fall back on. An unknown id therefore raises IllegalArgumentException, and an unknown
 * name raises InvalidColumnNameException. Because the base is the literal 0, every id is a
 * compile-time constant, which lets PackageSummaryRow.getColumnDataById use them as switch case
 * labels.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of PackageSummaryList. Ids follow PackageSummaryRow.getColumnDataById.
 */
public class PackageSummaryListAlias
{

    /**
     * Names are String keys and ids are Integer keys, so one map serves both lookups without
     * collisions.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String FOLDER_PATH_STRING = "folderPathString";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String STATUS = "status";
    public static final String DATE_CREATED = "dateCreated";
    public static final String MONITORING_USER_ID = "monitoringUserId";
    public static final String NUM_RELEASES = "numReleases";
    public static final String LATEST_RELEASE = "latestRelease";
    public static final String LATEST_RELEASE_PATH = "latestReleasePath";
    public static final String LATEST_RELEASE_TITLE = "latestReleaseTitle";
    public static final String LATEST_RELEASE_MATURITY = "latestReleaseMaturity";
    public static final String LATEST_RELEASE_DATE_CREATED = "latestReleaseDateCreated";
    public static final String LATEST_RELEASE_CREATED_BY_USERNAME = "latestReleaseCreatedByUsername";
    public static final String LATEST_RELEASE_CREATED_BY_FULL_NAME = "latestReleaseCreatedByFullName";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Must stay a constant expression: if this became a method call, as in the other alias
     * classes, the ids would stop being constants and the switch in PackageSummaryRow would no
     * longer compile.
     */
    protected static final int smBaseFieldId = 0;
    /**
     * Each id is the base plus its position, for example i_LATEST_RELEASE is 0 + 9 = 9. Ids must
     * stay distinct: a duplicate would overwrite an entry in the map and fail to compile as a
     * repeated case label in PackageSummaryRow.getColumnDataById.
     */
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 1;
    protected static final int i_FOLDER_PATH_STRING = smBaseFieldId + 2;
    protected static final int i_TITLE = smBaseFieldId + 3;
    protected static final int i_DESCRIPTION = smBaseFieldId + 4;
    protected static final int i_STATUS = smBaseFieldId + 5;
    protected static final int i_DATE_CREATED = smBaseFieldId + 6;
    protected static final int i_MONITORING_USER_ID = smBaseFieldId + 7;
    protected static final int i_NUM_RELEASES = smBaseFieldId + 8;
    protected static final int i_LATEST_RELEASE = smBaseFieldId + 9;
    protected static final int i_LATEST_RELEASE_PATH = smBaseFieldId + 10;
    protected static final int i_LATEST_RELEASE_TITLE = smBaseFieldId + 11;
    protected static final int i_LATEST_RELEASE_MATURITY = smBaseFieldId + 12;
    protected static final int i_LATEST_RELEASE_DATE_CREATED = smBaseFieldId + 13;
    protected static final int i_LATEST_RELEASE_CREATED_BY_USERNAME = smBaseFieldId + 14;
    protected static final int i_LATEST_RELEASE_CREATED_BY_FULL_NAME = smBaseFieldId + 15;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 16;

    /**
     * Runs after the declarations above it in textual order and puts, for each column, a
     * name-to-id pair and its reverse.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( FOLDER_PATH_STRING, new Integer( i_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH_STRING ), FOLDER_PATH_STRING );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( MONITORING_USER_ID, new Integer( i_MONITORING_USER_ID ) );
        smFieldMap.put( new Integer( i_MONITORING_USER_ID ), MONITORING_USER_ID );
        smFieldMap.put( NUM_RELEASES, new Integer( i_NUM_RELEASES ) );
        smFieldMap.put( new Integer( i_NUM_RELEASES ), NUM_RELEASES );
        smFieldMap.put( LATEST_RELEASE, new Integer( i_LATEST_RELEASE ) );
        smFieldMap.put( new Integer( i_LATEST_RELEASE ), LATEST_RELEASE );
        smFieldMap.put( LATEST_RELEASE_PATH, new Integer( i_LATEST_RELEASE_PATH ) );
        smFieldMap.put( new Integer( i_LATEST_RELEASE_PATH ), LATEST_RELEASE_PATH );
        smFieldMap.put( LATEST_RELEASE_TITLE, new Integer( i_LATEST_RELEASE_TITLE ) );
        smFieldMap.put( new Integer( i_LATEST_RELEASE_TITLE ), LATEST_RELEASE_TITLE );
        smFieldMap.put( LATEST_RELEASE_MATURITY, new Integer( i_LATEST_RELEASE_MATURITY ) );
        smFieldMap.put( new Integer( i_LATEST_RELEASE_MATURITY ), LATEST_RELEASE_MATURITY );
        smFieldMap.put( LATEST_RELEASE_DATE_CREATED, new Integer( i_LATEST_RELEASE_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_LATEST_RELEASE_DATE_CREATED ), LATEST_RELEASE_DATE_CREATED );
        smFieldMap.put( LATEST_RELEASE_CREATED_BY_USERNAME, new Integer( i_LATEST_RELEASE_CREATED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_LATEST_RELEASE_CREATED_BY_USERNAME ), LATEST_RELEASE_CREATED_BY_USERNAME );
        smFieldMap.put( LATEST_RELEASE_CREATED_BY_FULL_NAME, new Integer( i_LATEST_RELEASE_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_LATEST_RELEASE_CREATED_BY_FULL_NAME ), LATEST_RELEASE_CREATED_BY_FULL_NAME );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    /**
     * Seventeen ids are defined, 0 to 16, so the next free id is 17; this must be raised when a
     * column is added.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 17;
    }

    /**
     * With no fallback, an id outside 0 to 16, such as 17 or -1, is refused with an
     * IllegalArgumentException that names the id.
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
     * HashMap lookup is exact, so a name with different case, such as "Title", is refused with
     * InvalidColumnNameException.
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
