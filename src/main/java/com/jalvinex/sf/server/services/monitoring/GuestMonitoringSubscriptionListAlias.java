/*
 * Maps the twelve guest subscription column names to integer ids 0 to 11 and back. The static
 * block loads both directions into one map, and getColumnName and getColumnId read it.
 * getNextColumnId reports the first free id for an alias that continues the numbering. Adding a
 * column means a name constant, an id constant, two puts and raising getNextColumnId by one.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of GuestMonitoringSubscriptionList. Ids follow GuestMonitoringSubscriptionRow.getColumnDataById.
 */
public class GuestMonitoringSubscriptionListAlias
{

    /**
     * One map serves both directions: String names map to Integer ids and Integer ids map to
     * String names; the two kinds of key never collide, since a String never equals an Integer.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String OBJECT_KEY = "objectKey";
    public static final String OBJECT_TYPE_NAME = "objectTypeName";
    public static final String OBJECT_TITLE = "objectTitle";
    public static final String OBJECT_IS_FOLDER = "objectIsFolder";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String EVENT_TARGET_TYPE = "eventTargetType";
    public static final String SUBSCRIPTION_TYPE = "subscriptionType";
    public static final String STATUS = "status";
    public static final String EMAIL = "email";
    public static final String EVENT_OPERATION = "eventOperation";

    /**
     * All ids are offsets from this base, so EMAIL is 0 + 10 = 10.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_OBJECT_KEY = smBaseFieldId + 1;
    protected static final int i_OBJECT_TYPE_NAME = smBaseFieldId + 2;
    protected static final int i_OBJECT_TITLE = smBaseFieldId + 3;
    protected static final int i_OBJECT_IS_FOLDER = smBaseFieldId + 4;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 5;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 6;
    protected static final int i_EVENT_TARGET_TYPE = smBaseFieldId + 7;
    protected static final int i_SUBSCRIPTION_TYPE = smBaseFieldId + 8;
    protected static final int i_STATUS = smBaseFieldId + 9;
    protected static final int i_EMAIL = smBaseFieldId + 10;
    protected static final int i_EVENT_OPERATION = smBaseFieldId + 11;

    /**
     * Runs once when the class loads, before any lookup; each column needs both puts, or lookups
     * work in only one direction.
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
        smFieldMap.put( EVENT_TARGET_TYPE, new Integer( i_EVENT_TARGET_TYPE ) );
        smFieldMap.put( new Integer( i_EVENT_TARGET_TYPE ), EVENT_TARGET_TYPE );
        smFieldMap.put( SUBSCRIPTION_TYPE, new Integer( i_SUBSCRIPTION_TYPE ) );
        smFieldMap.put( new Integer( i_SUBSCRIPTION_TYPE ), SUBSCRIPTION_TYPE );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( EMAIL, new Integer( i_EMAIL ) );
        smFieldMap.put( new Integer( i_EMAIL ), EMAIL );
        smFieldMap.put( EVENT_OPERATION, new Integer( i_EVENT_OPERATION ) );
        smFieldMap.put( new Integer( i_EVENT_OPERATION ), EVENT_OPERATION );
    }

    protected static int getNextColumnId()
    {
        // Hard-coded as one past the last id, i_EVENT_OPERATION = 11, so it returns 12; it is not
        // computed from the map.
        return smBaseFieldId + 12;
    }

    protected static String getColumnName( int argColId )
    {
        // The int is boxed to match the Integer keys; an unknown id such as 12 throws
        // IllegalArgumentException with the message "columnId: 12".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Names must match exactly, so "Email" is not found and throws InvalidColumnNameException,
        // while "email" gives 10.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
