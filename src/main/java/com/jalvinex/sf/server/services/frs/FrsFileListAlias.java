/*
 * Maps the thirteen file-list column names to integer ids and back, using one static map keyed
 * both by name String and by Integer id. The ids continue the numbering of ItemListAlias, and
 * getNextColumnId tells a further subclass where its own ids may start. Lookups that miss here
 * fall back to ItemListAlias, so the base item columns also resolve through this class.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.ItemListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of FrsFileList. Ids follow FrsFileRow.getColumnDataById.
 * Names and ids not defined here are looked up in ItemListAlias.
 */
public class FrsFileListAlias extends ItemListAlias
{

    /**
     * String keys and Integer keys never collide, so both directions share this map; each name
     * appears once as a key and once as a value.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String PROJECT_TITLE = "projectTitle";
    public static final String RELEASE_TITLE = "releaseTitle";
    public static final String RELEASE_ID = "releaseId";
    public static final String PACKAGE_TITLE = "packageTitle";
    public static final String PACKAGE_PATH_STRING = "packagePathString";
    public static final String PACKAGE_ID = "packageId";
    public static final String DESCRIPTION = "description";
    public static final String STATUS = "status";
    public static final String FILENAME = "filename";
    public static final String CONTENT_ID = "contentId";
    public static final String FILE_SIZE = "fileSize";
    public static final String MIME_TYPE = "mimeType";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Ids start where ItemListAlias stops: if that returns 20, PROJECT_TITLE is 20, SEARCH_SCORE
     * is 32 and getNextColumnId returns 33.
     */
    protected static final int smBaseFieldId = ItemListAlias.getNextColumnId();
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 0;
    protected static final int i_RELEASE_TITLE = smBaseFieldId + 1;
    protected static final int i_RELEASE_ID = smBaseFieldId + 2;
    protected static final int i_PACKAGE_TITLE = smBaseFieldId + 3;
    protected static final int i_PACKAGE_PATH_STRING = smBaseFieldId + 4;
    protected static final int i_PACKAGE_ID = smBaseFieldId + 5;
    protected static final int i_DESCRIPTION = smBaseFieldId + 6;
    protected static final int i_STATUS = smBaseFieldId + 7;
    protected static final int i_FILENAME = smBaseFieldId + 8;
    protected static final int i_CONTENT_ID = smBaseFieldId + 9;
    protected static final int i_FILE_SIZE = smBaseFieldId + 10;
    protected static final int i_MIME_TYPE = smBaseFieldId + 11;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 12;

    /**
     * Must stay below the map and id declarations, because static initializers run in textual
     * order and this block reads both.
     */
    static
    {
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( RELEASE_TITLE, new Integer( i_RELEASE_TITLE ) );
        smFieldMap.put( new Integer( i_RELEASE_TITLE ), RELEASE_TITLE );
        smFieldMap.put( RELEASE_ID, new Integer( i_RELEASE_ID ) );
        smFieldMap.put( new Integer( i_RELEASE_ID ), RELEASE_ID );
        smFieldMap.put( PACKAGE_TITLE, new Integer( i_PACKAGE_TITLE ) );
        smFieldMap.put( new Integer( i_PACKAGE_TITLE ), PACKAGE_TITLE );
        smFieldMap.put( PACKAGE_PATH_STRING, new Integer( i_PACKAGE_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PACKAGE_PATH_STRING ), PACKAGE_PATH_STRING );
        smFieldMap.put( PACKAGE_ID, new Integer( i_PACKAGE_ID ) );
        smFieldMap.put( new Integer( i_PACKAGE_ID ), PACKAGE_ID );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( FILENAME, new Integer( i_FILENAME ) );
        smFieldMap.put( new Integer( i_FILENAME ), FILENAME );
        smFieldMap.put( CONTENT_ID, new Integer( i_CONTENT_ID ) );
        smFieldMap.put( new Integer( i_CONTENT_ID ), CONTENT_ID );
        smFieldMap.put( FILE_SIZE, new Integer( i_FILE_SIZE ) );
        smFieldMap.put( new Integer( i_FILE_SIZE ), FILE_SIZE );
        smFieldMap.put( MIME_TYPE, new Integer( i_MIME_TYPE ) );
        smFieldMap.put( new Integer( i_MIME_TYPE ), MIME_TYPE );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    /**
     * Thirteen ids are defined here, so the next free id is the base plus 13; adding a column
     * means raising this offset too, or a subclass would reuse an id.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 13;
    }

    /**
     * A miss falls back to ItemListAlias, so base column ids below smBaseFieldId still resolve,
     * and ids unknown here are left to ItemListAlias to resolve or refuse.
     */
    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return ItemListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    /**
     * A name not in this map is passed to ItemListAlias.getColumnId, and its result or exception
     * is returned or propagated unchanged.
     */
    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return ItemListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
