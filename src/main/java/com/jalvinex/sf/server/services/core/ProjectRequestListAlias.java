/*
 * Maps the eight column names of a project request list to integer ids and back, so that list code
 * can address a column by either form. The constants define the names and the ids. The static
 * block loads both directions into one shared map when the class initializes. getColumnName and
 * getColumnId look entries up and throw on anything that was not loaded, and getNextColumnId
 * reports the first id past the defined ones.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ProjectRequestList. Ids follow ProjectRequestRow.getColumnDataById.
 */
public class ProjectRequestListAlias
{

    /**
     * One raw map holds both directions: String keys map to Integer ids and Integer keys map back
     * to names, for example "title" to 1 and 1 to "title". A String never equals an Integer, so
     * the two kinds of key cannot collide.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String HOME_PAGE = "homePage";
    public static final String CREATED_BY_USERNAME = "createdByUsername";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String CREATED_DATE = "createdDate";
    public static final String PRESERVE_HTML_HEAD = "preserveHtmlHead";

    /**
     * Ids run from this base without gaps, 0 through 7, in the same order as the name constants.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_TITLE = smBaseFieldId + 1;
    protected static final int i_DESCRIPTION = smBaseFieldId + 2;
    protected static final int i_HOME_PAGE = smBaseFieldId + 3;
    protected static final int i_CREATED_BY_USERNAME = smBaseFieldId + 4;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 5;
    protected static final int i_CREATED_DATE = smBaseFieldId + 6;
    protected static final int i_PRESERVE_HTML_HEAD = smBaseFieldId + 7;

    /**
     * Each column gets two puts, one per direction; a new column needs both, or lookup fails for
     * it in the missing direction.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( HOME_PAGE, new Integer( i_HOME_PAGE ) );
        smFieldMap.put( new Integer( i_HOME_PAGE ), HOME_PAGE );
        smFieldMap.put( CREATED_BY_USERNAME, new Integer( i_CREATED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USERNAME ), CREATED_BY_USERNAME );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( CREATED_DATE, new Integer( i_CREATED_DATE ) );
        smFieldMap.put( new Integer( i_CREATED_DATE ), CREATED_DATE );
        smFieldMap.put( PRESERVE_HTML_HEAD, new Integer( i_PRESERVE_HTML_HEAD ) );
        smFieldMap.put( new Integer( i_PRESERVE_HTML_HEAD ), PRESERVE_HTML_HEAD );
    }

    /**
     * Base plus the column count: 0 + 8 = 8, one past i_PRESERVE_HTML_HEAD. The value is a
     * literal, so it must be raised by hand when a column is added.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 8;
    }

    protected static String getColumnName( int argColId )
    {
        // An id outside 0..7, such as 8, finds no entry and is refused with
        // IllegalArgumentException "columnId: 8".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Names match exactly and by case, so "Title" fails; a null name also finds nothing and
        // raises InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
