/*
 * Maps the three columns of a replica repository list between their string names and ids 0 to 2,
 * in both directions. The static block fills one shared map when the class loads; getColumnId
 * reads it by name and getColumnName reads it by id.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ReplicaRepositoryList. Ids follow ReplicaRepositoryRow.getColumnDataById.
 */
public class ReplicaRepositoryListAlias
{

    /**
     * String keys give Integer ids and Integer keys give names in this one map.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String REPLICA_ID = "replicaId";
    public static final String REPOSITORY_ID = "repositoryId";
    public static final String STATUS = "status";

    protected static final int smBaseFieldId = 0;
    protected static final int i_REPLICA_ID = smBaseFieldId + 0;
    protected static final int i_REPOSITORY_ID = smBaseFieldId + 1;
    protected static final int i_STATUS = smBaseFieldId + 2;

    static
    {
        smFieldMap.put( REPLICA_ID, new Integer( i_REPLICA_ID ) );
        smFieldMap.put( new Integer( i_REPLICA_ID ), REPLICA_ID );
        smFieldMap.put( REPOSITORY_ID, new Integer( i_REPOSITORY_ID ) );
        smFieldMap.put( new Integer( i_REPOSITORY_ID ), REPOSITORY_ID );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
    }

    /**
     * Returns one past the last id, STATUS at 2, so 3 with a base of 0.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 3;
    }

    /**
     * For example, 1 yields "repositoryId"; an unregistered id throws IllegalArgumentException.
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
     * For example, "status" yields 2; a null or unknown name throws InvalidColumnNameException.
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
