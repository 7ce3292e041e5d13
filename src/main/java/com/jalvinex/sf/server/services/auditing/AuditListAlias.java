/*
 * Keeps the two-way mapping between the six AuditList column names and their integer ids 0 to 5. A
 * static initializer fills one shared map with both directions when the class initializes, before
 * any lookup can run. getColumnName and getColumnId read that map, and getNextColumnId gives the
 * first free id for an alias that continues the numbering.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of AuditList. Ids follow AuditRow.getColumnDataById.
 */
public class AuditListAlias
{

    /**
     * Holds name-to-id and id-to-name pairs in the same raw map; String keys and Integer keys
     * never equal each other, so the two directions cannot collide. It is private and written only
     * in the static initializer.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String OBJECT_ID = "objectId";
    public static final String OPERATION = "operation";
    public static final String CREATED_BY = "createdBy";
    public static final String CREATOR_FULL_NAME = "creatorFullName";
    public static final String DATE_CREATED = "dateCreated";
    public static final String AUDITING_CHANGES = "auditingChanges";

    /**
     * A zero base keeps every i_ id a compile-time constant, which AuditRow needs for its switch
     * case labels.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_OBJECT_ID = smBaseFieldId + 0;
    protected static final int i_OPERATION = smBaseFieldId + 1;
    protected static final int i_CREATED_BY = smBaseFieldId + 2;
    protected static final int i_CREATOR_FULL_NAME = smBaseFieldId + 3;
    protected static final int i_DATE_CREATED = smBaseFieldId + 4;
    protected static final int i_AUDITING_CHANGES = smBaseFieldId + 5;

    static
    {
        smFieldMap.put( OBJECT_ID, new Integer( i_OBJECT_ID ) );
        smFieldMap.put( new Integer( i_OBJECT_ID ), OBJECT_ID );
        smFieldMap.put( OPERATION, new Integer( i_OPERATION ) );
        smFieldMap.put( new Integer( i_OPERATION ), OPERATION );
        smFieldMap.put( CREATED_BY, new Integer( i_CREATED_BY ) );
        smFieldMap.put( new Integer( i_CREATED_BY ), CREATED_BY );
        smFieldMap.put( CREATOR_FULL_NAME, new Integer( i_CREATOR_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATOR_FULL_NAME ), CREATOR_FULL_NAME );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( AUDITING_CHANGES, new Integer( i_AUDITING_CHANGES ) );
        smFieldMap.put( new Integer( i_AUDITING_CHANGES ), AUDITING_CHANGES );
    }

    /**
     * One past the last id: 0 + 6 = 6, since i_AUDITING_CHANGES is 5; this sum must grow whenever
     * a column is added.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 6;
    }

    protected static String getColumnName( int argColId )
    {
        // Boxes the id so it matches the Integer keys; an id outside 0 to 5 finds nothing and is
        // refused with the unchecked IllegalArgumentException.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Exact, case-sensitive match: "objectId" gives 0, while "ObjectID" throws the checked
        // InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
