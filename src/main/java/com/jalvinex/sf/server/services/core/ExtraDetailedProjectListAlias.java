/*
 * Adds eight more project columns above those of DetailedProjectListAlias, so column ids form
 * three stacked ranges: ProjectListAlias, then DetailedProjectListAlias, then these. Each lookup
 * tries this class's own map first and falls back one level, and DetailedProjectListAlias falls
 * back once more. A name or id from any of the three levels therefore resolves through this class.
 * The ids here come from the parent's getNextColumnId at class initialization, which is why the
 * fields come before the static block that uses them.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ExtraDetailedProjectList. Ids follow ExtraDetailedProjectRow.getColumnDataById.
 * Names and ids not defined here are looked up in DetailedProjectListAlias.
 */
public class ExtraDetailedProjectListAlias extends DetailedProjectListAlias
{

    /**
     * Holds only the eight columns added here, each in both directions.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ACTIVITY_RANKING = "activityRanking";
    public static final String LAST_ACTIVITY = "lastActivity";
    public static final String PACKAGE_DOWNLOADS = "packageDownloads";
    public static final String HAS_PUBLIC_PACKAGE = "hasPublicPackage";
    public static final String LAST_FRS_FILE_MOD_DATE = "lastFrsFileModDate";
    public static final String CATEGORIES = "categories";
    public static final String AGGREGATE_DOWNLOAD_COUNT = "aggregateDownloadCount";
    public static final String IS_IN_CURRENT_CATEGORY = "isInCurrentCategory";

    /**
     * If ProjectListAlias.getNextColumnId returns N, the parent's ids run from N to N+4 and this
     * base is N+5, so activityRanking gets N+5 and isInCurrentCategory gets N+12.
     */
    protected static final int smBaseFieldId = DetailedProjectListAlias.getNextColumnId();
    protected static final int i_ACTIVITY_RANKING = smBaseFieldId + 0;
    protected static final int i_LAST_ACTIVITY = smBaseFieldId + 1;
    protected static final int i_PACKAGE_DOWNLOADS = smBaseFieldId + 2;
    protected static final int i_HAS_PUBLIC_PACKAGE = smBaseFieldId + 3;
    protected static final int i_LAST_FRS_FILE_MOD_DATE = smBaseFieldId + 4;
    protected static final int i_CATEGORIES = smBaseFieldId + 5;
    protected static final int i_AGGREGATE_DOWNLOAD_COUNT = smBaseFieldId + 6;
    protected static final int i_IS_IN_CURRENT_CATEGORY = smBaseFieldId + 7;

    static
    {
        // A new column here needs both map entries and an id constant, and getNextColumnId must
        // grow with the count.
        smFieldMap.put( ACTIVITY_RANKING, new Integer( i_ACTIVITY_RANKING ) );
        smFieldMap.put( new Integer( i_ACTIVITY_RANKING ), ACTIVITY_RANKING );
        smFieldMap.put( LAST_ACTIVITY, new Integer( i_LAST_ACTIVITY ) );
        smFieldMap.put( new Integer( i_LAST_ACTIVITY ), LAST_ACTIVITY );
        smFieldMap.put( PACKAGE_DOWNLOADS, new Integer( i_PACKAGE_DOWNLOADS ) );
        smFieldMap.put( new Integer( i_PACKAGE_DOWNLOADS ), PACKAGE_DOWNLOADS );
        smFieldMap.put( HAS_PUBLIC_PACKAGE, new Integer( i_HAS_PUBLIC_PACKAGE ) );
        smFieldMap.put( new Integer( i_HAS_PUBLIC_PACKAGE ), HAS_PUBLIC_PACKAGE );
        smFieldMap.put( LAST_FRS_FILE_MOD_DATE, new Integer( i_LAST_FRS_FILE_MOD_DATE ) );
        smFieldMap.put( new Integer( i_LAST_FRS_FILE_MOD_DATE ), LAST_FRS_FILE_MOD_DATE );
        smFieldMap.put( CATEGORIES, new Integer( i_CATEGORIES ) );
        smFieldMap.put( new Integer( i_CATEGORIES ), CATEGORIES );
        smFieldMap.put( AGGREGATE_DOWNLOAD_COUNT, new Integer( i_AGGREGATE_DOWNLOAD_COUNT ) );
        smFieldMap.put( new Integer( i_AGGREGATE_DOWNLOAD_COUNT ), AGGREGATE_DOWNLOAD_COUNT );
        smFieldMap.put( IS_IN_CURRENT_CATEGORY, new Integer( i_IS_IN_CURRENT_CATEGORY ) );
        smFieldMap.put( new Integer( i_IS_IN_CURRENT_CATEGORY ), IS_IN_CURRENT_CATEGORY );
    }

    protected static int getNextColumnId()
    {
        // Eight columns, so base+8, one past isInCurrentCategory.
        return smBaseFieldId + 8;
    }

    protected static String getColumnName( int argColId )
    {
        // The id of adminUsernames misses here and is found by DetailedProjectListAlias; the id of
        // a ProjectListAlias column takes two fallbacks.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return DetailedProjectListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The lookup runs from this level downward, so a name registered here would shadow the
        // same name at a lower level.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return DetailedProjectListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
