/*
 * Gives the five planning folder columns names and integer ids just past those of FolderListAlias.
 * One static map translates between them in both directions. A name or id missing from the map is
 * looked up in FolderListAlias, so folder columns stay addressable through this class.
 */
package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.FolderListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of PlanningFolderList. Ids follow PlanningFolderRow.getColumnDataById.
 * Names and ids not defined here are looked up in FolderListAlias.
 */
public class PlanningFolderListAlias extends FolderListAlias
{

    /**
     * One map serves both directions: names map to Integer ids and Integer ids map back to names.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String STATUS = "status";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String RELEASE_ID = "releaseId";
    public static final String TRACKER_UNIT_ID = "trackerUnitId";

    /**
     * Set at class initialization, so all five ids shift together if FolderListAlias gains
     * columns. With a base of 10, status would be 10 and trackerUnitId 14.
     */
    protected static final int smBaseFieldId = FolderListAlias.getNextColumnId();
    protected static final int i_STATUS = smBaseFieldId + 0;
    protected static final int i_START_DATE = smBaseFieldId + 1;
    protected static final int i_END_DATE = smBaseFieldId + 2;
    protected static final int i_RELEASE_ID = smBaseFieldId + 3;
    protected static final int i_TRACKER_UNIT_ID = smBaseFieldId + 4;

    static
    {
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( START_DATE, new Integer( i_START_DATE ) );
        smFieldMap.put( new Integer( i_START_DATE ), START_DATE );
        smFieldMap.put( END_DATE, new Integer( i_END_DATE ) );
        smFieldMap.put( new Integer( i_END_DATE ), END_DATE );
        smFieldMap.put( RELEASE_ID, new Integer( i_RELEASE_ID ) );
        smFieldMap.put( new Integer( i_RELEASE_ID ), RELEASE_ID );
        smFieldMap.put( TRACKER_UNIT_ID, new Integer( i_TRACKER_UNIT_ID ) );
        smFieldMap.put( new Integer( i_TRACKER_UNIT_ID ), TRACKER_UNIT_ID );
    }

    /**
     * Five ids are taken, so a class built on this one would start at base plus 5 and not overlap
     * trackerUnitId.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 5;
    }

    /**
     * These methods are static, so they hide rather than override the FolderListAlias ones. They
     * are reached by naming this class, as PlanningFolderList does.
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
