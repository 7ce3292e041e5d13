/*
 * Extends FolderListAlias's column table by one search-score column, numbered right after the
 * parent's last id. Lookups try this class's own two-way map first and fall back to
 * FolderListAlias for any other name or id.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.FolderListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of DocumentFolderList. Ids follow DocumentFolderRow.getColumnDataById.
 * Names and ids not defined here are looked up in FolderListAlias.
 */
public class DocumentFolderListAlias extends FolderListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String SEARCH_SCORE = "searchScore";

    /**
     * Starting at the parent's next free id keeps this column from colliding with any
     * FolderListAlias id.
     */
    protected static final int smBaseFieldId = FolderListAlias.getNextColumnId();
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 0;

    static
    {
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        // One map holds both directions; String and Integer keys never equal each other, so the
        // halves cannot clash.
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // One past i_SEARCH_SCORE, so a further table can continue the numbering.
        return smBaseFieldId + 1;
    }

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
