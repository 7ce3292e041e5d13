/*
 * Maps the nine audit change column names to ids 0 to 8 and back through one static map filled
 * once at class load. getColumnName and getColumnId read it and throw on an unknown key, and
 * getNextColumnId returns the first id after the list.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of AuditChangeList. Ids follow AuditChangeRow.getColumnDataById.
 */
public class AuditChangeListAlias
{

    /**
     * Name keys are Strings mapped to Integer ids, and id keys are Integers mapped to String
     * names. The key types never equal one another, so the two directions share the map without
     * clashing.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String AUDIT_ENTRY_ID = "auditEntryId";
    public static final String OBJECT_ID = "objectId";
    public static final String CHANGE_STATUS = "changeStatus";
    public static final String PROPERTY_NAME = "propertyName";
    public static final String PROPERTY_TYPE = "propertyType";
    public static final String OLD_VALUE = "oldValue";
    public static final String NEW_VALUE = "newValue";
    public static final String FLEX_FIELD = "flexField";

    /**
     * Ids are this base plus the column's position, from 0 for id up to 8 for flexField.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_AUDIT_ENTRY_ID = smBaseFieldId + 1;
    protected static final int i_OBJECT_ID = smBaseFieldId + 2;
    protected static final int i_CHANGE_STATUS = smBaseFieldId + 3;
    protected static final int i_PROPERTY_NAME = smBaseFieldId + 4;
    protected static final int i_PROPERTY_TYPE = smBaseFieldId + 5;
    protected static final int i_OLD_VALUE = smBaseFieldId + 6;
    protected static final int i_NEW_VALUE = smBaseFieldId + 7;
    protected static final int i_FLEX_FIELD = smBaseFieldId + 8;

    static
    {
        // Both directions are entered for each column; dropping one leaves that column resolvable
        // only the other way.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( AUDIT_ENTRY_ID, new Integer( i_AUDIT_ENTRY_ID ) );
        smFieldMap.put( new Integer( i_AUDIT_ENTRY_ID ), AUDIT_ENTRY_ID );
        smFieldMap.put( OBJECT_ID, new Integer( i_OBJECT_ID ) );
        smFieldMap.put( new Integer( i_OBJECT_ID ), OBJECT_ID );
        smFieldMap.put( CHANGE_STATUS, new Integer( i_CHANGE_STATUS ) );
        smFieldMap.put( new Integer( i_CHANGE_STATUS ), CHANGE_STATUS );
        smFieldMap.put( PROPERTY_NAME, new Integer( i_PROPERTY_NAME ) );
        smFieldMap.put( new Integer( i_PROPERTY_NAME ), PROPERTY_NAME );
        smFieldMap.put( PROPERTY_TYPE, new Integer( i_PROPERTY_TYPE ) );
        smFieldMap.put( new Integer( i_PROPERTY_TYPE ), PROPERTY_TYPE );
        smFieldMap.put( OLD_VALUE, new Integer( i_OLD_VALUE ) );
        smFieldMap.put( new Integer( i_OLD_VALUE ), OLD_VALUE );
        smFieldMap.put( NEW_VALUE, new Integer( i_NEW_VALUE ) );
        smFieldMap.put( new Integer( i_NEW_VALUE ), NEW_VALUE );
        smFieldMap.put( FLEX_FIELD, new Integer( i_FLEX_FIELD ) );
        smFieldMap.put( new Integer( i_FLEX_FIELD ), FLEX_FIELD );
    }

    protected static int getNextColumnId()
    {
        // Returns one past the highest id: the highest is 8, so this returns 9.
        return smBaseFieldId + 9;
    }

    protected static String getColumnName( int argColId )
    {
        // For example, 6 gives "oldValue"; ids outside 0 to 8 throw IllegalArgumentException.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // The name must match exactly, case included, so "OldValue" throws
        // InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
