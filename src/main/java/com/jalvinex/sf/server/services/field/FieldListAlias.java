/*
 * Maps the seven FieldList column names to the ids 0 to 6 and back. Both directions live in the
 * one map smFieldMap, which the static block fills once. String keys and Integer keys never
 * compare equal, so each lookup finds only its own direction.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of FieldList. Ids follow FieldRow.getColumnDataById.
 */
public class FieldListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String FIELD_TYPE = "fieldType";
    public static final String VALUE_TYPE = "valueType";
    public static final String DISPLAY_TYPE = "displayType";
    public static final String IS_REQUIRED = "isRequired";
    public static final String IS_DISABLED = "isDisabled";

    /**
     * Every id is an offset from this base, so changing it shifts all ids and getNextColumnId
     * together.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_NAME = smBaseFieldId + 1;
    protected static final int i_FIELD_TYPE = smBaseFieldId + 2;
    protected static final int i_VALUE_TYPE = smBaseFieldId + 3;
    protected static final int i_DISPLAY_TYPE = smBaseFieldId + 4;
    protected static final int i_IS_REQUIRED = smBaseFieldId + 5;
    protected static final int i_IS_DISABLED = smBaseFieldId + 6;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( NAME, new Integer( i_NAME ) );
        smFieldMap.put( new Integer( i_NAME ), NAME );
        smFieldMap.put( FIELD_TYPE, new Integer( i_FIELD_TYPE ) );
        smFieldMap.put( new Integer( i_FIELD_TYPE ), FIELD_TYPE );
        smFieldMap.put( VALUE_TYPE, new Integer( i_VALUE_TYPE ) );
        smFieldMap.put( new Integer( i_VALUE_TYPE ), VALUE_TYPE );
        smFieldMap.put( DISPLAY_TYPE, new Integer( i_DISPLAY_TYPE ) );
        smFieldMap.put( new Integer( i_DISPLAY_TYPE ), DISPLAY_TYPE );
        smFieldMap.put( IS_REQUIRED, new Integer( i_IS_REQUIRED ) );
        smFieldMap.put( new Integer( i_IS_REQUIRED ), IS_REQUIRED );
        smFieldMap.put( IS_DISABLED, new Integer( i_IS_DISABLED ) );
        smFieldMap.put( new Integer( i_IS_DISABLED ), IS_DISABLED );
    }

    protected static int getNextColumnId()
    {
        // With base 0 this returns 7, the first id past i_IS_DISABLED (base + 6) that the map does
        // not use.
        return smBaseFieldId + 7;
    }

    protected static String getColumnName( int argColId )
    {
        // Looks up the Integer key, so 4 gives "displayType". An id without a name, such as 7,
        // throws the unchecked IllegalArgumentException rather than a checked exception.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Looks up the String key, so "valueType" gives 3. Names must match exactly, so
        // "ValueType" is unknown and throws InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
