/*
 * Translates the fourteen column names of the project-membership-request list to the ids 0 to 13
 * and back. A single static map, filled once at class load, holds each pair in both directions.
 * getColumnName reads it for an id, getColumnId reads it for a name, and getNextColumnId gives 14
 * as the first id past the set. ProjectMembershipRequestRow.getColumnDataById switches on these
 * same ids. A new column therefore needs a constant here, a pair of map entries, a switch case
 * there and a larger getNextColumnId.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ProjectMembershipRequestList. Ids follow ProjectMembershipRequestRow.getColumnDataById.
 */
public class ProjectMembershipRequestListAlias
{

    /**
     * Keys are a mix of String names and Integer ids, so a lookup must pass the right key type;
     * "5" and 5 are different keys.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT_PATH = "projectPath";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String CREATED_BY = "createdBy";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String DATE_CREATED = "dateCreated";
    public static final String LAST_MODIFIED_BY = "lastModifiedBy";
    public static final String LAST_MODIFIED_BY_FULL_NAME = "lastModifiedByFullName";
    public static final String DATE_LAST_MODIFIED = "dateLastModified";
    public static final String TYPE = "type";
    public static final String STATUS = "status";
    public static final String REQUEST_COMMENT = "requestComment";
    public static final String RESPONSE_COMMENT = "responseComment";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * With a base of 0, the ids are plain positions 0 to 13 in declaration order.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH = smBaseFieldId + 1;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 2;
    protected static final int i_CREATED_BY = smBaseFieldId + 3;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 4;
    protected static final int i_DATE_CREATED = smBaseFieldId + 5;
    protected static final int i_LAST_MODIFIED_BY = smBaseFieldId + 6;
    protected static final int i_LAST_MODIFIED_BY_FULL_NAME = smBaseFieldId + 7;
    protected static final int i_DATE_LAST_MODIFIED = smBaseFieldId + 8;
    protected static final int i_TYPE = smBaseFieldId + 9;
    protected static final int i_STATUS = smBaseFieldId + 10;
    protected static final int i_REQUEST_COMMENT = smBaseFieldId + 11;
    protected static final int i_RESPONSE_COMMENT = smBaseFieldId + 12;
    /**
     * searchScore is the last column, at id 13.
     */
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 13;

    static
    {
        // Each column is entered twice, name to id and id to name. Dropping either entry breaks
        // only that direction of lookup.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH, new Integer( i_PROJECT_PATH ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH ), PROJECT_PATH );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( LAST_MODIFIED_BY, new Integer( i_LAST_MODIFIED_BY ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_BY ), LAST_MODIFIED_BY );
        smFieldMap.put( LAST_MODIFIED_BY_FULL_NAME, new Integer( i_LAST_MODIFIED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_BY_FULL_NAME ), LAST_MODIFIED_BY_FULL_NAME );
        smFieldMap.put( DATE_LAST_MODIFIED, new Integer( i_DATE_LAST_MODIFIED ) );
        smFieldMap.put( new Integer( i_DATE_LAST_MODIFIED ), DATE_LAST_MODIFIED );
        smFieldMap.put( TYPE, new Integer( i_TYPE ) );
        smFieldMap.put( new Integer( i_TYPE ), TYPE );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( REQUEST_COMMENT, new Integer( i_REQUEST_COMMENT ) );
        smFieldMap.put( new Integer( i_REQUEST_COMMENT ), REQUEST_COMMENT );
        smFieldMap.put( RESPONSE_COMMENT, new Integer( i_RESPONSE_COMMENT ) );
        smFieldMap.put( new Integer( i_RESPONSE_COMMENT ), RESPONSE_COMMENT );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // Fourteen columns at 0 to 13 put the next free id at 14.
        return smBaseFieldId + 14;
    }

    protected static String getColumnName( int argColId )
    {
        // For example, 9 yields "type", while 14 or -1 find nothing and throw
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
        // For example, "status" yields 10, while an unknown name throws the checked
        // InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
