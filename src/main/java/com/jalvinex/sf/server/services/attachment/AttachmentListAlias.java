/*
 * Maps the twelve attachment column names to ids 0 to 11 and back. One static map, filled once at
 * class load, serves both directions. getColumnName and getColumnId read it and throw on an
 * unknown key, and getNextColumnId gives the first id past the list.
 */
package com.jalvinex.sf.server.services.attachment;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of AttachmentList. Ids follow AttachmentRow.getColumnDataById.
 */
public class AttachmentListAlias
{

    /**
     * Names are String keys with Integer values, and ids are Integer keys with String values. A
     * String never equals an Integer, so the two directions cannot overwrite each other.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String OBJECT_ID = "objectId";
    public static final String TRANSACTION_ID = "transactionId";
    public static final String STORED_FILE_ID = "storedFileId";
    public static final String RAW_FILE_ID = "rawFileId";
    public static final String FILE_NAME = "fileName";
    public static final String MIME_TYPE = "mimeType";
    public static final String FILE_SIZE = "fileSize";
    public static final String CREATED_BY = "createdBy";
    public static final String CREATED_BY_FULLNAME = "createdByFullname";
    public static final String DATE_CREATED = "dateCreated";
    public static final String DELETED = "deleted";

    /**
     * Every id is this base plus the column's position, so ids run 0 to 11 in the order the names
     * are declared.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_OBJECT_ID = smBaseFieldId + 1;
    protected static final int i_TRANSACTION_ID = smBaseFieldId + 2;
    protected static final int i_STORED_FILE_ID = smBaseFieldId + 3;
    protected static final int i_RAW_FILE_ID = smBaseFieldId + 4;
    protected static final int i_FILE_NAME = smBaseFieldId + 5;
    protected static final int i_MIME_TYPE = smBaseFieldId + 6;
    protected static final int i_FILE_SIZE = smBaseFieldId + 7;
    protected static final int i_CREATED_BY = smBaseFieldId + 8;
    protected static final int i_CREATED_BY_FULLNAME = smBaseFieldId + 9;
    protected static final int i_DATE_CREATED = smBaseFieldId + 10;
    protected static final int i_DELETED = smBaseFieldId + 11;

    static
    {
        // Each column is entered twice, name to id and id to name; a column added with only one
        // entry would resolve in one direction only.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( OBJECT_ID, new Integer( i_OBJECT_ID ) );
        smFieldMap.put( new Integer( i_OBJECT_ID ), OBJECT_ID );
        smFieldMap.put( TRANSACTION_ID, new Integer( i_TRANSACTION_ID ) );
        smFieldMap.put( new Integer( i_TRANSACTION_ID ), TRANSACTION_ID );
        smFieldMap.put( STORED_FILE_ID, new Integer( i_STORED_FILE_ID ) );
        smFieldMap.put( new Integer( i_STORED_FILE_ID ), STORED_FILE_ID );
        smFieldMap.put( RAW_FILE_ID, new Integer( i_RAW_FILE_ID ) );
        smFieldMap.put( new Integer( i_RAW_FILE_ID ), RAW_FILE_ID );
        smFieldMap.put( FILE_NAME, new Integer( i_FILE_NAME ) );
        smFieldMap.put( new Integer( i_FILE_NAME ), FILE_NAME );
        smFieldMap.put( MIME_TYPE, new Integer( i_MIME_TYPE ) );
        smFieldMap.put( new Integer( i_MIME_TYPE ), MIME_TYPE );
        smFieldMap.put( FILE_SIZE, new Integer( i_FILE_SIZE ) );
        smFieldMap.put( new Integer( i_FILE_SIZE ), FILE_SIZE );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
        smFieldMap.put( CREATED_BY_FULLNAME, new Integer( i_CREATED_BY_FULLNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULLNAME ), CREATED_BY_FULLNAME );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( DELETED, new Integer( i_DELETED ) );
        smFieldMap.put( new Integer( i_DELETED ), DELETED );
    }

    protected static int getNextColumnId()
    {
        // Returns one past the highest id: the highest is 11, so this returns 12.
        return smBaseFieldId + 12;
    }

    protected static String getColumnName( int argColId )
    {
        // For example, 10 gives "dateCreated"; any id outside 0 to 11 throws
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
        // Matching is exact and case-sensitive, so "FileName" is not found and throws
        // InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
