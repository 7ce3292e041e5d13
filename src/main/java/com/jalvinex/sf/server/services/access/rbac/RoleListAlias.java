/*
 * Gives each of the twenty role list columns a fixed id from 0 to 19 and keeps a two-way lookup
 * between each column's name and its id. The lookups are strict: an unknown name or id is refused,
 * and nothing is passed to a superclass. getNextColumnId tells a subclass where its own numbering
 * may start.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RoleList. Ids follow RoleRow.getColumnDataById.
 */
public class RoleListAlias
{

    /**
     * Holds name to id (String to Integer) and id to name (Integer to String) in one map; the two
     * key types never equal each other, so the directions cannot overwrite one another.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT_ID = "projectId";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String REAL_PROJECT_ID = "realProjectId";
    public static final String REAL_PROJECT_PATH = "realProjectPath";
    public static final String REAL_PROJECT_TITLE = "realProjectTitle";
    public static final String REAL_PROJECT_DESCRIPTION = "realProjectDescription";
    public static final String PARENT_PROJECT_ID = "parentProjectId";
    public static final String PARENT_PROJECT_PATH = "parentProjectPath";
    public static final String PARENT_PROJECT_DESCRIPTION = "parentProjectDescription";
    public static final String INHERITANCE_TYPE = "inheritanceType";
    public static final String TITLE = "title";
    public static final String PROJECT_DESCRIPTION = "projectDescription";
    public static final String DESCRIPTION = "description";
    public static final String STATUS = "status";
    public static final String BLOCK_RECURSE = "blockRecurse";
    public static final String TYPE = "type";
    public static final String REQUESTABLE = "requestable";
    public static final String SEARCH_SCORE = "searchScore";
    public static final String DELETED = "deleted";

    /**
     * With a base of 0 every id below is a compile-time constant, so it can serve as a switch case
     * label. The ids run 0 to 19 in the order they are declared here.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_ID = smBaseFieldId + 1;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 2;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 3;
    protected static final int i_REAL_PROJECT_ID = smBaseFieldId + 4;
    protected static final int i_REAL_PROJECT_PATH = smBaseFieldId + 5;
    protected static final int i_REAL_PROJECT_TITLE = smBaseFieldId + 6;
    protected static final int i_REAL_PROJECT_DESCRIPTION = smBaseFieldId + 7;
    protected static final int i_PARENT_PROJECT_ID = smBaseFieldId + 8;
    protected static final int i_PARENT_PROJECT_PATH = smBaseFieldId + 9;
    protected static final int i_PARENT_PROJECT_DESCRIPTION = smBaseFieldId + 10;
    protected static final int i_INHERITANCE_TYPE = smBaseFieldId + 11;
    protected static final int i_TITLE = smBaseFieldId + 12;
    protected static final int i_PROJECT_DESCRIPTION = smBaseFieldId + 13;
    protected static final int i_DESCRIPTION = smBaseFieldId + 14;
    protected static final int i_STATUS = smBaseFieldId + 15;
    protected static final int i_BLOCK_RECURSE = smBaseFieldId + 16;
    protected static final int i_TYPE = smBaseFieldId + 17;
    protected static final int i_REQUESTABLE = smBaseFieldId + 18;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 19;

    /**
     * Static initializers run in textual order, so the map and all the ids above are set before
     * this block fills the map. Each column is put twice, once per direction.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( REAL_PROJECT_ID, new Integer( i_REAL_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_REAL_PROJECT_ID ), REAL_PROJECT_ID );
        smFieldMap.put( REAL_PROJECT_PATH, new Integer( i_REAL_PROJECT_PATH ) );
        smFieldMap.put( new Integer( i_REAL_PROJECT_PATH ), REAL_PROJECT_PATH );
        smFieldMap.put( REAL_PROJECT_TITLE, new Integer( i_REAL_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_REAL_PROJECT_TITLE ), REAL_PROJECT_TITLE );
        smFieldMap.put( REAL_PROJECT_DESCRIPTION, new Integer( i_REAL_PROJECT_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_REAL_PROJECT_DESCRIPTION ), REAL_PROJECT_DESCRIPTION );
        smFieldMap.put( PARENT_PROJECT_ID, new Integer( i_PARENT_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PARENT_PROJECT_ID ), PARENT_PROJECT_ID );
        smFieldMap.put( PARENT_PROJECT_PATH, new Integer( i_PARENT_PROJECT_PATH ) );
        smFieldMap.put( new Integer( i_PARENT_PROJECT_PATH ), PARENT_PROJECT_PATH );
        smFieldMap.put( PARENT_PROJECT_DESCRIPTION, new Integer( i_PARENT_PROJECT_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_PARENT_PROJECT_DESCRIPTION ), PARENT_PROJECT_DESCRIPTION );
        smFieldMap.put( INHERITANCE_TYPE, new Integer( i_INHERITANCE_TYPE ) );
        smFieldMap.put( new Integer( i_INHERITANCE_TYPE ), INHERITANCE_TYPE );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( PROJECT_DESCRIPTION, new Integer( i_PROJECT_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_PROJECT_DESCRIPTION ), PROJECT_DESCRIPTION );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( BLOCK_RECURSE, new Integer( i_BLOCK_RECURSE ) );
        smFieldMap.put( new Integer( i_BLOCK_RECURSE ), BLOCK_RECURSE );
        smFieldMap.put( TYPE, new Integer( i_TYPE ) );
        smFieldMap.put( new Integer( i_TYPE ), TYPE );
        smFieldMap.put( REQUESTABLE, new Integer( i_REQUESTABLE ) );
        smFieldMap.put( new Integer( i_REQUESTABLE ), REQUESTABLE );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    /**
     * Equals the number of ids defined here, one past i_SEARCH_SCORE (19), so a subclass built on
     * this base starts at 20 without overlapping.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 20;
    }

    /**
     * For example, getColumnName(12) returns "title", while getColumnName(20) throws
     * IllegalArgumentException with the message "columnId: 20". An Integer key only ever maps to a
     * String, so the cast holds.
     */
    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    /**
     * Matching uses String equality, so case matters: "projectId" gives 1, while "projectid"
     * throws InvalidColumnNameException carrying that name.
     */
    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
