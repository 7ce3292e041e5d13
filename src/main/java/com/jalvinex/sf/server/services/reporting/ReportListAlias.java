/*
 * Numbers ten report-list columns from 0 to 9 and converts between ids and names. Each name
 * constant is paired with one id, and one static map filled during class initialization holds both
 * directions: each name string is a key to its boxed id and each boxed id a key back to its name.
 * Because a String key never equals an Integer key, the two directions cannot overwrite each
 * other.
 */
package com.jalvinex.sf.server.services.reporting;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ReportList. Ids follow ReportRow.getColumnDataById.
 */
public class ReportListAlias
{

    /**
     * Only the static block writes to this map; afterwards the two lookup methods only read it.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT_ID = "projectId";
    public static final String NAME = "name";
    public static final String FOLDER_PATH_STRING = "folderPathString";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String DESCRIPTION = "description";
    public static final String REPORT_TYPE = "reportType";
    public static final String TITLE = "title";
    public static final String CREATED_BY = "createdBy";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_ID = smBaseFieldId + 1;
    protected static final int i_NAME = smBaseFieldId + 2;
    protected static final int i_FOLDER_PATH_STRING = smBaseFieldId + 3;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 4;
    protected static final int i_DESCRIPTION = smBaseFieldId + 5;
    protected static final int i_REPORT_TYPE = smBaseFieldId + 6;
    protected static final int i_TITLE = smBaseFieldId + 7;
    protected static final int i_CREATED_BY = smBaseFieldId + 8;
    /**
     * The highest id; getNextColumnId returns one above it.
     */
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 9;

    static
    {
        // Dropping either put for a column breaks just one direction: without the first,
        // getColumnId throws for that name; without the second, getColumnName throws for that id.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( FOLDER_PATH_STRING, new Integer( i_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH_STRING ), FOLDER_PATH_STRING );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( REPORT_TYPE, new Integer( i_REPORT_TYPE ) );
        smFieldMap.put( new Integer( i_REPORT_TYPE ), REPORT_TYPE );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
    }

    protected static int getNextColumnId()
    {
        // Returns 10, one past i_CREATED_BY_FULL_NAME (9), so a column numbered from here does not
        // reuse an id defined above.
        return smBaseFieldId + 10;
    }

    protected static String getColumnName( int argColId )
    {
        // Example: 4 gives "projectPathString"; 10 throws IllegalArgumentException with "columnId:
        // 10".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Example: "createdByFullName" gives 9; the match is exact, so "createdByFullname" throws
        // InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
