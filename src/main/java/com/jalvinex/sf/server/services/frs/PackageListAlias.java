/*
 * Maps five package-list column names to ids and back through one static map, with ids numbered
 * after those of FolderListAlias. Lookups that miss here fall through to FolderListAlias, and
 * getNextColumnId reports the first id past this class's range.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.FolderListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of PackageList. Ids follow PackageRow.getColumnDataById.
 * Names and ids not defined here are looked up in FolderListAlias.
 */
public class PackageListAlias extends FolderListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String STATUS = "status";
    public static final String IS_PUBLISHED = "isPublished";
    public static final String DOWNLOADED = "downloaded";
    public static final String MONITORING_USER_ID = "monitoringUserId";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * If FolderListAlias.getNextColumnId returns 30, STATUS is 30, SEARCH_SCORE is 34 and
     * getNextColumnId gives 35.
     */
    protected static final int smBaseFieldId = FolderListAlias.getNextColumnId();
    protected static final int i_STATUS = smBaseFieldId + 0;
    protected static final int i_IS_PUBLISHED = smBaseFieldId + 1;
    protected static final int i_DOWNLOADED = smBaseFieldId + 2;
    protected static final int i_MONITORING_USER_ID = smBaseFieldId + 3;
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 4;

    /**
     * Fills both directions for each column; it must stay below the declarations it reads, since
     * static initializers run in textual order.
     */
    static
    {
        smFieldMap.put( STATUS, new Integer( i_STATUS ) );
        smFieldMap.put( new Integer( i_STATUS ), STATUS );
        smFieldMap.put( IS_PUBLISHED, new Integer( i_IS_PUBLISHED ) );
        smFieldMap.put( new Integer( i_IS_PUBLISHED ), IS_PUBLISHED );
        smFieldMap.put( DOWNLOADED, new Integer( i_DOWNLOADED ) );
        smFieldMap.put( new Integer( i_DOWNLOADED ), DOWNLOADED );
        smFieldMap.put( MONITORING_USER_ID, new Integer( i_MONITORING_USER_ID ) );
        smFieldMap.put( new Integer( i_MONITORING_USER_ID ), MONITORING_USER_ID );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    /**
     * The offset 5 equals the number of ids defined here; it has to grow with each new column, or
     * a subclass would reuse an id.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 5;
    }

    /**
     * Ids not in this map, such as the folder columns, are resolved by FolderListAlias.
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
