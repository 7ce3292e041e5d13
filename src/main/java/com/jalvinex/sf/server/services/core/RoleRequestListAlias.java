/*
 * Maps the fourteen column names of a role request list to integer ids 0 through 13 and back. The
 * id constants are the values RoleRequestList.addRow branches on to pick a setter. The static
 * block fills one shared map so that getColumnName and getColumnId can translate in either
 * direction. A lookup of an unknown key throws instead of returning a default, and getNextColumnId
 * gives the first id past the defined range.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RoleRequestList. Ids follow RoleRequestRow.getColumnDataById.
 */
public class RoleRequestListAlias
{

    /**
     * Both directions share this raw map: String keys hold Integer ids and Integer keys hold
     * names, for example "status" to 13 and 13 to "status". The two key types are never equal to
     * each other, so the entries cannot overwrite one another.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String ROLE_ID = "roleId";
    public static final String ROLE_TITLE = "roleTitle";
    public static final String ROLE_TYPE = "roleType";
    public static final String PROJECT_ID = "projectId";
    public static final String PROJET_PATH = "projetPath";
    public static final String PROJET_TITLE = "projetTitle";
    public static final String CREATED_BY_USERNAME = "createdByUsername";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String CREATED_DATE = "createdDate";
    public static final String LAST_MODIFIED_DATE = "lastModifiedDate";
    public static final String LAST_MODIFIED_USERNAME = "lastModifiedUsername";
    public static final String LAST_MODIFIED_USER_FULL_NAME = "lastModifiedUserFullName";
    public static final String STATUS = "status";

    /**
     * Ids follow the order of the name constants without gaps. RoleRequestList.addRow compares
     * against these values, so renumbering one changes which setter a value reaches.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_ROLE_ID = smBaseFieldId + 1;
    protected static final int i_ROLE_TITLE = smBaseFieldId + 2;
    protected static final int i_ROLE_TYPE = smBaseFieldId + 3;
    protected static final int i_PROJECT_ID = smBaseFieldId + 4;
    protected static final int i_PROJET_PATH = smBaseFieldId + 5;
    protected static final int i_PROJET_TITLE = smBaseFieldId + 6;
    protected static final int i_CREATED_BY_USERNAME = smBaseFieldId + 7;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 8;
    protected static final int i_CREATED_DATE = smBaseFieldId + 9;
    protected static final int i_LAST_MODIFIED_DATE = smBaseFieldId + 10;
    protected static final int i_LAST_MODIFIED_USERNAME = smBaseFieldId + 11;
    protected static final int i_LAST_MODIFIED_USER_FULL_NAME = smBaseFieldId + 12;
    protected static final int i_STATUS = smBaseFieldId + 13;

    /**
     * Runs once at class initialization, after the map field above is set up. Each column needs
     * both its name-to-id put and its id-to-name put, or lookup in one direction fails for that
     * column.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( ROLE_ID, new Integer( i_ROLE_ID ) );
        smFieldMap.put( new Integer( i_ROLE_ID ), ROLE_ID );
        smFieldMap.put( ROLE_TITLE, new Integer( i_ROLE_TITLE ) );
        smFieldMap.put( new Integer( i_ROLE_TITLE ), ROLE_TITLE );
        smFieldMap.put( ROLE_TYPE, new Integer( i_ROLE_TYPE ) );
        smFieldMap.put( new Integer( i_ROLE_TYPE ), ROLE_TYPE );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( PROJET_PATH, new Integer( i_PROJET_PATH ) );
        smFieldMap.put( new Integer( i_PROJET_PATH ), PROJET_PATH );
        smFieldMap.put( PROJET_TITLE, new Integer( i_PROJET_TITLE ) );
        smFieldMap.put( new Integer( i_PROJET_TITLE ), PROJET_TITLE );
        smFieldMap.put( CREATED_BY_USERNAME, new Integer( i_CREATED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USERNAME ), CREATED_BY_USERNAME );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( CREATED_DATE, new Integer( i_CREATED_DATE ) );
        smFieldMap.put( new Integer( i_CREATED_DATE ), CREATED_DATE );
        smFieldMap.put( LAST_MODIFIED_DATE, new Integer( i_LAST_MODIFIED_DATE ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_DATE ), LAST_MODIFIED_DATE );
        smFieldMap.put( LAST_MODIFIED_USERNAME, new Integer( i_LAST_MODIFIED_USERNAME ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_USERNAME ), LAST_MODIFIED_USERNAME );
        smFieldMap.put( LAST_MODIFIED_USER_FULL_NAME, new Integer( i_LAST_MODIFIED_USER_FULL_NAME ) );
        smFieldMap.put( new Integer( i_LAST_MODIFIED_USER_FULL_NAME ), LAST_MODIFIED_USER_FULL_NAME );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
    }

    /**
     * 0 + 14 = 14, one past i_STATUS; the value is a literal, so it must be raised by hand when a
     * column is added.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 14;
    }

    protected static String getColumnName( int argColId )
    {
        // The int is boxed to match the Integer keys; an id such as 14 or -1 finds no entry and is
        // refused with IllegalArgumentException "columnId: 14".
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Names match exactly and by case, so "RoleId" fails, and a null name also finds nothing
        // and raises InvalidColumnNameException. Only String keys hold Integer values, so the cast
        // cannot fail for any name.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
