/*
 * Maps the thirteen column names of a repository access request list to ids 0 to 12 and back
 * through a single static HashMap filled in a static initializer.
 * RepositoryAccessRequestRow.getColumnDataById switches on these same protected ids, so each id
 * here selects one getter there. getColumnName and getColumnId convert between the two forms and
 * throw for anything unknown. getNextColumnId reports the first id beyond this set.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RepositoryAccessRequestList. Ids follow RepositoryAccessRequestRow.getColumnDataById.
 */
public class RepositoryAccessRequestListAlias
{

    /**
     * One map serves both directions, name to boxed id and boxed id to name, which cannot clash
     * because a String is never equal to an Integer.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT_PATH = "projectPath";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String REPOSITORY_ID = "repositoryId";
    public static final String REPOSITORY_PATH = "repositoryPath";
    public static final String REPOSITORY_TITLE = "repositoryTitle";
    public static final String SYSTEM = "system";
    public static final String USER_LIST = "userList";
    public static final String GRANT_LIST = "grantList";
    public static final String REVOKE_LIST = "revokeList";
    public static final String SYSTEM_TITLE = "systemTitle";
    public static final String COMMENT = "comment";
    public static final String CREATED_DATE = "createdDate";

    /**
     * A constant base of 0 keeps every id below a compile-time constant, which the row's switch
     * needs for its case labels.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH = smBaseFieldId + 1;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 2;
    protected static final int i_REPOSITORY_ID = smBaseFieldId + 3;
    protected static final int i_REPOSITORY_PATH = smBaseFieldId + 4;
    protected static final int i_REPOSITORY_TITLE = smBaseFieldId + 5;
    protected static final int i_SYSTEM = smBaseFieldId + 6;
    protected static final int i_USER_LIST = smBaseFieldId + 7;
    protected static final int i_GRANT_LIST = smBaseFieldId + 8;
    protected static final int i_REVOKE_LIST = smBaseFieldId + 9;
    protected static final int i_SYSTEM_TITLE = smBaseFieldId + 10;
    protected static final int i_COMMENT = smBaseFieldId + 11;
    protected static final int i_CREATED_DATE = smBaseFieldId + 12;

    /**
     * Each column puts two entries, so the map ends with 26; leaving out either half breaks only
     * one direction of lookup.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH, new Integer( i_PROJECT_PATH ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH ), PROJECT_PATH );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( REPOSITORY_ID, new Integer( i_REPOSITORY_ID ) );
        smFieldMap.put( new Integer( i_REPOSITORY_ID ), REPOSITORY_ID );
        smFieldMap.put( REPOSITORY_PATH, new Integer( i_REPOSITORY_PATH ) );
        smFieldMap.put( new Integer( i_REPOSITORY_PATH ), REPOSITORY_PATH );
        smFieldMap.put( REPOSITORY_TITLE, new Integer( i_REPOSITORY_TITLE ) );
        smFieldMap.put( new Integer( i_REPOSITORY_TITLE ), REPOSITORY_TITLE );
        smFieldMap.put( SYSTEM, new Integer( i_SYSTEM ) );
        smFieldMap.put( new Integer( i_SYSTEM ), SYSTEM );
        smFieldMap.put( USER_LIST, new Integer( i_USER_LIST ) );
        smFieldMap.put( new Integer( i_USER_LIST ), USER_LIST );
        smFieldMap.put( GRANT_LIST, new Integer( i_GRANT_LIST ) );
        smFieldMap.put( new Integer( i_GRANT_LIST ), GRANT_LIST );
        smFieldMap.put( REVOKE_LIST, new Integer( i_REVOKE_LIST ) );
        smFieldMap.put( new Integer( i_REVOKE_LIST ), REVOKE_LIST );
        smFieldMap.put( SYSTEM_TITLE, new Integer( i_SYSTEM_TITLE ) );
        smFieldMap.put( new Integer( i_SYSTEM_TITLE ), SYSTEM_TITLE );
        smFieldMap.put( COMMENT, new Integer( i_COMMENT ) );
        smFieldMap.put( new Integer( i_COMMENT ), COMMENT );
        smFieldMap.put( CREATED_DATE, new Integer( i_CREATED_DATE ) );
        smFieldMap.put( new Integer( i_CREATED_DATE ), CREATED_DATE );
    }

    /**
     * 13 is one past the last id, 12; it must grow with any column added after CREATED_DATE.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 13;
    }

    /**
     * Example: id 7 gives "userList", while 13 throws IllegalArgumentException with "columnId:
     * 13".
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
     * Example: "grantList" gives 8; a name differing only in case, such as "GrantList", is not
     * found and throws InvalidColumnNameException.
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
