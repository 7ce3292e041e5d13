/*
 * Adds two task group columns, status and status rollup, to the folder columns, numbering them
 * straight after the ids that FolderListAlias uses. Its lookups check its own map first and hand
 * anything else to FolderListAlias, so the two classes together answer for every column of a task
 * group list.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.FolderListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TaskGroupList. Ids follow TaskGroupRow.getColumnDataById.
 * Names and ids not defined here are looked up in FolderListAlias.
 */
public class TaskGroupListAlias extends FolderListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String STATUS = "status";
    public static final String STATUS_ROLLUP = "statusRollup";

    /**
     * Set when the class is initialised, so it is not a compile-time constant: if
     * FolderListAlias.getNextColumnId() returns N, status is N, status rollup is N+1 and
     * getNextColumnId() here returns N+2.
     */
    protected static final int smBaseFieldId = FolderListAlias.getNextColumnId();
    protected static final int i_STATUS = smBaseFieldId + 0;
    protected static final int i_STATUS_ROLLUP = smBaseFieldId + 1;

    static
    {
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( STATUS_ROLLUP, new Integer( i_STATUS_ROLLUP ) );
        smFieldMap.put( new Integer( i_STATUS_ROLLUP ), STATUS_ROLLUP );
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 2;
    }

    /**
     * Static methods hide the FolderListAlias methods rather than override them, so callers must
     * name this class, as TaskGroupList does.
     */
    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // Any id missing from this map, unknown ids included, is handed to FolderListAlias,
            // which decides whether it fails.
            return FolderListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // Folder column names resolve through FolderListAlias, and an unknown name fails
            // however that class fails it.
            return FolderListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
