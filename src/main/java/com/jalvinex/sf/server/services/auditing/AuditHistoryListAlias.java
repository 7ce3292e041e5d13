/*
 * Maps the seventeen audit history column names to ids 0 to 16 and back, from the object and
 * transaction ids through the property values and the creator and project details to the change
 * status. One static map, filled once when the class loads, serves both directions. getColumnName
 * turns an id into its name and getColumnId turns a name into its id, each throwing on a key the
 * map lacks. getNextColumnId gives the first id beyond the list.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of AuditHistoryList. Ids follow AuditHistoryRow.getColumnDataById.
 */
public class AuditHistoryListAlias
{

    /**
     * Names are String keys holding Integer ids, and ids are Integer keys holding String names.
     * Since a String never equals an Integer, one map carries both directions without either
     * overwriting the other.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String OBJECT_ID = "objectId";
    public static final String TRANSACTION_ID = "transactionId";
    public static final String OPERATION = "operation";
    public static final String PROPERTY_NAME = "propertyName";
    public static final String PROPERTY_TYPE = "propertyType";
    public static final String OLD_VALUE = "oldValue";
    public static final String NEW_VALUE = "newValue";
    public static final String OLD_VALUE_DATA = "oldValueData";
    public static final String NEW_VALUE_DATA = "newValueData";
    public static final String FLEX_FIELD = "flexField";
    public static final String CREATED_BY = "createdBy";
    public static final String CREATOR_FULL_NAME = "creatorFullName";
    public static final String DATE_CREATED = "dateCreated";
    public static final String PROJECT_KEY = "projectKey";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String CHANGE_STATUS = "changeStatus";

    /**
     * Every id is this base plus the column's position in the declarations, so objectId is 0,
     * dateCreated is 12 and changeStatus is 16.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_OBJECT_ID = smBaseFieldId + 0;
    protected static final int i_TRANSACTION_ID = smBaseFieldId + 1;
    protected static final int i_OPERATION = smBaseFieldId + 2;
    protected static final int i_PROPERTY_NAME = smBaseFieldId + 3;
    protected static final int i_PROPERTY_TYPE = smBaseFieldId + 4;
    protected static final int i_OLD_VALUE = smBaseFieldId + 5;
    protected static final int i_NEW_VALUE = smBaseFieldId + 6;
    protected static final int i_OLD_VALUE_DATA = smBaseFieldId + 7;
    protected static final int i_NEW_VALUE_DATA = smBaseFieldId + 8;
    protected static final int i_FLEX_FIELD = smBaseFieldId + 9;
    protected static final int i_CREATED_BY = smBaseFieldId + 10;
    protected static final int i_CREATOR_FULL_NAME = smBaseFieldId + 11;
    protected static final int i_DATE_CREATED = smBaseFieldId + 12;
    protected static final int i_PROJECT_KEY = smBaseFieldId + 13;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 14;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 15;
    protected static final int i_CHANGE_STATUS = smBaseFieldId + 16;

    static
    {
        // Each column takes two entries, name to id and then id to name. A new column needs both;
        // a column added with only one would resolve in one direction only.
        smFieldMap.put( OBJECT_ID, new Integer( i_OBJECT_ID ) );
        smFieldMap.put( new Integer( i_OBJECT_ID ), OBJECT_ID );
        smFieldMap.put( TRANSACTION_ID, new Integer( i_TRANSACTION_ID ) );
        smFieldMap.put( new Integer( i_TRANSACTION_ID ), TRANSACTION_ID );
        smFieldMap.put( OPERATION, new Integer( i_OPERATION ) );
        smFieldMap.put( new Integer( i_OPERATION ), OPERATION );
        smFieldMap.put( PROPERTY_NAME, new Integer( i_PROPERTY_NAME ) );
        smFieldMap.put( new Integer( i_PROPERTY_NAME ), PROPERTY_NAME );
        smFieldMap.put( PROPERTY_TYPE, new Integer( i_PROPERTY_TYPE ) );
        smFieldMap.put( new Integer( i_PROPERTY_TYPE ), PROPERTY_TYPE );
        smFieldMap.put( OLD_VALUE, new Integer( i_OLD_VALUE ) );
        smFieldMap.put( new Integer( i_OLD_VALUE ), OLD_VALUE );
        smFieldMap.put( NEW_VALUE, new Integer( i_NEW_VALUE ) );
        smFieldMap.put( new Integer( i_NEW_VALUE ), NEW_VALUE );
        smFieldMap.put( OLD_VALUE_DATA, new Integer( i_OLD_VALUE_DATA ) );
        smFieldMap.put( new Integer( i_OLD_VALUE_DATA ), OLD_VALUE_DATA );
        smFieldMap.put( NEW_VALUE_DATA, new Integer( i_NEW_VALUE_DATA ) );
        smFieldMap.put( new Integer( i_NEW_VALUE_DATA ), NEW_VALUE_DATA );
        smFieldMap.put( FLEX_FIELD, new Integer( i_FLEX_FIELD ) );
        smFieldMap.put( new Integer( i_FLEX_FIELD ), FLEX_FIELD );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
        smFieldMap.put( CREATOR_FULL_NAME, new Integer( i_CREATOR_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATOR_FULL_NAME ), CREATOR_FULL_NAME );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( PROJECT_KEY, new Integer( i_PROJECT_KEY ) );
        smFieldMap.put( new Integer( i_PROJECT_KEY ), PROJECT_KEY );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( CHANGE_STATUS, new Integer( i_CHANGE_STATUS ) );
        smFieldMap.put( new Integer( i_CHANGE_STATUS ), CHANGE_STATUS );
    }

    protected static int getNextColumnId()
    {
        // Returns one past the highest id: the highest is 16, so this returns 17. The result stays
        // right only while the ids remain contiguous from the base.
        return smBaseFieldId + 17;
    }

    protected static String getColumnName( int argColId )
    {
        // For example, 14 gives "projectTitle"; an id outside 0 to 16 finds no entry and throws
        // IllegalArgumentException rather than returning null.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The lookup is exact and case-sensitive, so "projectKey" gives 13 while "ProjectKey"
        // throws InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
