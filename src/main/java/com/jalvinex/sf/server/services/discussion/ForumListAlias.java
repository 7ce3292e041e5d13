/*
 * Extends the folder column numbering with three forum columns: their ids start right after the
 * last id of FolderListAlias, and one static map looks them up in both directions. A lookup that
 * misses the map falls back to FolderListAlias, so the folder columns stay reachable through the
 * same calls.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.FolderListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ForumList. Ids follow ForumRow.getColumnDataById.
 * Names and ids not defined here are looked up in FolderListAlias.
 */
public class ForumListAlias extends FolderListAlias
{

    /**
     * Keys are both the name strings and the boxed ids, each mapping to the other, so one map
     * serves getColumnName and getColumnId.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String DESCRIPTION = "description";
    public static final String FORUM_TYPE = "forumType";
    public static final String LIST_NAME = "listName";

    /**
     * If FolderListAlias.getNextColumnId() returned 10, the ids here would be 10, 11 and 12.
     */
    protected static final int smBaseFieldId = FolderListAlias.getNextColumnId();
    protected static final int i_DESCRIPTION = smBaseFieldId + 0;
    protected static final int i_FORUM_TYPE = smBaseFieldId + 1;
    protected static final int i_LIST_NAME = smBaseFieldId + 2;

    static
    {
        smFieldMap.put( DESCRIPTION, new Integer( i_DESCRIPTION ) );
        smFieldMap.put( new Integer( i_DESCRIPTION ), DESCRIPTION );
        smFieldMap.put( FORUM_TYPE, new Integer( i_FORUM_TYPE ) );
        smFieldMap.put( new Integer( i_FORUM_TYPE ), FORUM_TYPE );
        smFieldMap.put( LIST_NAME, new Integer( i_LIST_NAME ) );
        smFieldMap.put( new Integer( i_LIST_NAME ), LIST_NAME );
    }

    protected static int getNextColumnId()
    {
        // Past the three ids here, so a subclass adding columns would continue at 13 in that
        // example.
        return smBaseFieldId + 3;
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
