/*
 * Defines the fixed column vocabulary of a document list: a public name string and a numbered id
 * for each of 31 columns, ids 0 to 30 in declaration order. Both directions are kept in one static
 * map filled once when the class loads, and getColumnName and getColumnId look values up there,
 * rejecting anything not listed. getNextColumnId reports the first free id, so a table built on
 * this one can number its own columns after it.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of DocumentList. Ids follow DocumentRow.getColumnDataById.
 */
public class DocumentListAlias
{

    /**
     * Raw map holding both directions: String name to Integer id and Integer id to String name. A
     * String key never equals an Integer key, so the two halves share the map without clashing. It
     * is written only in the static block below, so after class loading it is only read.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * Names are matched exactly by HashMap, so lookups are case-sensitive: "fileName" finds id 25,
     * "filename" does not.
     */
    public static final String ID = "id";
    public static final String VERSION_ID = "versionId";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String PROJECT_ID = "projectId";
    public static final String FOLDER_TITLE = "folderTitle";
    public static final String FOLDER_ID = "folderId";
    public static final String FOLDER_PATH_STRING = "folderPathString";
    public static final String CURRENT_VERSION_ID = "currentVersionId";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String CREATED_BY = "createdBy";
    public static final String DATE_CREATED = "dateCreated";
    public static final String LAST_MODIFIED_BY = "lastModifiedBy";
    public static final String LAST_MODIFIED_BY_FULL_NAME = "lastModifiedByFullName";
    public static final String DATE_LAST_MODIFIED = "dateLastModified";
    public static final String STORED_FILE_ID = "storedFileId";
    public static final String DATE_VERSION_CREATED = "dateVersionCreated";
    public static final String VERSION_CREATED_BY = "versionCreatedBy";
    public static final String VERSION_STATUS = "versionStatus";
    public static final String VERSION_COMMENT = "versionComment";
    public static final String VERSION_CREATED_BY_FULLNAME = "versionCreatedByFullname";
    public static final String MIME_TYPE = "mimeType";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_SIZE = "fileSize";
    public static final String STORED_FILE_URL = "storedFileUrl";
    public static final String MONITORING_USER_ID = "monitoringUserId";
    public static final String IS_VERSION_DELETED = "isVersionDeleted";
    public static final String SEARCH_SCORE = "searchScore";
    public static final String VERSION_NUMBER = "versionNumber";

    /**
     * Ids are offsets from this base, so each column's id is its position in the list below;
     * inserting a column in the middle changes every later id.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_VERSION_ID = smBaseFieldId + 1;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 2;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 3;
    protected static final int i_PROJECT_ID = smBaseFieldId + 4;
    protected static final int i_FOLDER_TITLE = smBaseFieldId + 5;
    protected static final int i_FOLDER_ID = smBaseFieldId + 6;
    protected static final int i_FOLDER_PATH_STRING = smBaseFieldId + 7;
    protected static final int i_CURRENT_VERSION_ID = smBaseFieldId + 8;
    protected static final int i_NAME = smBaseFieldId + 9;
    protected static final int i_TITLE = smBaseFieldId + 10;
    protected static final int i_DESCRIPTION = smBaseFieldId + 11;
    protected static final int i_CREATED_BY = smBaseFieldId + 12;
    protected static final int i_DATE_CREATED = smBaseFieldId + 13;
    protected static final int i_LAST_MODIFIED_BY = smBaseFieldId + 14;
    protected static final int i_LAST_MODIFIED_BY_FULL_NAME = smBaseFieldId + 15;
    protected static final int i_DATE_LAST_MODIFIED = smBaseFieldId + 16;
    protected static final int i_STORED_FILE_ID = smBaseFieldId + 17;
    protected static final int i_DATE_VERSION_CREATED = smBaseFieldId + 18;
    protected static final int i_VERSION_CREATED_BY = smBaseFieldId + 19;
    protected static final int i_VERSION_STATUS = smBaseFieldId + 20;
    protected static final int i_VERSION_COMMENT = smBaseFieldId + 21;
    protected static final int i_VERSION_CREATED_BY_FULLNAME = smBaseFieldId + 22;
    protected static final int i_MIME_TYPE = smBaseFieldId + 23;
    protected static final int i_FILE_NAME = smBaseFieldId + 24;
    protected static final int i_FILE_SIZE = smBaseFieldId + 25;
    protected static final int i_STORED_FILE_URL = smBaseFieldId + 26;
    protected static final int i_MONITORING_USER_ID = smBaseFieldId + 27;
    /**
     * These last three ids, 28 to 30, are the columns DocumentList.addRow copies into
     * DocumentRow's version-deleted flag, search score and version number.
     */
    protected static final int i_IS_VERSION_DELETED = smBaseFieldId + 28;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 29;
    /**
     * Highest id, 30; getNextColumnId must stay one above it.
     */
    protected static final int i_VERSION_NUMBER = smBaseFieldId + 30;

    /**
     * Runs once when the class is initialized, before any static method here can read the map;
     * each column takes two puts, name to id and id to name, 62 entries in all.
     */
    static
    {
        // new Integer boxes the id; Integer equality is by value, so a different Integer instance
        // with the same value later finds this entry.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( VERSION_ID, new Integer( i_VERSION_ID ) );
        smFieldMap.put( new Integer( i_VERSION_ID ), VERSION_ID );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( FOLDER_TITLE, new Integer( i_FOLDER_TITLE ) );
        smFieldMap.put( new Integer( i_FOLDER_TITLE ), FOLDER_TITLE );
        smFieldMap.put( FOLDER_ID, new Integer( i_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_FOLDER_ID ), FOLDER_ID );
        smFieldMap.put( FOLDER_PATH_STRING, new Integer( i_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH_STRING ), FOLDER_PATH_STRING );
        smFieldMap.put( CURRENT_VERSION_ID, new Integer( i_CURRENT_VERSION_ID ) );
        smFieldMap.put( new Integer( i_CURRENT_VERSION_ID ), CURRENT_VERSION_ID );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( LAST_MODIFIED_BY, new Integer( i_LAST_MODIFIED_BY ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_BY ), LAST_MODIFIED_BY );
        smFieldMap.put( LAST_MODIFIED_BY_FULL_NAME, new Integer( i_LAST_MODIFIED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_BY_FULL_NAME ), LAST_MODIFIED_BY_FULL_NAME );
        smFieldMap.put( DATE_LAST_MODIFIED, new Integer( i_DATE_LAST_MODIFIED ) );
        smFieldMap.put( new Integer( i_DATE_LAST_MODIFIED ), DATE_LAST_MODIFIED );
        smFieldMap.put( STORED_FILE_ID, new Integer( i_STORED_FILE_ID ) );
        smFieldMap.put( new Integer( i_STORED_FILE_ID ), STORED_FILE_ID );
        smFieldMap.put( DATE_VERSION_CREATED, new Integer( i_DATE_VERSION_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_VERSION_CREATED ), DATE_VERSION_CREATED );
        smFieldMap.put( VERSION_CREATED_BY, new Integer( i_VERSION_CREATED_BY ) );
        smFieldMap.put( new Integer( i_VERSION_CREATED_BY ), VERSION_CREATED_BY );
        smFieldMap.put( VERSION_STATUS, new Integer( i_VERSION_STATUS ) );
        smFieldMap.put( new Integer( i_VERSION_STATUS ), VERSION_STATUS );
        smFieldMap.put( VERSION_COMMENT, new Integer( i_VERSION_COMMENT ) );
        smFieldMap.put( new Integer( i_VERSION_COMMENT ), VERSION_COMMENT );
        smFieldMap.put( VERSION_CREATED_BY_FULLNAME, new Integer( i_VERSION_CREATED_BY_FULLNAME ) );
        smFieldMap.put( new Integer( i_VERSION_CREATED_BY_FULLNAME ), VERSION_CREATED_BY_FULLNAME );
        smFieldMap.put( MIME_TYPE, new Integer( i_MIME_TYPE ) );
        smFieldMap.put( new Integer( i_MIME_TYPE ), MIME_TYPE );
        smFieldMap.put( FILE_NAME, new Integer( i_FILE_NAME ) );
        smFieldMap.put( new Integer( i_FILE_NAME ), FILE_NAME );
        smFieldMap.put( FILE_SIZE, new Integer( i_FILE_SIZE ) );
        smFieldMap.put( new Integer( i_FILE_SIZE ), FILE_SIZE );
        smFieldMap.put( STORED_FILE_URL, new Integer( i_STORED_FILE_URL ) );
        smFieldMap.put( new Integer( i_STORED_FILE_URL ), STORED_FILE_URL );
        smFieldMap.put( MONITORING_USER_ID, new Integer( i_MONITORING_USER_ID ) );
        smFieldMap.put( new Integer( i_MONITORING_USER_ID ), MONITORING_USER_ID );
        smFieldMap.put( IS_VERSION_DELETED, new Integer( i_IS_VERSION_DELETED ) );
        smFieldMap.put( new Integer( i_IS_VERSION_DELETED ), IS_VERSION_DELETED );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
        smFieldMap.put( VERSION_NUMBER, new Integer( i_VERSION_NUMBER ) );
        smFieldMap.put( new Integer( i_VERSION_NUMBER ), VERSION_NUMBER );
    }

    protected static int getNextColumnId()
    {
        // 31 is one past i_VERSION_NUMBER; it must be raised when a column is appended, or a table
        // numbering after it would reuse an id.
        return smBaseFieldId + 31;
    }

    /**
     * Static methods are hidden rather than overridden, so DocumentListAlias.getColumnName answers
     * from this table whatever subclass exists; DocumentList calls it by class name.
     */
    protected static String getColumnName( int argColId )
    {
        // Boxing the id makes the lookup hit the Integer-keyed half of the map. Example:
        // getColumnName(25) returns "fileName".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // Any id outside 0 to 30, negative ids included, is refused; there is no fallback
            // table.
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // A name key reaches only the String-keyed half; a null name finds nothing, since no null
        // key is ever put.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // Unknown or null names throw the checked InvalidColumnNameException, unlike
            // getColumnName's unchecked IllegalArgumentException.
            throw new InvalidColumnNameException( argColumnName );
        }
        // Unboxes the stored Integer; for example getColumnId("versionNumber") returns 30.
        return columnId.intValue();
    }
}
