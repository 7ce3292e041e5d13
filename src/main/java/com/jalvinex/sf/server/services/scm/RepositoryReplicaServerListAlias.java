/*
 * Keeps a two-way table between the thirteen column names of the replica-server list and their
 * integer ids 0 to 12, so callers can turn a name into the id that
 * RepositoryReplicaServerRow.getColumnDataById switches on, and back again. Both directions share
 * one static map that is filled once during class initialization. The lookups throw on anything
 * not in the map, and getNextColumnId reports the first id not in use.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RepositoryReplicaServerList. Ids follow RepositoryReplicaServerRow.getColumnDataById.
 */
public class RepositoryReplicaServerListAlias
{

    /**
     * Holds both directions at once: String keys map to Integer ids and Integer keys map back to
     * names. A String key never equals an Integer key, so the two halves cannot overwrite one
     * another. The map is private and is only read by the methods below after the static block
     * fills it.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String ADAPTER_NAME = "adapterName";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String HOSTNAME = "hostname";
    public static final String MANAGED_BY_USERNAME = "managedByUsername";
    public static final String MANAGED_BY_FULL_NAME = "managedByFullName";
    public static final String STATUS = "status";
    public static final String SSL = "ssl";
    public static final String PORT = "port";
    public static final String CONTEXT_PATH = "contextPath";
    public static final String HEALTH = "health";
    public static final String INITIALIZED = "initialized";

    /**
     * Ids are built as base plus offset. With a literal 0 base, every i_ constant stays a
     * compile-time constant, which the case labels in RepositoryReplicaServerRow.getColumnDataById
     * need.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_ADAPTER_NAME = smBaseFieldId + 1;
    protected static final int i_NAME = smBaseFieldId + 2;
    protected static final int i_DESCRIPTION = smBaseFieldId + 3;
    protected static final int i_HOSTNAME = smBaseFieldId + 4;
    protected static final int i_MANAGED_BY_USERNAME = smBaseFieldId + 5;
    protected static final int i_MANAGED_BY_FULL_NAME = smBaseFieldId + 6;
    protected static final int i_STATUS = smBaseFieldId + 7;
    protected static final int i_SSL = smBaseFieldId + 8;
    protected static final int i_PORT = smBaseFieldId + 9;
    protected static final int i_CONTEXT_PATH = smBaseFieldId + 10;
    protected static final int i_HEALTH = smBaseFieldId + 11;
    protected static final int i_INITIALIZED = smBaseFieldId + 12;

    static
    {
        // Each column is entered twice, name to id and id to name. A column entered in only one
        // direction would be found by getColumnId but not by getColumnName, or the reverse.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( ADAPTER_NAME, new Integer( i_ADAPTER_NAME ) );
        smFieldMap.put( new Integer( i_ADAPTER_NAME ), ADAPTER_NAME );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( HOSTNAME, new Integer( i_HOSTNAME ) );
        smFieldMap.put( new Integer( i_HOSTNAME ), HOSTNAME );
        smFieldMap.put( MANAGED_BY_USERNAME, new Integer( i_MANAGED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_MANAGED_BY_USERNAME ), MANAGED_BY_USERNAME );
        smFieldMap.put( MANAGED_BY_FULL_NAME, new Integer( i_MANAGED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_MANAGED_BY_FULL_NAME ), MANAGED_BY_FULL_NAME );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( SSL, new Integer( i_SSL ) );
        smFieldMap.put( new Integer( i_SSL ), SSL );
        smFieldMap.put( PORT, new Integer( i_PORT ) );
        smFieldMap.put( new Integer( i_PORT ), PORT );
        smFieldMap.put( CONTEXT_PATH, new Integer( i_CONTEXT_PATH ) );
        smFieldMap.put( new Integer( i_CONTEXT_PATH ), CONTEXT_PATH );
        smFieldMap.put( HEALTH, new Integer( i_HEALTH ) );
        smFieldMap.put( new Integer( i_HEALTH ), HEALTH );
        smFieldMap.put( INITIALIZED, new Integer( i_INITIALIZED ) );
        smFieldMap.put( new Integer( i_INITIALIZED ), INITIALIZED );
    }

    protected static int getNextColumnId()
    {
        // One past the highest id in use: the last column, initialized, has id 12, so 13 is
        // returned.
        return smBaseFieldId + 13;
    }

    protected static String getColumnName( int argColId )
    {
        // A newly boxed Integer finds the stored entry because Integer keys match by value. For
        // example, 9 yields "port", while 13 or -1 has no entry and is refused.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Lookup is by exact, case-sensitive string: "hostname" gives 4, while "Hostname" or a
        // null name finds nothing and raises InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
