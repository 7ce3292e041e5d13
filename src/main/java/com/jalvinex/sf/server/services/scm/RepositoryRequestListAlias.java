/*
 * Maps the twelve column names of the repository request list to ids 0 to 11 and back; these are
 * the ids that RepositoryRequestList.addRow branches on when filling rows. A single static map
 * holds both directions and is filled during class initialization. getColumnName refuses an
 * unknown id with IllegalArgumentException, getColumnId refuses an unknown name with
 * InvalidColumnNameException, and getNextColumnId gives the first id not in use.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RepositoryRequestList. Ids follow RepositoryRequestRow.getColumnDataById.
 */
public class RepositoryRequestListAlias
{

    /**
     * Name-to-id and id-to-name entries share this map; String and Integer keys never compare
     * equal, so the two halves stay apart.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT = "project";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String PATH = "path";
    public static final String SYSTEM = "system";
    public static final String SYSTEM_TITLE = "systemTitle";
    public static final String COMMENT = "comment";
    public static final String CREATED_BY_USERNAME = "createdByUsername";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String CREATED_DATE = "createdDate";

    /**
     * The i_ ids run 0 to 11 in the same order as the name constants above. With the base a
     * literal 0, each one stays a compile-time constant.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT = smBaseFieldId + 1;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 2;
    protected static final int i_NAME = smBaseFieldId + 3;
    protected static final int i_TITLE = smBaseFieldId + 4;
    protected static final int i_PATH = smBaseFieldId + 5;
    protected static final int i_SYSTEM = smBaseFieldId + 6;
    protected static final int i_SYSTEM_TITLE = smBaseFieldId + 7;
    protected static final int i_COMMENT = smBaseFieldId + 8;
    protected static final int i_CREATED_BY_USERNAME = smBaseFieldId + 9;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 10;
    protected static final int i_CREATED_DATE = smBaseFieldId + 11;

    static
    {
        // Every column is registered in both directions; for example, "createdDate" maps to 11 and
        // 11 maps back to "createdDate".
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT, new Integer( i_PROJECT ) );
        smFieldMap.put( new Integer( i_PROJECT ), PROJECT );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( PATH, new Integer( i_PATH ) );
        smFieldMap.put( new Integer( i_PATH ), PATH );
        smFieldMap.put( SYSTEM, new Integer( i_SYSTEM ) );
        smFieldMap.put( new Integer( i_SYSTEM ), SYSTEM );
        smFieldMap.put( SYSTEM_TITLE, new Integer( i_SYSTEM_TITLE ) );
        smFieldMap.put( new Integer( i_SYSTEM_TITLE ), SYSTEM_TITLE );
        smFieldMap.put( COMMENT, new Integer( i_COMMENT ) );
        smFieldMap.put( new Integer( i_COMMENT ), COMMENT );
        smFieldMap.put( CREATED_BY_USERNAME, new Integer( i_CREATED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USERNAME ), CREATED_BY_USERNAME );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( CREATED_DATE, new Integer( i_CREATED_DATE ) );
        smFieldMap.put( new Integer( i_CREATED_DATE ), CREATED_DATE );
    }

    protected static int getNextColumnId()
    {
        // The hard-coded 12 is one past i_CREATED_DATE, so a column added at id 12 would also need
        // this value raised.
        return smBaseFieldId + 12;
    }

    protected static String getColumnName( int argColId )
    {
        // Integer keys match by value, so a newly boxed id finds its entry: 8 gives "comment",
        // while 12 has no entry and is refused.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Matching is exact and case-sensitive: "projectTitle" gives 2, while "projecttitle" or
        // null finds nothing.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
