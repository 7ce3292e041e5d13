/*
 * Defines the eight MimePartList columns as public names and protected ids 0 through 7, and fills
 * one map with both lookup directions at class load. MimePartList and MimePartRow branch on these
 * ids, so each id must stay unique and in step with them. getColumnName and getColumnId only read
 * the map.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of MimePartList. Ids follow MimePartRow.getColumnDataById.
 */
public class MimePartListAlias
{

    /**
     * Name keys are Strings and id keys are Integers, so one map serves both lookups without
     * collisions.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PARENT_MIME_ID = "parentMimeId";
    public static final String MIME_TYPE = "mimeType";
    public static final String HEADER = "header";
    public static final String IS_MULTIPART = "isMultipart";
    public static final String IS_PRIMARY = "isPrimary";
    public static final String FILE_ID = "fileId";
    public static final String FILE_NAME = "fileName";

    /**
     * These ids are compile-time constants, which MimePartRow needs for its switch labels.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PARENT_MIME_ID = smBaseFieldId + 1;
    protected static final int i_MIME_TYPE = smBaseFieldId + 2;
    protected static final int i_HEADER = smBaseFieldId + 3;
    protected static final int i_IS_MULTIPART = smBaseFieldId + 4;
    protected static final int i_IS_PRIMARY = smBaseFieldId + 5;
    protected static final int i_FILE_ID = smBaseFieldId + 6;
    protected static final int i_FILE_NAME = smBaseFieldId + 7;

    static
    {
        // Every column needs both entries; skipping one leaves it unknown to one of the lookups.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PARENT_MIME_ID, new Integer( i_PARENT_MIME_ID ) );
        smFieldMap.put( new Integer( i_PARENT_MIME_ID ), PARENT_MIME_ID );
        smFieldMap.put( MIME_TYPE, new Integer( i_MIME_TYPE ) );
        smFieldMap.put( new Integer( i_MIME_TYPE ), MIME_TYPE );
        smFieldMap.put( HEADER, new Integer( i_HEADER ) );
        smFieldMap.put( new Integer( i_HEADER ), HEADER );
        smFieldMap.put( IS_MULTIPART, new Integer( i_IS_MULTIPART ) );
        smFieldMap.put( new Integer( i_IS_MULTIPART ), IS_MULTIPART );
        smFieldMap.put( IS_PRIMARY, new Integer( i_IS_PRIMARY ) );
        smFieldMap.put( new Integer( i_IS_PRIMARY ), IS_PRIMARY );
        smFieldMap.put( FILE_ID, new Integer( i_FILE_ID ) );
        smFieldMap.put( new Integer( i_FILE_ID ), FILE_ID );
        smFieldMap.put( FILE_NAME, new Integer( i_FILE_NAME ) );
        smFieldMap.put( new Integer( i_FILE_NAME ), FILE_NAME );
    }

    protected static int getNextColumnId()
    {
        // Returns 0 + 8, one past i_FILE_NAME at 7; the count is written out, so it has to change
        // with the column set.
        return smBaseFieldId + 8;
    }

    protected static String getColumnName( int argColId )
    {
        // Unknown ids such as 8 throw IllegalArgumentException with "columnId: 8".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Exact, case-sensitive match; an unknown name throws InvalidColumnNameException carrying
        // that name.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
