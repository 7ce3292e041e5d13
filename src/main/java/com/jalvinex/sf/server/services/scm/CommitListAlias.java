/*
 * Maps each column of a commit list between its public string name and a small integer id, in both
 * directions. The string constants are the names callers use, and the i_ ids are offsets from
 * smBaseFieldId. The static block registers every name-id pair into one shared map when the class
 * loads. getColumnId turns a name into an id and getColumnName turns an id back into a name; both
 * only read the map, which nothing here changes after initialization.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of CommitList. Ids follow CommitRow.getColumnDataById.
 */
public class CommitListAlias
{

    /**
     * Holds both directions in one raw map: String name keys lead to Integer ids and Integer id
     * keys lead to names, and the two cannot collide because a String never equals an Integer.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * Names are matched exactly, case included, when passed to getColumnId.
     */
    public static final String ID = "id";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_ID = "projectId";
    public static final String FOLDER_PATH_STRING = "folderPathString";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String CREATED_BY = "createdBy";
    public static final String CREATED_BY_FULLNAME = "createdByFullname";
    public static final String DATE_CREATED = "dateCreated";
    public static final String LAST_MODIFIED_BY = "lastModifiedBy";
    public static final String DATE_LAST_MODIFIED = "dateLastModified";
    public static final String COMMIT_MESSAGE = "commitMessage";
    public static final String SEARCH_SCORE = "searchScore";
    public static final String DELETED = "deleted";
    public static final String FOLDER_DELETED = "folderDeleted";

    /**
     * Every id is smBaseFieldId plus a fixed offset, so changing the base shifts all fourteen ids
     * and getNextColumnId together. Ids must stay unique, or a later put under the same Integer
     * key would replace the earlier name.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 1;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 2;
    protected static final int i_PROJECT_ID = smBaseFieldId + 3;
    protected static final int i_FOLDER_PATH_STRING = smBaseFieldId + 4;
    protected static final int i_NAME = smBaseFieldId + 5;
    protected static final int i_TITLE = smBaseFieldId + 6;
    protected static final int i_CREATED_BY = smBaseFieldId + 7;
    protected static final int i_CREATED_BY_FULLNAME = smBaseFieldId + 8;
    protected static final int i_DATE_CREATED = smBaseFieldId + 9;
    protected static final int i_LAST_MODIFIED_BY = smBaseFieldId + 10;
    protected static final int i_DATE_LAST_MODIFIED = smBaseFieldId + 11;
    protected static final int i_COMMIT_MESSAGE = smBaseFieldId + 12;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 13;

    /**
     * Registers the fourteen columns from ID through SEARCH_SCORE, each with two puts so that both
     * lookups work; a column left out here is unknown to both lookups even though its constant
     * exists.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( FOLDER_PATH_STRING, new Integer( i_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH_STRING ), FOLDER_PATH_STRING );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
        smFieldMap.put( CREATED_BY_FULLNAME, new Integer( i_CREATED_BY_FULLNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULLNAME ), CREATED_BY_FULLNAME );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( LAST_MODIFIED_BY, new Integer( i_LAST_MODIFIED_BY ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_BY ), LAST_MODIFIED_BY );
        smFieldMap.put( DATE_LAST_MODIFIED, new Integer( i_DATE_LAST_MODIFIED ) );
        smFieldMap.put( new Integer( i_DATE_LAST_MODIFIED ), DATE_LAST_MODIFIED );
        smFieldMap.put( COMMIT_MESSAGE, new Integer( i_COMMIT_MESSAGE ) );
        smFieldMap.put( new Integer( i_COMMIT_MESSAGE ), COMMIT_MESSAGE );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    /**
     * Returns one past the highest registered id: the last id is smBaseFieldId + 13, so this gives
     * 14 with a base of 0.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 14;
    }

    /**
     * Looks up the name for an id; for example, 6 yields "title". An id with no entry, such as 14
     * or -1, throws the unchecked IllegalArgumentException rather than a checked exception.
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
     * Looks up the id for a name; for example, "searchScore" yields 13. A null or unregistered
     * name finds nothing and throws the checked InvalidColumnNameException carrying that name.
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
