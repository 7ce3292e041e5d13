/*
 * Maps the five ChangePreferenceList column names to ids 0 to 4 and back, through one static map
 * filled when the class initializes. Unknown ids raise the unchecked IllegalArgumentException and
 * unknown names the checked InvalidColumnNameException; getNextColumnId gives the first free id
 * for an alias that continues the numbering.
 */
package com.jalvinex.sf.server.services.changeapproval;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ChangePreferenceList. Ids follow ChangePreferenceRow.getColumnDataById.
 */
public class ChangePreferenceListAlias
{

    /**
     * Holds both directions in one map, String name to Integer id and Integer id to String name;
     * the two key types never collide.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String CONTEXT = "context";
    public static final String PREFERENCE_NAME = "preferenceName";
    public static final String PREFERENCE_VALUE = "preferenceValue";
    public static final String OBJECT_TYPE_STRING = "objectTypeString";

    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_CONTEXT = smBaseFieldId + 1;
    protected static final int i_PREFERENCE_NAME = smBaseFieldId + 2;
    protected static final int i_PREFERENCE_VALUE = smBaseFieldId + 3;
    protected static final int i_OBJECT_TYPE_STRING = smBaseFieldId + 4;

    static
    {
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( CONTEXT, new Integer( i_CONTEXT ) );
        smFieldMap.put( new Integer( i_CONTEXT ), CONTEXT );
        smFieldMap.put( PREFERENCE_NAME, new Integer( i_PREFERENCE_NAME ) );
        smFieldMap.put( new Integer( i_PREFERENCE_NAME ), PREFERENCE_NAME );
        smFieldMap.put( PREFERENCE_VALUE, new Integer( i_PREFERENCE_VALUE ) );
        smFieldMap.put( new Integer( i_PREFERENCE_VALUE ), PREFERENCE_VALUE );
        smFieldMap.put( OBJECT_TYPE_STRING, new Integer( i_OBJECT_TYPE_STRING ) );
        smFieldMap.put( new Integer( i_OBJECT_TYPE_STRING ), OBJECT_TYPE_STRING );
    }

    protected static int getNextColumnId()
    {
        // 0 + 5 = 5, one past i_OBJECT_TYPE_STRING at 4.
        return smBaseFieldId + 5;
    }

    protected static String getColumnName( int argColId )
    {
        // Boxing the id matches the Integer keys: 3 gives "preferenceValue", while 5 finds nothing
        // and throws.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Exact, case-sensitive name match: "context" gives 1, while "Context" throws
        // InvalidColumnNameException.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
