/*
 * Maps the four column names of an operation-cluster list to integer ids and back through one
 * static map holding both directions. Ids run upward from smBaseFieldId, and getNextColumnId
 * reports the first id past them, so a subclass can number its own columns after these. An unknown
 * id makes getColumnName throw IllegalArgumentException, while an unknown name makes getColumnId
 * throw InvalidColumnNameException.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of OperationClusterList. Ids follow OperationClusterRow.getColumnDataById.
 */
public class OperationClusterListAlias
{

    /**
     * Keys are both names (String) and ids (Integer), so one get serves either lookup, and a name
     * key can never match an id key because their types differ.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String CLUSTER_NAME = "clusterName";
    public static final String RESOURCE_VALUE = "resourceValue";
    public static final String ROLE_ID = "roleId";
    public static final String ROLE_TITLE = "roleTitle";

    protected static final int smBaseFieldId = 0;
    protected static final int i_CLUSTER_NAME = smBaseFieldId + 0;
    protected static final int i_RESOURCE_VALUE = smBaseFieldId + 1;
    protected static final int i_ROLE_ID = smBaseFieldId + 2;
    protected static final int i_ROLE_TITLE = smBaseFieldId + 3;

    /**
     * Each column is put in twice, name to id and id to name; a column added with only one entry
     * would be found by one lookup and rejected by the other.
     */
    static
    {
        smFieldMap.put( CLUSTER_NAME, new Integer( i_CLUSTER_NAME ) );
        smFieldMap.put( new Integer( i_CLUSTER_NAME ), CLUSTER_NAME );
        smFieldMap.put( RESOURCE_VALUE, new Integer( i_RESOURCE_VALUE ) );
        smFieldMap.put( new Integer( i_RESOURCE_VALUE ), RESOURCE_VALUE );
        smFieldMap.put( ROLE_ID, new Integer( i_ROLE_ID ) );
        smFieldMap.put( new Integer( i_ROLE_ID ), ROLE_ID );
        smFieldMap.put( ROLE_TITLE, new Integer( i_ROLE_TITLE ) );
        smFieldMap.put( new Integer( i_ROLE_TITLE ), ROLE_TITLE );
    }

    /**
     * Returns 4, one past i_ROLE_TITLE; a new column must raise this offset too, or a subclass
     * numbering from it would reuse an id.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 4;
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

    /**
     * Unlike getColumnName, an unknown name here raises the checked InvalidColumnNameException, so
     * callers must handle it.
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
