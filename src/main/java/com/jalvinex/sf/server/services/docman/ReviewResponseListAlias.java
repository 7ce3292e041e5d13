/*
 * Maps the six column names of a review response list to fixed integer ids and back, using one
 * static map that is filled once when the class loads. A lookup by an unknown id throws
 * IllegalArgumentException, a lookup by an unknown name throws the checked
 * InvalidColumnNameException, and getNextColumnId gives the first id this class leaves free.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ReviewResponseList. Ids follow ReviewResponseRow.getColumnDataById.
 */
public class ReviewResponseListAlias
{

    /**
     * Holds both directions at once: String keys map to Integer ids, and Integer keys map back to
     * names. A String never equals an Integer, so the two kinds of key cannot clash.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String CREATED_BY = "createdBy";
    public static final String CREATED_BY_FULLNAME = "createdByFullname";
    public static final String DATE_CREATED = "dateCreated";
    public static final String COMMENT = "comment";
    public static final String ATTACHMENT_DOS = "attachmentDOs";

    /**
     * Every id is an offset from this base, so ID is 0 and ATTACHMENT_DOS is 5.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_CREATED_BY = smBaseFieldId + 1;
    protected static final int i_CREATED_BY_FULLNAME = smBaseFieldId + 2;
    protected static final int i_DATE_CREATED = smBaseFieldId + 3;
    protected static final int i_COMMENT = smBaseFieldId + 4;
    protected static final int i_ATTACHMENT_DOS = smBaseFieldId + 5;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
        smFieldMap.put( CREATED_BY_FULLNAME, new Integer( i_CREATED_BY_FULLNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULLNAME ), CREATED_BY_FULLNAME );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( COMMENT, new Integer( i_COMMENT ) );
        smFieldMap.put( new Integer( i_COMMENT ), COMMENT );
        smFieldMap.put( ATTACHMENT_DOS, new Integer( i_ATTACHMENT_DOS ) );
        smFieldMap.put( new Integer( i_ATTACHMENT_DOS ), ATTACHMENT_DOS );
    }

    protected static int getNextColumnId()
    {
        // Returns 6, one past the highest id put in the map, so getColumnName(6) would throw.
        return smBaseFieldId + 6;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The match is exact and case-sensitive: "comment" finds 4, while "Comment" or null finds
        // nothing and throws.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
