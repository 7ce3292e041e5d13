/*
 * Maps the eight created review column names to ids 0 through 7, and back, through one static map
 * filled at class initialization. There is no parent to fall back on: an unknown id raises
 * IllegalArgumentException and an unknown name raises InvalidColumnNameException. getNextColumnId
 * returns 8, the first free id.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of CreatedReviewList. Ids follow CreatedReviewRow.getColumnDataById.
 */
public class CreatedReviewListAlias
{

    /**
     * Holds name-to-id and id-to-name entries side by side; it is declared above the static block
     * so that it exists when the block fills it.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String DOCUMENT_ID = "documentId";
    public static final String TITLE = "title";
    public static final String REVIEWER_COUNT = "reviewerCount";
    public static final String RESPONDED_REVIEWER_COUNT = "respondedReviewerCount";
    public static final String DUE_DATE = "dueDate";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String PROJECT_TITLE = "projectTitle";

    /**
     * Ids are counted from zero, so each i_ constant equals its offset.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_DOCUMENT_ID = smBaseFieldId + 1;
    protected static final int i_TITLE = smBaseFieldId + 2;
    protected static final int i_REVIEWER_COUNT = smBaseFieldId + 3;
    protected static final int i_RESPONDED_REVIEWER_COUNT = smBaseFieldId + 4;
    protected static final int i_DUE_DATE = smBaseFieldId + 5;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 6;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 7;

    static
    {
        // Every column gets two entries so that getColumnName and getColumnId both find it.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( DOCUMENT_ID, new Integer( i_DOCUMENT_ID ) );
        smFieldMap.put( new Integer( i_DOCUMENT_ID ), DOCUMENT_ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( REVIEWER_COUNT, new Integer( i_REVIEWER_COUNT ) );
        smFieldMap.put( new Integer( i_REVIEWER_COUNT ), REVIEWER_COUNT );
        smFieldMap.put( RESPONDED_REVIEWER_COUNT, new Integer( i_RESPONDED_REVIEWER_COUNT ) );
        smFieldMap.put( new Integer( i_RESPONDED_REVIEWER_COUNT ), RESPONDED_REVIEWER_COUNT );
        smFieldMap.put( DUE_DATE, new Integer( i_DUE_DATE ) );
        smFieldMap.put( new Integer( i_DUE_DATE ), DUE_DATE );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
    }

    protected static int getNextColumnId()
    {
        // 8 is the count of columns above, so the result is one past i_PROJECT_TITLE.
        return smBaseFieldId + 8;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // Unchecked, and the message names the id, for example "columnId: 8" for the first id
            // past the last column.
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // Checked, so callers of getColumnId must handle or declare it; names are matched
            // exactly, so "Title" does not find "title".
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
