/*
 * Defines the seventeen ForumSummaryList columns as public name strings and protected consecutive
 * int ids, and keeps one map that answers lookups in both directions. The static block fills the
 * map once at class load with a name-to-id and an id-to-name entry per column; getColumnName and
 * getColumnId only read it. ForumSummaryList and ForumSummaryRow test these ids in their branches
 * and switch, so renumbering a column here changes what both of them read and write.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ForumSummaryList. Ids follow ForumSummaryRow.getColumnDataById.
 */
public class ForumSummaryListAlias
{

    /**
     * Raw map holding String keys for names and Integer keys for ids; the two key types never
     * compare equal, so "id" and 0 live side by side without clashing. Only the static block below
     * writes to it.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String FOLDER_NAME = "folderName";
    public static final String TOPIC_COUNT = "topicCount";
    public static final String POST_COUNT = "postCount";
    public static final String PENDING_POST_COUNT = "pendingPostCount";
    public static final String PARTICIPANT_COUNT = "participantCount";
    public static final String LAST_POST_BY_USER_NAME = "lastPostByUserName";
    public static final String LAST_POST_BY_FULL_NAME = "lastPostByFullName";
    public static final String LAST_POST_DATE = "lastPostDate";
    public static final String CREATED_BY_USER_NAME = "createdByUserName";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String CREATED_DATE = "createdDate";
    public static final String MONITORING_USER_ID = "monitoringUserId";
    public static final String SUBSCRIPTION_TYPE = "subscriptionType";

    /**
     * Ids are offsets from this base and run from 0 through 16 with no gaps. They are compile-time
     * constants, which lets ForumSummaryRow use them as switch case labels.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_TITLE = smBaseFieldId + 1;
    protected static final int i_DESCRIPTION = smBaseFieldId + 2;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 3;
    protected static final int i_FOLDER_NAME = smBaseFieldId + 4;
    protected static final int i_TOPIC_COUNT = smBaseFieldId + 5;
    protected static final int i_POST_COUNT = smBaseFieldId + 6;
    protected static final int i_PENDING_POST_COUNT = smBaseFieldId + 7;
    protected static final int i_PARTICIPANT_COUNT = smBaseFieldId + 8;
    protected static final int i_LAST_POST_BY_USER_NAME = smBaseFieldId + 9;
    protected static final int i_LAST_POST_BY_FULL_NAME = smBaseFieldId + 10;
    protected static final int i_LAST_POST_DATE = smBaseFieldId + 11;
    protected static final int i_CREATED_BY_USER_NAME = smBaseFieldId + 12;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 13;
    protected static final int i_CREATED_DATE = smBaseFieldId + 14;
    protected static final int i_MONITORING_USER_ID = smBaseFieldId + 15;
    protected static final int i_SUBSCRIPTION_TYPE = smBaseFieldId + 16;

    static
    {
        // Each column is put twice: ID maps to 0 and 0 maps back to "id". A column left out here
        // would be unknown to both lookups.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( FOLDER_NAME, new Integer( i_FOLDER_NAME ) );
        smFieldMap.put( new Integer( i_FOLDER_NAME ), FOLDER_NAME );
        smFieldMap.put( TOPIC_COUNT, new Integer( i_TOPIC_COUNT ) );
        smFieldMap.put( new Integer( i_TOPIC_COUNT ), TOPIC_COUNT );
        smFieldMap.put( POST_COUNT, new Integer( i_POST_COUNT ) );
        smFieldMap.put( new Integer( i_POST_COUNT ), POST_COUNT );
        smFieldMap.put( PENDING_POST_COUNT, new Integer( i_PENDING_POST_COUNT ) );
        smFieldMap.put( new Integer( i_PENDING_POST_COUNT ), PENDING_POST_COUNT );
        smFieldMap.put( PARTICIPANT_COUNT, new Integer( i_PARTICIPANT_COUNT ) );
        smFieldMap.put( new Integer( i_PARTICIPANT_COUNT ), PARTICIPANT_COUNT );
        smFieldMap.put( LAST_POST_BY_USER_NAME, new Integer( i_LAST_POST_BY_USER_NAME ) );
        smFieldMap.put( new Integer( i_LAST_POST_BY_USER_NAME ), LAST_POST_BY_USER_NAME );
        smFieldMap.put( LAST_POST_BY_FULL_NAME, new Integer( i_LAST_POST_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_LAST_POST_BY_FULL_NAME ), LAST_POST_BY_FULL_NAME );
        smFieldMap.put( LAST_POST_DATE, new Integer( i_LAST_POST_DATE ) );
        smFieldMap.put( new Integer( i_LAST_POST_DATE ), LAST_POST_DATE );
        smFieldMap.put( CREATED_BY_USER_NAME, new Integer( i_CREATED_BY_USER_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USER_NAME ), CREATED_BY_USER_NAME );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( CREATED_DATE, new Integer( i_CREATED_DATE ) );
        smFieldMap.put( new Integer( i_CREATED_DATE ), CREATED_DATE );
        smFieldMap.put( MONITORING_USER_ID, new Integer( i_MONITORING_USER_ID ) );
        smFieldMap.put( new Integer( i_MONITORING_USER_ID ), MONITORING_USER_ID );
        smFieldMap.put( SUBSCRIPTION_TYPE, new Integer( i_SUBSCRIPTION_TYPE ) );
        smFieldMap.put( new Integer( i_SUBSCRIPTION_TYPE ), SUBSCRIPTION_TYPE );
    }

    protected static int getNextColumnId()
    {
        // Returns 17, one more than i_SUBSCRIPTION_TYPE at 16; the number is written out, so
        // adding a column here means raising it too.
        return smBaseFieldId + 17;
    }

    protected static String getColumnName( int argColId )
    {
        // The id is boxed to Integer so that it matches the id-keyed entries; the cast to String
        // holds because those entries map only to names.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // Unknown ids, e.g. 17 or -1, throw IllegalArgumentException with the text "columnId:
            // 17".
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // A name key finds its Integer id; the lookup is exact, so "Title" or "title " find
        // nothing.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // Unknown names throw the checked InvalidColumnNameException carrying the name, unlike
            // getColumnName above, which throws an unchecked exception.
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
