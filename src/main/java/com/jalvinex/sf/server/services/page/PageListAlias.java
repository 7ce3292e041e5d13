/*
 * Gives each page column a name and an integer id, starting just past the ids that FolderListAlias
 * uses. One static map translates between names and ids in both directions. Lookups that miss this
 * map go on to FolderListAlias, so page lists can also address folder columns.
 */
package com.jalvinex.sf.server.services.page;

import com.jalvinex.sf.server.services.core.FolderListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of PageList. Ids follow PageRow.getColumnDataById.
 * Names and ids not defined here are looked up in FolderListAlias.
 */
public class PageListAlias extends FolderListAlias
{

    /**
     * Holds both directions at once: names map to Integer ids and Integer ids map to names. A
     * String key never equals an Integer key, so the two halves do not collide.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String VISIBLE = "visible";
    public static final String FREE_FORM = "freeForm";

    /**
     * This is not a compile-time constant, so it and the ids below are set when the class
     * initializes. For example, if FolderListAlias.getNextColumnId() gave 10, visible would be 10,
     * freeForm 11, and getNextColumnId here would return 12.
     */
    protected static final int smBaseFieldId = FolderListAlias.getNextColumnId();
    protected static final int i_VISIBLE = smBaseFieldId + 0;
    protected static final int i_FREE_FORM = smBaseFieldId + 1;

    static
    {
        smFieldMap.put( VISIBLE, new Integer( i_VISIBLE ) );
        smFieldMap.put( new Integer( i_VISIBLE ), VISIBLE );
        smFieldMap.put( FREE_FORM, new Integer( i_FREE_FORM ) );
        smFieldMap.put( new Integer( i_FREE_FORM ), FREE_FORM );
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 2;
    }

    /**
     * These methods are static, so they hide rather than override the FolderListAlias ones. They
     * are reached by naming this class, as PageList does.
     */
    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return FolderListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return FolderListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
