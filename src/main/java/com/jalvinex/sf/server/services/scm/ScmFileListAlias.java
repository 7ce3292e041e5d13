/*
 * Keeps the ten column names of the SCM file list and their ids 0 to 9 in one static two-way map.
 * ScmFileList uses it to turn names into the ids its addRow branches on, and back. The map is
 * filled once in the static block and only read afterwards. Unknown ids are refused with
 * IllegalArgumentException and unknown names with InvalidColumnNameException.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ScmFileList. Ids follow ScmFileRow.getColumnDataById.
 */
public class ScmFileListAlias
{

    /**
     * String keys give ids and Integer keys give names; since the key types differ, both
     * directions share one map without overwriting each other.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String VERSION_ID = "versionId";
    public static final String FILENAME = "filename";
    public static final String VERSION = "version";
    public static final String STATUS = "status";
    public static final String REF_FILENAME = "refFilename";
    public static final String REF_VERSION = "refVersion";
    public static final String COMMIT_ID = "commitId";
    public static final String REPOSITORY_ID = "repositoryId";
    public static final String REPOSITORY_TITLE = "repositoryTitle";

    /**
     * A literal 0 base keeps each i_ id a compile-time constant; the ids follow the order of the
     * name constants above, from 0 to 9.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_VERSION_ID = smBaseFieldId + 1;
    protected static final int i_FILENAME = smBaseFieldId + 2;
    protected static final int i_VERSION = smBaseFieldId + 3;
    protected static final int i_STATUS = smBaseFieldId + 4;
    protected static final int i_REF_FILENAME = smBaseFieldId + 5;
    protected static final int i_REF_VERSION = smBaseFieldId + 6;
    protected static final int i_COMMIT_ID = smBaseFieldId + 7;
    protected static final int i_REPOSITORY_ID = smBaseFieldId + 8;
    protected static final int i_REPOSITORY_TITLE = smBaseFieldId + 9;

    static
    {
        // Both directions are stored for each column; for example, "commitId" maps to 7 and 7 maps
        // back to "commitId".
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( VERSION_ID, new Integer( i_VERSION_ID ) );
        smFieldMap.put( new Integer( i_VERSION_ID ), VERSION_ID );
        smFieldMap.put( FILENAME, new Integer( i_FILENAME ) );
        smFieldMap.put( new Integer( i_FILENAME ), FILENAME );
        smFieldMap.put( VERSION, new Integer( i_VERSION ) );
        smFieldMap.put( new Integer( i_VERSION ), VERSION );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( REF_FILENAME, new Integer( i_REF_FILENAME ) );
        smFieldMap.put( new Integer( i_REF_FILENAME ), REF_FILENAME );
        smFieldMap.put( REF_VERSION, new Integer( i_REF_VERSION ) );
        smFieldMap.put( new Integer( i_REF_VERSION ), REF_VERSION );
        smFieldMap.put( COMMIT_ID, new Integer( i_COMMIT_ID ) );
        smFieldMap.put( new Integer( i_COMMIT_ID ), COMMIT_ID );
        smFieldMap.put( REPOSITORY_ID, new Integer( i_REPOSITORY_ID ) );
        smFieldMap.put( new Integer( i_REPOSITORY_ID ), REPOSITORY_ID );
        smFieldMap.put( REPOSITORY_TITLE, new Integer( i_REPOSITORY_TITLE ) );
        smFieldMap.put( new Integer( i_REPOSITORY_TITLE ), REPOSITORY_TITLE );
    }

    protected static int getNextColumnId()
    {
        // 10 is one past i_REPOSITORY_TITLE, the highest id in use.
        return smBaseFieldId + 10;
    }

    protected static String getColumnName( int argColId )
    {
        // Lookup relies on Integer value equality: 5 gives "refFilename", while 10 has no entry.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Exact, case-sensitive match: "repositoryTitle" gives 9, while a null or misspelled name
        // finds nothing.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
