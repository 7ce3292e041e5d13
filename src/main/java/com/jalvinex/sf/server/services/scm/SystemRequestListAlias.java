/*
 * Maps the seven request-list column names to numeric ids and back, using one static map filled
 * once when the class loads. Names and ids share that map as keys, and a String key never equals
 * an Integer key, so the two directions cannot collide. A lookup in either direction throws when
 * the key is absent, and getNextColumnId gives the first id past this set.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of SystemRequestList. Ids follow SystemRequestRow.getColumnDataById.
 */
public class SystemRequestListAlias
{

    /**
     * Holds both name-to-Integer and Integer-to-name entries, and is written only in the static
     * block below.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String SYSTEM_ID = "systemId";
    public static final String SYSTEM_TITLE = "systemTitle";
    public static final String SYSTEM_ACTION = "systemAction";
    public static final String USERNAME = "username";
    public static final String REPOSITORY_LIST = "repositoryList";
    public static final String CREATED_DATE = "createdDate";

    /**
     * Each id is an offset from this base, so the ids run from 0 to 6.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_SYSTEM_ID = smBaseFieldId + 1;
    protected static final int i_SYSTEM_TITLE = smBaseFieldId + 2;
    protected static final int i_SYSTEM_ACTION = smBaseFieldId + 3;
    protected static final int i_USERNAME = smBaseFieldId + 4;
    protected static final int i_REPOSITORY_LIST = smBaseFieldId + 5;
    protected static final int i_CREATED_DATE = smBaseFieldId + 6;

    /**
     * Each column adds two entries, 14 in all; a new column needs both puts or one lookup
     * direction will throw for it.
     */
    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( SYSTEM_ID, new Integer( i_SYSTEM_ID ) );
        smFieldMap.put( new Integer( i_SYSTEM_ID ), SYSTEM_ID );
        smFieldMap.put( SYSTEM_TITLE, new Integer( i_SYSTEM_TITLE ) );
        smFieldMap.put( new Integer( i_SYSTEM_TITLE ), SYSTEM_TITLE );
        smFieldMap.put( SYSTEM_ACTION, new Integer( i_SYSTEM_ACTION ) );
        smFieldMap.put( new Integer( i_SYSTEM_ACTION ), SYSTEM_ACTION );
        smFieldMap.put( USERNAME, new Integer( i_USERNAME ) );
        smFieldMap.put( new Integer( i_USERNAME ), USERNAME );
        smFieldMap.put( REPOSITORY_LIST, new Integer( i_REPOSITORY_LIST ) );
        smFieldMap.put( new Integer( i_REPOSITORY_LIST ), REPOSITORY_LIST );
        smFieldMap.put( CREATED_DATE, new Integer( i_CREATED_DATE ) );
        smFieldMap.put( new Integer( i_CREATED_DATE ), CREATED_DATE );
    }

    /**
     * 0 + 7 = 7, one past i_CREATED_DATE (6); this must move if a column is added.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 7;
    }

    protected static String getColumnName( int argColId )
    {
        // Boxing the int is what hits the id-to-name entries; for example 3 gives "systemAction"
        // and 7 throws.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // String keys match case-sensitively, so "ID" finds nothing and throws instead of
        // returning a default.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
