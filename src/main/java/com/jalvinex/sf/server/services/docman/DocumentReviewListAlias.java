/*
 * Keeps the fixed set of column names of a document review list with integer ids 0 to 13 and
 * translates between them in both directions. The static block fills one shared map once, when the
 * class is initialised, so each name points to its boxed id and each boxed id points back to its
 * name. That makes getColumnId and getColumnName single lookups in the same map. The i_ ids are
 * compile-time constants, which is what lets DocumentReviewRow use them as switch case labels, and
 * getNextColumnId reports the first id after this set.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of DocumentReviewList. Ids follow DocumentReviewRow.getColumnDataById.
 */
public class DocumentReviewListAlias
{

    /**
     * Raw map keyed by both String names and Integer ids; a String is never equal to an Integer,
     * so the two kinds of key cannot collide and one map serves both directions. It is written
     * only in the static block below and read by the two lookup methods.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * Public names by which callers ask for columns; each must also be registered in the static
     * block, or getColumnId refuses it.
     */
    public static final String ID = "id";
    public static final String DOCUMENT_ID = "documentId";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String DOCUMENT_VERSION_KEY = "documentVersionKey";
    public static final String DOCUMENT_VERSION = "documentVersion";
    public static final String DUE_DATE = "dueDate";
    public static final String END_DATE = "endDate";
    public static final String STATUS = "status";
    public static final String REQUIRED_REVIEWERS_USERNAMES = "requiredReviewersUsernames";
    public static final String REQUIRED_REVIEWERS_FULLNAMES = "requiredReviewersFullnames";
    public static final String OPTIONAL_REVIEWERS_USERNAMES = "optionalReviewersUsernames";
    public static final String OPTIONAL_REVIEWERS_FULLNAMES = "optionalReviewersFullnames";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Every id is this base plus a fixed offset, so all of them stay constant expressions usable
     * as switch labels. The offsets run 0 through 13 with no gaps or repeats. A new column needs
     * the next offset, a higher getNextColumnId, two puts below and a case in
     * DocumentReviewRow.getColumnDataById.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_DOCUMENT_ID = smBaseFieldId + 1;
    protected static final int i_TITLE = smBaseFieldId + 2;
    protected static final int i_DESCRIPTION = smBaseFieldId + 3;
    protected static final int i_DOCUMENT_VERSION_KEY = smBaseFieldId + 4;
    protected static final int i_DOCUMENT_VERSION = smBaseFieldId + 5;
    protected static final int i_DUE_DATE = smBaseFieldId + 6;
    protected static final int i_END_DATE = smBaseFieldId + 7;
    protected static final int i_STATUS = smBaseFieldId + 8;
    protected static final int i_REQUIRED_REVIEWERS_USERNAMES = smBaseFieldId + 9;
    protected static final int i_REQUIRED_REVIEWERS_FULLNAMES = smBaseFieldId + 10;
    protected static final int i_OPTIONAL_REVIEWERS_USERNAMES = smBaseFieldId + 11;
    protected static final int i_OPTIONAL_REVIEWERS_FULLNAMES = smBaseFieldId + 12;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 13;

    /**
     * Registers each column twice, name to id and id to name; a column put in only one direction
     * would make exactly one of the two lookups fail for it.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( DOCUMENT_ID, new Integer( i_DOCUMENT_ID ) );
        smFieldMap.put( new Integer( i_DOCUMENT_ID ), DOCUMENT_ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( DOCUMENT_VERSION_KEY, new Integer( i_DOCUMENT_VERSION_KEY ) );
        smFieldMap.put( new Integer( i_DOCUMENT_VERSION_KEY ), DOCUMENT_VERSION_KEY );
        smFieldMap.put( DOCUMENT_VERSION, new Integer( i_DOCUMENT_VERSION ) );
        smFieldMap.put( new Integer( i_DOCUMENT_VERSION ), DOCUMENT_VERSION );
        smFieldMap.put( DUE_DATE, new Integer( i_DUE_DATE ) );
        smFieldMap.put( new Integer( i_DUE_DATE ), DUE_DATE );
        smFieldMap.put( END_DATE, new Integer( i_END_DATE ) );
        smFieldMap.put( new Integer( i_END_DATE ), END_DATE );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( REQUIRED_REVIEWERS_USERNAMES, new Integer( i_REQUIRED_REVIEWERS_USERNAMES ) );
        smFieldMap.put( new Integer( i_REQUIRED_REVIEWERS_USERNAMES ), REQUIRED_REVIEWERS_USERNAMES );
        smFieldMap.put( REQUIRED_REVIEWERS_FULLNAMES, new Integer( i_REQUIRED_REVIEWERS_FULLNAMES ) );
        smFieldMap.put( new Integer( i_REQUIRED_REVIEWERS_FULLNAMES ), REQUIRED_REVIEWERS_FULLNAMES );
        smFieldMap.put( OPTIONAL_REVIEWERS_USERNAMES, new Integer( i_OPTIONAL_REVIEWERS_USERNAMES ) );
        smFieldMap.put( new Integer( i_OPTIONAL_REVIEWERS_USERNAMES ), OPTIONAL_REVIEWERS_USERNAMES );
        smFieldMap.put( OPTIONAL_REVIEWERS_FULLNAMES, new Integer( i_OPTIONAL_REVIEWERS_FULLNAMES ) );
        smFieldMap.put( new Integer( i_OPTIONAL_REVIEWERS_FULLNAMES ), OPTIONAL_REVIEWERS_FULLNAMES );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    /**
     * Returns 14, one past the highest id here (i_SEARCH_SCORE is 0 + 13), so ids numbered from
     * this point do not clash with the 14 above. It is a fixed sum rather than counted from the
     * map, so it must be raised by hand when a column is added.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 14;
    }

    protected static String getColumnName( int argColId )
    {
        // Boxes the id so it matches the Integer keys: 8 yields "status", while 14 or -1 find no
        // entry and reach the exception below.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Looks the name up among the String keys, so "status" yields 8. Matching is exact and
        // case-sensitive, so "Status" is refused; a null name finds no entry in a HashMap and is
        // refused the same way.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // Unlike getColumnName, which throws an unchecked exception for a bad id, an unknown
            // name raises a checked exception that callers must declare or handle.
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
