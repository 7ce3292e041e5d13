/*
 * Maps the seven linked-application column names to numeric ids and back, numbering them after the
 * item columns, and falls back to the item alias for any name or id it does not know. All lookups
 * are static and read one map filled once when the class is initialized.
 */
package com.jalvinex.sf.server.services.linkedapplication;

import com.jalvinex.sf.server.services.core.ItemListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of LinkedApplicationList. Ids follow LinkedApplicationRow.getColumnDataById.
 * Names and ids not defined here are looked up in ItemListAlias.
 */
public class LinkedApplicationListAlias extends ItemListAlias
{

    /**
     * One map serves both directions: String names map to Integer ids and Integer ids map back to
     * names. The key types differ, so the two kinds of entry never collide.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String APPLICATION_URL = "applicationUrl";
    public static final String APPLICATION_TYPE = "applicationType";
    public static final String ICON_KEY = "iconKey";
    public static final String DISPLAY_ORDER = "displayOrder";
    public static final String SINGLE_SIGNON_ENABLED = "singleSignonEnabled";
    public static final String VISIBLE = "visible";
    public static final String TOOLTYPE = "tooltype";

    /**
     * Ids continue from the id the item alias reports as next; if that were 20, the ids here would
     * run from 20 for applicationUrl to 26 for tooltype.
     */
    protected static final int smBaseFieldId = ItemListAlias.getNextColumnId();
    protected static final int i_APPLICATION_URL = smBaseFieldId + 0;
    protected static final int i_APPLICATION_TYPE = smBaseFieldId + 1;
    protected static final int i_ICON_KEY = smBaseFieldId + 2;
    protected static final int i_DISPLAY_ORDER = smBaseFieldId + 3;
    protected static final int i_SINGLE_SIGNON_ENABLED = smBaseFieldId + 4;
    protected static final int i_VISIBLE = smBaseFieldId + 5;
    protected static final int i_TOOLTYPE = smBaseFieldId + 6;

    static
    {
        // Each column takes two entries, name to id and id to name; a column added with only one
        // of them would be missed by one direction of lookup.
        smFieldMap.put( APPLICATION_URL, new Integer( i_APPLICATION_URL ) );
        smFieldMap.put( new Integer( i_APPLICATION_URL ), APPLICATION_URL );
        smFieldMap.put( APPLICATION_TYPE, new Integer( i_APPLICATION_TYPE ) );
        smFieldMap.put( new Integer( i_APPLICATION_TYPE ), APPLICATION_TYPE );
        smFieldMap.put( ICON_KEY, new Integer( i_ICON_KEY ) );
        smFieldMap.put( new Integer( i_ICON_KEY ), ICON_KEY );
        smFieldMap.put( DISPLAY_ORDER, new Integer( i_DISPLAY_ORDER ) );
        smFieldMap.put( new Integer( i_DISPLAY_ORDER ), DISPLAY_ORDER );
        smFieldMap.put( SINGLE_SIGNON_ENABLED, new Integer( i_SINGLE_SIGNON_ENABLED ) );
        smFieldMap.put( new Integer( i_SINGLE_SIGNON_ENABLED ), SINGLE_SIGNON_ENABLED );
        smFieldMap.put( VISIBLE, new Integer( i_VISIBLE ) );
        smFieldMap.put( new Integer( i_VISIBLE ), VISIBLE );
        smFieldMap.put( TOOLTYPE, new Integer( i_TOOLTYPE ) );
        smFieldMap.put( new Integer( i_TOOLTYPE ), TOOLTYPE );
    }

    protected static int getNextColumnId()
    {
        // One past the last id here (tooltype is base + 6), so a further alias can number its
        // columns after these.
        return smBaseFieldId + 7;
    }

    protected static String getColumnName( int argColId )
    {
        // The id is boxed so it matches the Integer keys of the map; an id not found here is
        // passed to the item alias.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return ItemListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // A name not found here is looked up in the item alias, which decides whether it is
        // invalid.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return ItemListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
