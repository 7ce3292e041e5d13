/*
 * Maps the eleven TestList columns both ways, from name to integer id and from id to name, in one
 * static map filled once when the class loads. getColumnName and getColumnId read that map and
 * throw on an unknown key. getNextColumnId gives the first id after the last column (11), so a
 * subclass can number further columns.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TestList. Ids follow TestRow.getColumnDataById.
 */
public class TestListAlias
{

    /**
     * Holds both directions in one raw map: String keys give Integer ids and Integer keys give
     * names. Because the key types differ, a name never collides with an id. The map is written
     * only by the static block and is read-only afterwards.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String MODULE = "module";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String TEST_CLASS_NAME = "testClassName";
    public static final String TYPE = "type";
    public static final String IMPLEMENTED = "implemented";
    public static final String STATUS = "status";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String ELAPSED_TIME = "elapsedTime";

    /**
     * Each id is this base plus a fixed offset, so changing the base moves all ids and
     * getNextColumnId together.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_MODULE = smBaseFieldId + 0;
    protected static final int i_NAME = smBaseFieldId + 1;
    protected static final int i_TITLE = smBaseFieldId + 2;
    protected static final int i_URL = smBaseFieldId + 3;
    protected static final int i_TEST_CLASS_NAME = smBaseFieldId + 4;
    protected static final int i_TYPE = smBaseFieldId + 5;
    protected static final int i_IMPLEMENTED = smBaseFieldId + 6;
    protected static final int i_STATUS = smBaseFieldId + 7;
    protected static final int i_START_TIME = smBaseFieldId + 8;
    protected static final int i_END_TIME = smBaseFieldId + 9;
    protected static final int i_ELAPSED_TIME = smBaseFieldId + 10;

    /**
     * Each column is put twice, name to id and id to name. Adding a column needs both puts or one
     * lookup direction fails.
     */
    static
    {
        smFieldMap.put( MODULE, new Integer( i_MODULE ) );
        smFieldMap.put( new Integer( i_MODULE ), MODULE );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( URL, new Integer( i_URL ) );
        smFieldMap.put( new Integer( i_URL ), URL );
        smFieldMap.put( TEST_CLASS_NAME, new Integer( i_TEST_CLASS_NAME ) );
        smFieldMap.put( new Integer( i_TEST_CLASS_NAME ), TEST_CLASS_NAME );
        smFieldMap.put( TYPE, new Integer( i_TYPE ) );
        smFieldMap.put( new Integer( i_TYPE ), TYPE );
        smFieldMap.put( IMPLEMENTED, new Integer( i_IMPLEMENTED ) );
        smFieldMap.put( new Integer( i_IMPLEMENTED ), IMPLEMENTED );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( START_TIME, new Integer( i_START_TIME ) );
        smFieldMap.put( new Integer( i_START_TIME ), START_TIME );
        smFieldMap.put( END_TIME, new Integer( i_END_TIME ) );
        smFieldMap.put( new Integer( i_END_TIME ), END_TIME );
        smFieldMap.put( ELAPSED_TIME, new Integer( i_ELAPSED_TIME ) );
        smFieldMap.put( new Integer( i_ELAPSED_TIME ), ELAPSED_TIME );
    }

    protected static int getNextColumnId()
    {
        // 11 is one past i_ELAPSED_TIME (10). A column added here must raise this, or a subclass
        // would reuse an id.
        return smBaseFieldId + 11;
    }

    protected static String getColumnName( int argColId )
    {
        // A new Integer equals the stored key by value, so getColumnName(3) finds "url".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // An id with no name, such as 11, ends here.
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The match is exact and case-sensitive: "status" gives 7, but "Status" or a null name
        // finds nothing and throws.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
