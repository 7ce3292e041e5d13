/*
 * Appends three news post columns to the item list columns, with ids beginning at
 * ItemListAlias.getNextColumnId(). A name or id missing from this class's map is resolved by
 * ItemListAlias. getNextColumnId returns the base plus 3 for an alias that continues further.
 */
package com.jalvinex.sf.server.services.news;

import com.jalvinex.sf.server.services.core.ItemListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of NewsPostList. Ids follow NewsPostRow.getColumnDataById.
 * Names and ids not defined here are looked up in ItemListAlias.
 */
public class NewsPostListAlias extends ItemListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String PROJECT_TITLE = "projectTitle";
    public static final String BODY = "body";
    public static final String SEARCH_SCORE = "searchScore";
    public static final String PROJECT_DELETED = "projectDeleted";

    /**
     * Read from the parent at class load, so BODY is always one above PROJECT_TITLE and both move
     * with the parent's column count.
     */
    protected static final int smBaseFieldId = ItemListAlias.getNextColumnId();
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 0;
    protected static final int i_BODY = smBaseFieldId + 1;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 2;

    /**
     * Only the three names that have an id constant are put here; every other lookup goes to the
     * parent.
     */
    static
    {
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( BODY, new Integer( i_BODY ) );
        smFieldMap.put( new Integer( i_BODY ), BODY );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        return smBaseFieldId + 3;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // Static methods are hidden, not overridden, so this call reads ItemListAlias's own
            // table.
            return ItemListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return ItemListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
