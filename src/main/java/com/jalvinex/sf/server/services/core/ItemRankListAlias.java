/*
 * Maps the seven ItemRankList columns between names and integer ids the same way ItemListAlias
 * does: one static HashMap that holds both name-to-id and id-to-name entries, filled once when the
 * class loads. getColumnName and getColumnId read it in either direction and throw on unknown
 * keys, and getNextColumnId gives the first id not in use.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ItemRankList. Ids follow ItemRankRow.getColumnDataById.
 */
public class ItemRankListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String RANK = "rank";
    public static final String PLANNING_FOLDER_ID = "planningFolderId";
    public static final String ITEM_ID = "itemId";
    public static final String PROJECT_ID = "projectId";
    public static final String ASSIGNED_PLANNING_FOLDER_ID = "assignedPlanningFolderId";
    public static final String PLANNING_FOLDER_PATH_STRING = "planningFolderPathString";

    protected static final int smBaseFieldId = 0;
    /**
     * Ids run from 0 to 6; each one needs both of its map entries in the static block to be found
     * by name or by id.
     */
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_RANK = smBaseFieldId + 1;
    protected static final int i_PLANNING_FOLDER_ID = smBaseFieldId + 2;
    protected static final int i_ITEM_ID = smBaseFieldId + 3;
    protected static final int i_PROJECT_ID = smBaseFieldId + 4;
    protected static final int i_ASSIGNED_PLANNING_FOLDER_ID = smBaseFieldId + 5;
    protected static final int i_PLANNING_FOLDER_PATH_STRING = smBaseFieldId + 6;

    static
    {
        // For example RANK is stored as "rank" to 1 and 1 to "rank", so getColumnId("rank")
        // returns 1 and getColumnName(1) returns "rank".
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( RANK, new Integer( i_RANK ) );
        smFieldMap.put( new Integer( i_RANK ), RANK );
        smFieldMap.put( PLANNING_FOLDER_ID, new Integer( i_PLANNING_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_PLANNING_FOLDER_ID ), PLANNING_FOLDER_ID );
        smFieldMap.put( ITEM_ID, new Integer( i_ITEM_ID ) );
        smFieldMap.put( new Integer( i_ITEM_ID ), ITEM_ID );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( ASSIGNED_PLANNING_FOLDER_ID, new Integer( i_ASSIGNED_PLANNING_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_ASSIGNED_PLANNING_FOLDER_ID ), ASSIGNED_PLANNING_FOLDER_ID );
        smFieldMap.put( PLANNING_FOLDER_PATH_STRING, new Integer( i_PLANNING_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PLANNING_FOLDER_PATH_STRING ), PLANNING_FOLDER_PATH_STRING );
    }

    protected static int getNextColumnId()
    {
        // i_PLANNING_FOLDER_PATH_STRING is 6, so the next free id is 7; this must move up when a
        // column is added.
        return smBaseFieldId + 7;
    }

    protected static String getColumnName( int argColId )
    {
        // An unknown id such as 7 gives null from the map and is refused with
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
        // An unknown name is refused with InvalidColumnNameException, a different exception from
        // the one thrown by the id lookup.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
