/*
 * Maps the tracker list's column names to integer ids and back through one static HashMap, and
 * numbers its ten columns from the id FolderListAlias.getNextColumnId() returns. Lookups that miss
 * here are passed to FolderListAlias. getNextColumnId reports the first id past this range so a
 * further subclass can continue the numbering.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.FolderListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TrackerList. Ids follow TrackerRow.getColumnDataById.
 * Names and ids not defined here are looked up in FolderListAlias.
 */
public class TrackerListAlias extends FolderListAlias
{

    /**
     * Holds both directions in one raw map: each String name maps to an Integer id and each
     * Integer id maps back to its String, and the two cannot collide because the key types differ.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String LAST_EDITED_BY_USERNAME = "lastEditedByUsername";
    public static final String LAST_EDITED_BY_FULLNAME = "lastEditedByFullname";
    public static final String LAST_EDITED_DATE = "lastEditedDate";
    public static final String ICON = "icon";
    public static final String REMAINING_EFFORT_DISABLED = "remainingEffortDisabled";
    public static final String ESTIMATED_EFFORT_DISABLED = "estimatedEffortDisabled";
    public static final String ACTUAL_EFFORT_DISABLED = "actualEffortDisabled";
    public static final String TRACKER_UNIT_ID = "trackerUnitId";
    public static final String AUTOSUM_FOREIGN_CHILDREN = "autosumForeignChildren";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Base id taken from FolderListAlias.getNextColumnId(); if that returned 40, the ten ids below
     * would run from 40 to 49.
     */
    protected static final int smBaseFieldId = FolderListAlias.getNextColumnId();
    protected static final int i_LAST_EDITED_BY_USERNAME = smBaseFieldId + 0;
    protected static final int i_LAST_EDITED_BY_FULLNAME = smBaseFieldId + 1;
    protected static final int i_LAST_EDITED_DATE = smBaseFieldId + 2;
    protected static final int i_ICON = smBaseFieldId + 3;
    protected static final int i_REMAINING_EFFORT_DISABLED = smBaseFieldId + 4;
    protected static final int i_ESTIMATED_EFFORT_DISABLED = smBaseFieldId + 5;
    protected static final int i_ACTUAL_EFFORT_DISABLED = smBaseFieldId + 6;
    protected static final int i_TRACKER_UNIT_ID = smBaseFieldId + 7;
    protected static final int i_AUTOSUM_FOREIGN_CHILDREN = smBaseFieldId + 8;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 9;

    /**
     * Each constant is put twice, name to id and id to name, so both lookups below find it; a new
     * column needs both puts.
     */
    static
    {
        smFieldMap.put( LAST_EDITED_BY_USERNAME, new Integer( i_LAST_EDITED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_LAST_EDITED_BY_USERNAME ), LAST_EDITED_BY_USERNAME );
        smFieldMap.put( LAST_EDITED_BY_FULLNAME, new Integer( i_LAST_EDITED_BY_FULLNAME ) );
        smFieldMap.put( new Integer( i_LAST_EDITED_BY_FULLNAME ), LAST_EDITED_BY_FULLNAME );
        smFieldMap.put( LAST_EDITED_DATE, new Integer( i_LAST_EDITED_DATE ) );
        smFieldMap.put( new Integer( i_LAST_EDITED_DATE ), LAST_EDITED_DATE );
        smFieldMap.put( ICON, new Integer( i_ICON ) );
        smFieldMap.put( new Integer( i_ICON ), ICON );
        smFieldMap.put( REMAINING_EFFORT_DISABLED, new Integer( i_REMAINING_EFFORT_DISABLED ) );
        smFieldMap.put( new Integer( i_REMAINING_EFFORT_DISABLED ), REMAINING_EFFORT_DISABLED );
        smFieldMap.put( ESTIMATED_EFFORT_DISABLED, new Integer( i_ESTIMATED_EFFORT_DISABLED ) );
        smFieldMap.put( new Integer( i_ESTIMATED_EFFORT_DISABLED ), ESTIMATED_EFFORT_DISABLED );
        smFieldMap.put( ACTUAL_EFFORT_DISABLED, new Integer( i_ACTUAL_EFFORT_DISABLED ) );
        smFieldMap.put( new Integer( i_ACTUAL_EFFORT_DISABLED ), ACTUAL_EFFORT_DISABLED );
        smFieldMap.put( TRACKER_UNIT_ID, new Integer( i_TRACKER_UNIT_ID ) );
        smFieldMap.put( new Integer( i_TRACKER_UNIT_ID ), TRACKER_UNIT_ID );
        smFieldMap.put( AUTOSUM_FOREIGN_CHILDREN, new Integer( i_AUTOSUM_FOREIGN_CHILDREN ) );
        smFieldMap.put( new Integer( i_AUTOSUM_FOREIGN_CHILDREN ), AUTOSUM_FOREIGN_CHILDREN );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // The 10 equals the number of offsets used above (0 to 9); with base 40 this returns 50,
        // and it must grow if a column is added.
        return smBaseFieldId + 10;
    }

    protected static String getColumnName( int argColId )
    {
        // The Integer key finds only the String names put above, so the cast holds; a miss, such
        // as an id below the base, goes to the parent.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return FolderListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // A String key finds only Integer ids here; an unknown name goes to
        // FolderListAlias.getColumnId, whose InvalidColumnNameException this method passes on.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return FolderListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
