/*
 * Keeps the fixed registry of user list columns: a name constant and an int id for each of 22
 * columns, ids 0 through 21 in declaration order. One static map holds both directions, name to
 * boxed id and id to name, so getColumnId and getColumnName are single lookups that throw for
 * anything unknown. getNextColumnId gives the first id past this range, which
 * DetailedUserListAlias uses as its base so its ids stay clear of these. Adding a column takes a
 * name, the next id, both map entries and a higher next id, kept in step.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of UserList. Ids follow UserRow.getColumnDataById.
 */
public class UserListAlias
{

    /**
     * Written only by the static block below; String keys and Integer keys never equal each other,
     * so the two directions share one map without clashing.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * These strings are the column names that lookups take and the alias names getBaseQuery uses.
     */
    public static final String SURROGATE_ID = "surrogateId";
    public static final String ID = "id";
    public static final String USERNAME = "username";
    public static final String EMAIL = "email";
    public static final String ALTERNATE_EMAIL1 = "alternateEmail1";
    public static final String ALTERNATE_EMAIL2 = "alternateEmail2";
    public static final String ALTERNATE_EMAIL3 = "alternateEmail3";
    public static final String DATE_CREATED = "dateCreated";
    public static final String FULL_NAME = "fullName";
    public static final String COMPANY_NAME = "companyName";
    public static final String IS_SUPER_USER = "isSuperUser";
    public static final String IS_RESTRICTED_USER = "isRestrictedUser";
    public static final String STATUS = "status";
    public static final String IS_EULA_ACCEPTED = "isEulaAccepted";
    public static final String VERSION = "version";
    public static final String LOCALE = "locale";
    public static final String TIME_ZONE = "timeZone";
    public static final String PASSWORD = "password";
    public static final String PASSWORD_LAST_CHANGE_DATE = "passwordLastChangeDate";
    public static final String LICENSE_TYPE = "licenseType";
    public static final String LAST_LOGIN = "lastLogin";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Ids are offsets from this base, which is 0 here, so each id equals its position in the list
     * below.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_SURROGATE_ID = smBaseFieldId + 0;
    protected static final int i_ID = smBaseFieldId + 1;
    protected static final int i_USERNAME = smBaseFieldId + 2;
    protected static final int i_EMAIL = smBaseFieldId + 3;
    protected static final int i_ALTERNATE_EMAIL1 = smBaseFieldId + 4;
    protected static final int i_ALTERNATE_EMAIL2 = smBaseFieldId + 5;
    protected static final int i_ALTERNATE_EMAIL3 = smBaseFieldId + 6;
    protected static final int i_DATE_CREATED = smBaseFieldId + 7;
    protected static final int i_FULL_NAME = smBaseFieldId + 8;
    protected static final int i_COMPANY_NAME = smBaseFieldId + 9;
    protected static final int i_IS_SUPER_USER = smBaseFieldId + 10;
    protected static final int i_IS_RESTRICTED_USER = smBaseFieldId + 11;
    protected static final int i_STATUS = smBaseFieldId + 12;
    protected static final int i_IS_EULA_ACCEPTED = smBaseFieldId + 13;
    protected static final int i_VERSION = smBaseFieldId + 14;
    protected static final int i_LOCALE = smBaseFieldId + 15;
    protected static final int i_TIME_ZONE = smBaseFieldId + 16;
    protected static final int i_PASSWORD = smBaseFieldId + 17;
    protected static final int i_PASSWORD_LAST_CHANGE_DATE = smBaseFieldId + 18;
    protected static final int i_LICENSE_TYPE = smBaseFieldId + 19;
    protected static final int i_LAST_LOGIN = smBaseFieldId + 20;
    /**
     * The highest id; getNextColumnId has to stay one above it.
     */
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 21;

    static
    {
        // Every column is entered twice, name to id and id to name; leaving out one half makes
        // that direction of lookup throw for the column.
        smFieldMap.put( SURROGATE_ID, new Integer( i_SURROGATE_ID ) );
        smFieldMap.put( new Integer( i_SURROGATE_ID ), SURROGATE_ID );
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( USERNAME, new Integer( i_USERNAME ) );
        smFieldMap.put( new Integer( i_USERNAME ), USERNAME );
        smFieldMap.put( EMAIL, new Integer( i_EMAIL ) );
        smFieldMap.put( new Integer( i_EMAIL ), EMAIL );
        smFieldMap.put( ALTERNATE_EMAIL1, new Integer( i_ALTERNATE_EMAIL1 ) );
        smFieldMap.put( new Integer( i_ALTERNATE_EMAIL1 ), ALTERNATE_EMAIL1 );
        smFieldMap.put( ALTERNATE_EMAIL2, new Integer( i_ALTERNATE_EMAIL2 ) );
        smFieldMap.put( new Integer( i_ALTERNATE_EMAIL2 ), ALTERNATE_EMAIL2 );
        smFieldMap.put( ALTERNATE_EMAIL3, new Integer( i_ALTERNATE_EMAIL3 ) );
        smFieldMap.put( new Integer( i_ALTERNATE_EMAIL3 ), ALTERNATE_EMAIL3 );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( FULL_NAME, new Integer( i_FULL_NAME ) );
        smFieldMap.put( new Integer( i_FULL_NAME ), FULL_NAME );
        smFieldMap.put( COMPANY_NAME, new Integer( i_COMPANY_NAME ) );
        smFieldMap.put( new Integer( i_COMPANY_NAME ), COMPANY_NAME );
        smFieldMap.put( IS_SUPER_USER, new Integer( i_IS_SUPER_USER ) );
        smFieldMap.put( new Integer( i_IS_SUPER_USER ), IS_SUPER_USER );
        smFieldMap.put( IS_RESTRICTED_USER, new Integer( i_IS_RESTRICTED_USER ) );
        smFieldMap.put( new Integer( i_IS_RESTRICTED_USER ), IS_RESTRICTED_USER );
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( IS_EULA_ACCEPTED, new Integer( i_IS_EULA_ACCEPTED ) );
        smFieldMap.put( new Integer( i_IS_EULA_ACCEPTED ), IS_EULA_ACCEPTED );
        smFieldMap.put( VERSION, new Integer( i_VERSION ) );
        smFieldMap.put( new Integer( i_VERSION ), VERSION );
        smFieldMap.put( LOCALE, new Integer( i_LOCALE ) );
        smFieldMap.put( new Integer( i_LOCALE ), LOCALE );
        smFieldMap.put( TIME_ZONE, new Integer( i_TIME_ZONE ) );
        smFieldMap.put( new Integer( i_TIME_ZONE ), TIME_ZONE );
        smFieldMap.put( PASSWORD, new Integer( i_PASSWORD ) );
        smFieldMap.put( new Integer( i_PASSWORD ), PASSWORD );
        smFieldMap.put( PASSWORD_LAST_CHANGE_DATE, new Integer( i_PASSWORD_LAST_CHANGE_DATE ) );
        smFieldMap.put( new Integer( i_PASSWORD_LAST_CHANGE_DATE ), PASSWORD_LAST_CHANGE_DATE );
        smFieldMap.put( LICENSE_TYPE, new Integer( i_LICENSE_TYPE ) );
        smFieldMap.put( new Integer( i_LICENSE_TYPE ), LICENSE_TYPE );
        smFieldMap.put( LAST_LOGIN, new Integer( i_LAST_LOGIN ) );
        smFieldMap.put( new Integer( i_LAST_LOGIN ), LAST_LOGIN );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // 22 is one past i_SEARCH_SCORE (21); a column added here without raising this would share
        // its id with the first column of DetailedUserListAlias.
        return smBaseFieldId + 22;
    }

    protected static String getColumnName( int argColId )
    {
        // Boxes the id to find the name entry; an unknown id such as 22 throws
        // IllegalArgumentException naming the id, which is why DetailedUserListAlias checks its
        // own map before calling this.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Lookup is by exact, case-sensitive name, so "UserName" is not found and throws
        // InvalidColumnNameException with the name given; a null name also ends there, as the map
        // has no null key.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
