/*
 * Maps the seven subscription exception column names to ids 0 to 6 and back, through one shared
 * map filled at class load. getColumnName and getColumnId read that map and throw on a miss.
 * getNextColumnId gives 7 as the first id after the last column.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of MonitoringSubscriptionExceptionList. Ids follow MonitoringSubscriptionExceptionRow.getColumnDataById.
 */
public class MonitoringSubscriptionExceptionListAlias
{

    /**
     * Holds name-to-id and id-to-name entries side by side; String keys and Integer keys cannot
     * collide.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String OBJECT_KEY = "objectKey";
    public static final String OBJECT_TYPE_NAME = "objectTypeName";
    public static final String OBJECT_TITLE = "objectTitle";
    public static final String OBJECT_IS_FOLDER = "objectIsFolder";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_PATH_STRING = "projectPathString";

    /**
     * Ids here start at 0 and are independent of the other list aliases; PROJECT_PATH_STRING is 6
     * here.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_OBJECT_KEY = smBaseFieldId + 1;
    protected static final int i_OBJECT_TYPE_NAME = smBaseFieldId + 2;
    protected static final int i_OBJECT_TITLE = smBaseFieldId + 3;
    protected static final int i_OBJECT_IS_FOLDER = smBaseFieldId + 4;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 5;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 6;

    /**
     * Both directions must be put for each column, or one of the two lookups fails for it.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( OBJECT_KEY, new Integer( i_OBJECT_KEY ) );
        smFieldMap.put( new Integer( i_OBJECT_KEY ), OBJECT_KEY );
        smFieldMap.put( OBJECT_TYPE_NAME, new Integer( i_OBJECT_TYPE_NAME ) );
        smFieldMap.put( new Integer( i_OBJECT_TYPE_NAME ), OBJECT_TYPE_NAME );
        smFieldMap.put( OBJECT_TITLE, new Integer( i_OBJECT_TITLE ) );
        smFieldMap.put( new Integer( i_OBJECT_TITLE ), OBJECT_TITLE );
        smFieldMap.put( OBJECT_IS_FOLDER, new Integer( i_OBJECT_IS_FOLDER ) );
        smFieldMap.put( new Integer( i_OBJECT_IS_FOLDER ), OBJECT_IS_FOLDER );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
    }

    protected static int getNextColumnId()
    {
        // Written out by hand as one past i_PROJECT_PATH_STRING; it changes only if this line is
        // edited.
        return smBaseFieldId + 7;
    }

    protected static String getColumnName( int argColId )
    {
        // An id outside 0 to 6, such as 7, throws IllegalArgumentException naming the id.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The lookup is exact and case-sensitive; a miss throws InvalidColumnNameException with
        // the name.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
