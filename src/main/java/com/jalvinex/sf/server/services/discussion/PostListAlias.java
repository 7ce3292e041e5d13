/*
 * Maps each post-list column between its public name and its integer id, in both directions,
 * through one static map. Ids run from smBaseFieldId upward, 0 to 23, and getNextColumnId returns
 * the first id past them. The static block fills the map once at class load with a name-to-Integer
 * entry and an Integer-to-name entry for each column. Both lookups share that map without
 * clashing, because a String key never equals an Integer key. getColumnName and getColumnId read
 * the map and throw when a key is absent.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of PostList. Ids follow PostRow.getColumnDataById.
 */
public class PostListAlias
{

    /**
     * Raw map keyed both by column name (String) and by column id (Integer); it is written only in
     * the static block below and only read afterwards.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * Names must stay distinct from one another: a repeated name would have its id entry
     * overwritten by the later put.
     */
    public static final String ID = "id";
    public static final String REPLY_TO_ID = "replyToId";
    public static final String REPLY_PATH = "replyPath";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String STATUS = "status";
    public static final String POSTER_ID = "posterId";
    public static final String POSTER_TYPE = "posterType";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_ID = "projectId";
    public static final String FORUM_TITLE = "forumTitle";
    public static final String FORUM_ID = "forumId";
    public static final String PRIVATE_FORUM = "privateForum";
    public static final String TOPIC_TITLE = "topicTitle";
    public static final String TOPIC_ID = "topicId";
    public static final String CREATED_BY_USER_NAME = "createdByUserName";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String CREATED_DATE = "createdDate";
    public static final String DELETED = "deleted";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String FOLDER_PATH_STRING = "folderPathString";
    public static final String FORUM_PATH_STRING = "forumPathString";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Every id is an offset from this base, so changing it shifts all ids together; with base 0,
     * i_SEARCH_SCORE is 0 + 23 = 23.
     */
    protected static final int smBaseFieldId = 0;
    /**
     * Ids must be unique and run without gaps, because getNextColumnId assumes the last one is
     * base + 23.
     */
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_REPLY_TO_ID = smBaseFieldId + 1;
    protected static final int i_REPLY_PATH = smBaseFieldId + 2;
    protected static final int i_NAME = smBaseFieldId + 3;
    protected static final int i_TITLE = smBaseFieldId + 4;
    protected static final int i_CONTENT = smBaseFieldId + 5;
    protected static final int i_STATUS = smBaseFieldId + 6;
    protected static final int i_POSTER_ID = smBaseFieldId + 7;
    protected static final int i_POSTER_TYPE = smBaseFieldId + 8;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 9;
    protected static final int i_PROJECT_ID = smBaseFieldId + 10;
    protected static final int i_FORUM_TITLE = smBaseFieldId + 11;
    protected static final int i_FORUM_ID = smBaseFieldId + 12;
    protected static final int i_PRIVATE_FORUM = smBaseFieldId + 13;
    protected static final int i_TOPIC_TITLE = smBaseFieldId + 14;
    protected static final int i_TOPIC_ID = smBaseFieldId + 15;
    protected static final int i_CREATED_BY_USER_NAME = smBaseFieldId + 16;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 17;
    protected static final int i_CREATED_DATE = smBaseFieldId + 18;
    protected static final int i_DELETED = smBaseFieldId + 19;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 20;
    protected static final int i_FOLDER_PATH_STRING = smBaseFieldId + 21;
    protected static final int i_FORUM_PATH_STRING = smBaseFieldId + 22;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 23;

    static
    {
        // Each column is stored twice, name to id and id to name; a column missing its reverse
        // entry would make getColumnName throw for that id.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( REPLY_TO_ID, new Integer( i_REPLY_TO_ID ) );
        smFieldMap.put( new Integer( i_REPLY_TO_ID ), REPLY_TO_ID );
        smFieldMap.put( REPLY_PATH, new Integer( i_REPLY_PATH ) );
        smFieldMap.put( new Integer( i_REPLY_PATH ), REPLY_PATH );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( CONTENT, new Integer( i_CONTENT ) );
        smFieldMap.put( new Integer( i_CONTENT ), CONTENT );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( POSTER_ID, new Integer( i_POSTER_ID ) );
        smFieldMap.put( new Integer( i_POSTER_ID ), POSTER_ID );
        smFieldMap.put( POSTER_TYPE, new Integer( i_POSTER_TYPE ) );
        smFieldMap.put( new Integer( i_POSTER_TYPE ), POSTER_TYPE );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( FORUM_TITLE, new Integer( i_FORUM_TITLE ) );
        smFieldMap.put( new Integer( i_FORUM_TITLE ), FORUM_TITLE );
        smFieldMap.put( FORUM_ID, new Integer( i_FORUM_ID ) );
        smFieldMap.put( new Integer( i_FORUM_ID ), FORUM_ID );
        smFieldMap.put( PRIVATE_FORUM, new Integer( i_PRIVATE_FORUM ) );
        smFieldMap.put( new Integer( i_PRIVATE_FORUM ), PRIVATE_FORUM );
        smFieldMap.put( TOPIC_TITLE, new Integer( i_TOPIC_TITLE ) );
        smFieldMap.put( new Integer( i_TOPIC_TITLE ), TOPIC_TITLE );
        smFieldMap.put( TOPIC_ID, new Integer( i_TOPIC_ID ) );
        smFieldMap.put( new Integer( i_TOPIC_ID ), TOPIC_ID );
        smFieldMap.put( CREATED_BY_USER_NAME, new Integer( i_CREATED_BY_USER_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USER_NAME ), CREATED_BY_USER_NAME );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( CREATED_DATE, new Integer( i_CREATED_DATE ) );
        smFieldMap.put( new Integer( i_CREATED_DATE ), CREATED_DATE );
        smFieldMap.put( DELETED, new Integer( i_DELETED ) );
        smFieldMap.put( new Integer( i_DELETED ), DELETED );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( FOLDER_PATH_STRING, new Integer( i_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH_STRING ), FOLDER_PATH_STRING );
        smFieldMap.put( FORUM_PATH_STRING, new Integer( i_FORUM_PATH_STRING ) );
        smFieldMap.put( new Integer( i_FORUM_PATH_STRING ), FORUM_PATH_STRING );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // Base + 24 = 24, one past i_SEARCH_SCORE; this literal must grow whenever a column is
        // added.
        return smBaseFieldId + 24;
    }

    protected static String getColumnName( int argColId )
    {
        // The id is boxed to match the Integer keys, and a String key can never equal it, so only
        // a name comes back.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // An unmapped id, such as 24 or -1, throws IllegalArgumentException with the id in the
            // message.
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Only String keys can equal the argument, so Integer keys never match; the lookup is
        // case-sensitive, and a null name finds nothing because no null key is stored.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // An unknown name, including one in another case such as "ID", throws
            // InvalidColumnNameException carrying that name.
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
