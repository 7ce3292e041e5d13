/*
 * Maps the eight column names of a replica server list to integer ids 0 to 7 and back, using one
 * static HashMap filled once in a static initializer. getColumnName and getColumnId read that map
 * and throw for anything unknown, and getNextColumnId gives the first id free for columns defined
 * after these.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ReplicaServerList. Ids follow ReplicaServerRow.getColumnDataById.
 */
public class ReplicaServerListAlias
{

    /**
     * One map holds both directions, String name to Integer id and Integer id to String name; the
     * two key types never collide because a String never equals an Integer. It is declared before
     * the static block, which runs in textual order and fills it.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String APPROVAL_STATE = "approvalState";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String HOST = "host";
    public static final String MASTER_EXTERNAL_SYSTEM_ID = "masterExternalSystemId";
    public static final String MANAGED_BY_USER_ID = "managedByUserId";
    public static final String DATE_LAST_CONTACT = "dateLastContact";

    /**
     * With a base of 0, every id below is a compile-time constant and can serve as a switch case
     * label.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_APPROVAL_STATE = smBaseFieldId + 1;
    protected static final int i_NAME = smBaseFieldId + 2;
    protected static final int i_DESCRIPTION = smBaseFieldId + 3;
    protected static final int i_HOST = smBaseFieldId + 4;
    protected static final int i_MASTER_EXTERNAL_SYSTEM_ID = smBaseFieldId + 5;
    protected static final int i_MANAGED_BY_USER_ID = smBaseFieldId + 6;
    protected static final int i_DATE_LAST_CONTACT = smBaseFieldId + 7;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( APPROVAL_STATE, new Integer( i_APPROVAL_STATE ) );
        smFieldMap.put( new Integer( i_APPROVAL_STATE ), APPROVAL_STATE );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( HOST, new Integer( i_HOST ) );
        smFieldMap.put( new Integer( i_HOST ), HOST );
        smFieldMap.put( MASTER_EXTERNAL_SYSTEM_ID, new Integer( i_MASTER_EXTERNAL_SYSTEM_ID ) );
        smFieldMap.put( new Integer( i_MASTER_EXTERNAL_SYSTEM_ID ), MASTER_EXTERNAL_SYSTEM_ID );
        smFieldMap.put( MANAGED_BY_USER_ID, new Integer( i_MANAGED_BY_USER_ID ) );
        smFieldMap.put( new Integer( i_MANAGED_BY_USER_ID ), MANAGED_BY_USER_ID );
        smFieldMap.put( DATE_LAST_CONTACT, new Integer( i_DATE_LAST_CONTACT ) );
        smFieldMap.put( new Integer( i_DATE_LAST_CONTACT ), DATE_LAST_CONTACT );
    }

    /**
     * One past the last id: ids run from 0 to 7, so this returns 0 + 8 = 8; adding a column means
     * raising it too.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 8;
    }

    /**
     * Looks up the boxed id; an id outside 0 to 7, such as 8, finds no entry and throws
     * IllegalArgumentException naming it.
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
     * Names are matched exactly and case-sensitively by the HashMap; an unknown name throws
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
