/*
 * Names the columns of a ProjectList and gives each a fixed integer id from 0 to 24. Both
 * directions are kept in a single static map that a static initializer fills once when the class
 * loads. getColumnName resolves an id to its name and getColumnId resolves a name to its id, and
 * each rejects unknown input with an exception. ProjectList's addRow switches on these ids, while
 * its getBaseQuery uses the name constants as query aliases.
 */
package com.jalvinex.sf.server.services.core;

import java.util.HashMap;

/**
 * <p>This class provides names for columns in ProjectList tables.</p>
 */
public class ProjectListAlias
{

    /**
     * Raw map holding both directions at once: String keys map to Integer ids and Integer keys map
     * to String names. The two kinds of key never collide, because a String never equals an
     * Integer. Only the static initializer below writes to it.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    /**
     * DELETED has a name but no i_ id and no entry in smFieldMap, so it can be used as a query
     * alias while getColumnId("deleted") throws.
     */
    public static final String DELETED = "deleted";
    public static final String LOCKED = "locked";
    public static final String STATUS = "status";
    public static final String DATE_CREATED = "dateCreated";
    public static final String DATE_LAST_MODIFIED = "dateLastModified";
    public static final String CREATED_BY_USERNAME = "createdByUsername";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String LAST_MODIFIED_BY_USERNAME = "lastModifiedByUsername";
    public static final String ROOT_FOLDER_ID = "rootFolderId";
    public static final String LAS_MODIFIED_BY_FULL_NAME = "lasModifiedByFullName";
    public static final String PARENT_PROJECT_ID = "parentProjectId";
    public static final String HOME_PAGE = "homePage";
    public static final String PRESERVE_HTML_HEAD = "preserveHtmlHead";
    public static final String HIERARCHY_PATH = "hierarchyPath";
    public static final String PRIMARY_PARENT_TITLE = "primaryParentTitle";
    public static final String PRIMARY_PARENT_PATH = "primaryParentPath";
    public static final String ALLOWED = "allowed";
    public static final String SEARCH_SCORE = "searchScore";
    public static final String TEMPLATE_ID = "templateId";
    public static final String TEMPLATE_NAME = "templateName";
    public static final String PROJECT_COUNT = "projectCount";
    public static final String TEMPLATE_DELETED = "templateDeleted";

    /**
     * All ids are offsets from this base, and they stay contiguous from 0 to 24 as long as it is
     * 0.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 1;
    protected static final int i_TITLE = smBaseFieldId + 2;
    protected static final int i_DESCRIPTION = smBaseFieldId + 3;
    protected static final int i_LOCKED = smBaseFieldId + 4;
    protected static final int i_STATUS = smBaseFieldId + 5;
    protected static final int i_DATE_CREATED = smBaseFieldId + 6;
    protected static final int i_DATE_LAST_MODIFIED = smBaseFieldId + 7;
    protected static final int i_CREATED_BY_USERNAME = smBaseFieldId + 8;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 9;
    protected static final int i_LAST_MODIFIED_BY_USERNAME = smBaseFieldId + 10;
    protected static final int i_ROOT_FOLDER_ID = smBaseFieldId + 11;
    protected static final int i_LAS_MODIFIED_BY_FULL_NAME = smBaseFieldId + 12;
    protected static final int i_PARENT_PROJECT_ID = smBaseFieldId + 13;
    protected static final int i_HOME_PAGE = smBaseFieldId + 14;
    protected static final int i_PRESERVE_HTML_HEAD = smBaseFieldId + 15;
    protected static final int i_HIERARCHY_PATH = smBaseFieldId + 16;
    protected static final int i_PRIMARY_PARENT_TITLE = smBaseFieldId + 17;
    protected static final int i_PRIMARY_PARENT_PATH = smBaseFieldId + 18;
    protected static final int i_ALLOWED = smBaseFieldId + 19;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 20;
    protected static final int i_TEMPLATE_ID = smBaseFieldId + 21;
    protected static final int i_TEMPLATE_NAME = smBaseFieldId + 22;
    protected static final int i_PROJECT_COUNT = smBaseFieldId + 23;
    protected static final int i_TEMPLATE_DELETED = smBaseFieldId + 24;


    /**
     * Every id/name pair is inserted twice, once in each direction, so that a lookup by name or by
     * id finds it. Adding a column means adding both puts, or one of the lookups will fail for it.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( LOCKED, new Integer( i_LOCKED ) );
        smFieldMap.put( new Integer( i_LOCKED ), LOCKED );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( DATE_LAST_MODIFIED, new Integer( i_DATE_LAST_MODIFIED ) );
        smFieldMap.put( new Integer( i_DATE_LAST_MODIFIED ), DATE_LAST_MODIFIED );
        smFieldMap.put( CREATED_BY_USERNAME, new Integer( i_CREATED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USERNAME ), CREATED_BY_USERNAME );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( LAST_MODIFIED_BY_USERNAME, new Integer( i_LAST_MODIFIED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_BY_USERNAME ), LAST_MODIFIED_BY_USERNAME );
        smFieldMap.put( ROOT_FOLDER_ID, new Integer( i_ROOT_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_ROOT_FOLDER_ID ), ROOT_FOLDER_ID );
        smFieldMap.put( LAS_MODIFIED_BY_FULL_NAME, new Integer( i_LAS_MODIFIED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_LAS_MODIFIED_BY_FULL_NAME ), LAS_MODIFIED_BY_FULL_NAME );
        smFieldMap.put( PARENT_PROJECT_ID, new Integer( i_PARENT_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PARENT_PROJECT_ID ), PARENT_PROJECT_ID );
        smFieldMap.put( HOME_PAGE, new Integer( i_HOME_PAGE ) );
        smFieldMap.put( new Integer( i_HOME_PAGE ), HOME_PAGE );
        smFieldMap.put( PRESERVE_HTML_HEAD, new Integer( i_PRESERVE_HTML_HEAD ) );
        smFieldMap.put( new Integer( i_PRESERVE_HTML_HEAD ), PRESERVE_HTML_HEAD );
        smFieldMap.put( HIERARCHY_PATH, new Integer( i_HIERARCHY_PATH ) );
        smFieldMap.put( new Integer( i_HIERARCHY_PATH ), HIERARCHY_PATH );
        smFieldMap.put( PRIMARY_PARENT_TITLE, new Integer( i_PRIMARY_PARENT_TITLE ) );
        smFieldMap.put( new Integer( i_PRIMARY_PARENT_TITLE ), PRIMARY_PARENT_TITLE );
        smFieldMap.put( PRIMARY_PARENT_PATH, new Integer( i_PRIMARY_PARENT_PATH ) );
        smFieldMap.put( new Integer( i_PRIMARY_PARENT_PATH ), PRIMARY_PARENT_PATH );
        smFieldMap.put( ALLOWED, new Integer( i_ALLOWED ) );
        smFieldMap.put( new Integer( i_ALLOWED ), ALLOWED );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
        smFieldMap.put( TEMPLATE_ID, new Integer( i_TEMPLATE_ID ) );
        smFieldMap.put( new Integer( i_TEMPLATE_ID ), TEMPLATE_ID );
        smFieldMap.put( TEMPLATE_NAME, new Integer( i_TEMPLATE_NAME ) );
        smFieldMap.put( new Integer( i_TEMPLATE_NAME ), TEMPLATE_NAME );
        smFieldMap.put( PROJECT_COUNT, new Integer( i_PROJECT_COUNT ) );
        smFieldMap.put( new Integer( i_PROJECT_COUNT ), PROJECT_COUNT );
        smFieldMap.put( TEMPLATE_DELETED, new Integer( i_TEMPLATE_DELETED ) );
        smFieldMap.put( new Integer( i_TEMPLATE_DELETED ), TEMPLATE_DELETED );
    }

    /**
     * Returns 25, one more than the highest id defined here (TEMPLATE_DELETED, 24), so that any
     * further ids can start after it without overlap.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 25;
    }

    /**
     * Example: getColumnName(2) boxes 2 into an Integer key, finds "title" and returns it.
     */
    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        // Either a missing id or a negative one yields null here.
        if ( columnName == null )
        {
            String msg = "columnId: " + argColId;
            // For example, an id of 25 produces the message "columnId: 25".
            throw new IllegalArgumentException( msg );
        }
        return columnName;
    }

    /**
     * Example: getColumnId("title") looks up the String key and returns 2. Names are matched
     * exactly, so "Title" or a name with extra spaces is not found.
     */
    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        // The Integer found in the map is auto-unboxed to int; it is never null here because the
        // null case has already thrown.
        return columnId;
    }
}
