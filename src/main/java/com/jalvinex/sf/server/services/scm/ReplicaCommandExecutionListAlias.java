/*
 * Maps each column of a replica command execution list between its string name and an integer id,
 * in both directions. The i_ ids are offsets from smBaseFieldId. The static block registers all
 * thirteen name-id pairs in one shared map when the class loads, and getColumnId and getColumnName
 * read that map. ReplicaCommandExecutionList uses these ids to place each value of a raw column
 * array and delegates its own lookups here.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ReplicaCommandExecutionList. Ids follow ReplicaCommandExecutionRow.getColumnDataById.
 */
public class ReplicaCommandExecutionListAlias
{

    /**
     * One raw map serves both directions: String keys give Integer ids and Integer keys give
     * names, and the two key types never collide.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String COMMAND = "command";
    public static final String REPLICA_SERVER_ID = "replicaServerId";
    public static final String REPOSITORY_ID = "repositoryId";
    public static final String REPOSITORY_TITLE = "repositoryTitle";
    public static final String RESPOSITORY_NAME = "respositoryName";
    public static final String PARAMETERS = "parameters";
    public static final String COMMIT_ID = "commitId";
    public static final String REVISION = "revision";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String STATE = "state";
    public static final String RESULT = "result";

    /**
     * Ids run from smBaseFieldId to smBaseFieldId + 12 without gaps. Each must stay unique, since
     * a second put under the same Integer key would replace the earlier name.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_COMMAND = smBaseFieldId + 1;
    protected static final int i_REPLICA_SERVER_ID = smBaseFieldId + 2;
    protected static final int i_REPOSITORY_ID = smBaseFieldId + 3;
    protected static final int i_REPOSITORY_TITLE = smBaseFieldId + 4;
    protected static final int i_RESPOSITORY_NAME = smBaseFieldId + 5;
    protected static final int i_PARAMETERS = smBaseFieldId + 6;
    protected static final int i_COMMIT_ID = smBaseFieldId + 7;
    protected static final int i_REVISION = smBaseFieldId + 8;
    protected static final int i_CREATED_AT = smBaseFieldId + 9;
    protected static final int i_UPDATED_AT = smBaseFieldId + 10;
    protected static final int i_STATE = smBaseFieldId + 11;
    protected static final int i_RESULT = smBaseFieldId + 12;

    /**
     * Every column needs both puts; leaving one out makes that direction of lookup fail for the
     * column.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( COMMAND, new Integer( i_COMMAND ) );
        smFieldMap.put( new Integer( i_COMMAND ), COMMAND );
        smFieldMap.put( REPLICA_SERVER_ID, new Integer( i_REPLICA_SERVER_ID ) );
        smFieldMap.put( new Integer( i_REPLICA_SERVER_ID ), REPLICA_SERVER_ID );
        smFieldMap.put( REPOSITORY_ID, new Integer( i_REPOSITORY_ID ) );
        smFieldMap.put( new Integer( i_REPOSITORY_ID ), REPOSITORY_ID );
        smFieldMap.put( REPOSITORY_TITLE, new Integer( i_REPOSITORY_TITLE ) );
        smFieldMap.put( new Integer( i_REPOSITORY_TITLE ), REPOSITORY_TITLE );
        smFieldMap.put( RESPOSITORY_NAME, new Integer( i_RESPOSITORY_NAME ) );
        smFieldMap.put( new Integer( i_RESPOSITORY_NAME ), RESPOSITORY_NAME );
        smFieldMap.put( PARAMETERS, new Integer( i_PARAMETERS ) );
        smFieldMap.put( new Integer( i_PARAMETERS ), PARAMETERS );
        smFieldMap.put( COMMIT_ID, new Integer( i_COMMIT_ID ) );
        smFieldMap.put( new Integer( i_COMMIT_ID ), COMMIT_ID );
        smFieldMap.put( REVISION, new Integer( i_REVISION ) );
        smFieldMap.put( new Integer( i_REVISION ), REVISION );
        smFieldMap.put( CREATED_AT, new Integer( i_CREATED_AT ) );
        smFieldMap.put( new Integer( i_CREATED_AT ), CREATED_AT );
        smFieldMap.put( UPDATED_AT, new Integer( i_UPDATED_AT ) );
        smFieldMap.put( new Integer( i_UPDATED_AT ), UPDATED_AT );
        smFieldMap.put( STATE, new Integer( i_STATE ) );
        smFieldMap.put( new Integer( i_STATE ), STATE );
        smFieldMap.put( RESULT, new Integer( i_RESULT ) );
        smFieldMap.put( new Integer( i_RESULT ), RESULT );
    }

    /**
     * Returns one past the last id, RESULT at 12, so 13 with a base of 0.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 13;
    }

    /**
     * For example, 8 yields "revision"; an unregistered id throws IllegalArgumentException.
     */
    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    /**
     * For example, "state" yields 11. Names must match exactly, and a null or unknown name throws
     * InvalidColumnNameException.
     */
    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
