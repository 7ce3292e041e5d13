/*
 * Maps the four overdue alert column names to ids 0 to 3 and back through one static HashMap
 * filled at class load. getColumnName and getColumnId read that map and throw for unknown keys,
 * and getNextColumnId gives the id after the last.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of OverdueTaskAlertList. Ids follow OverdueTaskAlertRow.getColumnDataById.
 */
public class OverdueTaskAlertListAlias
{

    /**
     * Keeps String name keys and Integer id keys in one map; the two key types never equal each
     * other, so both directions coexist.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String TASK_ID = "taskId";
    public static final String TITLE = "title";
    public static final String DAYS_OVERDUE = "daysOverdue";
    public static final String ASSIGNED_TO_USERNAME = "assignedToUsername";

    protected static final int smBaseFieldId = 0;
    protected static final int i_TASK_ID = smBaseFieldId + 0;
    protected static final int i_TITLE = smBaseFieldId + 1;
    protected static final int i_DAYS_OVERDUE = smBaseFieldId + 2;
    protected static final int i_ASSIGNED_TO_USERNAME = smBaseFieldId + 3;

    static
    {
        smFieldMap.put( TASK_ID, new Integer( i_TASK_ID ) );
        smFieldMap.put( new Integer( i_TASK_ID ), TASK_ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DAYS_OVERDUE, new Integer( i_DAYS_OVERDUE ) );
        smFieldMap.put( new Integer( i_DAYS_OVERDUE ), DAYS_OVERDUE );
        smFieldMap.put( ASSIGNED_TO_USERNAME, new Integer( i_ASSIGNED_TO_USERNAME ) );
        smFieldMap.put( new Integer( i_ASSIGNED_TO_USERNAME ), ASSIGNED_TO_USERNAME );
    }

    /**
     * One past i_ASSIGNED_TO_USERNAME (3), so 4, equal to the number of columns.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 4;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // An unknown id such as 4 throws IllegalArgumentException with message "columnId: 4".
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // For example "daysOverdue" gives 2; a miss, including null, throws the checked
            // InvalidColumnNameException.
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
