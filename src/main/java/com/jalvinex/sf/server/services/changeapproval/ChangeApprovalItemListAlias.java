/*
 * Maps the twelve ChangeApprovalItemList column names to ids 0 to 11 and back. The static
 * initializer fills one shared map with both directions when the class initializes, so each later
 * lookup is a single map read. getColumnName refuses unknown ids with the unchecked
 * IllegalArgumentException, while getColumnId refuses unknown names with the checked
 * InvalidColumnNameException. getNextColumnId gives the first id after the last column, for an
 * alias that continues this numbering.
 */
package com.jalvinex.sf.server.services.changeapproval;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ChangeApprovalItemList. Ids follow ChangeApprovalItemRow.getColumnDataById.
 */
public class ChangeApprovalItemListAlias
{

    /**
     * String name keys and boxed Integer id keys share this raw map; keys of the two types never
     * equal each other, so a name and an id cannot overwrite one another. It is private and
     * written only in the static initializer.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ID = "id";
    public static final String PROJECT_PATH_STRING = "projectPathString";
    public static final String PROJECT_TITLE = "projectTitle";
    public static final String FOLDER_PATH_STRING = "folderPathString";
    public static final String ITEM_NAME = "itemName";
    public static final String FOLDER_TITLE = "folderTitle";
    public static final String ITEM_ID = "itemId";
    public static final String TITLE = "title";
    public static final String CREATED_BY_FULL_NAME = "createdByFullName";
    public static final String CREATED_BY_USERNAME = "createdByUsername";
    public static final String DATE_CREATED = "dateCreated";
    public static final String FIELDS_COUNT = "fieldsCount";

    /**
     * A zero base keeps every i_ id a compile-time constant, usable as a switch case label; the
     * ids run in declared order from i_ID at 0 to i_FIELDS_COUNT at 11.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_PROJECT_PATH_STRING = smBaseFieldId + 1;
    protected static final int i_PROJECT_TITLE = smBaseFieldId + 2;
    protected static final int i_FOLDER_PATH_STRING = smBaseFieldId + 3;
    protected static final int i_ITEM_NAME = smBaseFieldId + 4;
    protected static final int i_FOLDER_TITLE = smBaseFieldId + 5;
    protected static final int i_ITEM_ID = smBaseFieldId + 6;
    protected static final int i_TITLE = smBaseFieldId + 7;
    protected static final int i_CREATED_BY_FULL_NAME = smBaseFieldId + 8;
    protected static final int i_CREATED_BY_USERNAME = smBaseFieldId + 9;
    protected static final int i_DATE_CREATED = smBaseFieldId + 10;
    protected static final int i_FIELDS_COUNT = smBaseFieldId + 11;

    static
    {
        // Each column is put twice, name to id and id to name; leaving out either put makes only
        // that direction fail for the column.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( PROJECT_PATH_STRING, new Integer( i_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_PROJECT_PATH_STRING ), PROJECT_PATH_STRING );
        smFieldMap.put( PROJECT_TITLE, new Integer( i_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_PROJECT_TITLE ), PROJECT_TITLE );
        smFieldMap.put( FOLDER_PATH_STRING, new Integer( i_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_FOLDER_PATH_STRING ), FOLDER_PATH_STRING );
        smFieldMap.put( ITEM_NAME, new Integer( i_ITEM_NAME ) );
        smFieldMap.put( new Integer( i_ITEM_NAME ), ITEM_NAME );
        smFieldMap.put( FOLDER_TITLE, new Integer( i_FOLDER_TITLE ) );
        smFieldMap.put( new Integer( i_FOLDER_TITLE ), FOLDER_TITLE );
        smFieldMap.put( ITEM_ID, new Integer( i_ITEM_ID ) );
        smFieldMap.put( new Integer( i_ITEM_ID ), ITEM_ID );
        smFieldMap.put( TITLE, new Integer( i_TITLE ) );
        smFieldMap.put( new Integer( i_TITLE ), TITLE );
        smFieldMap.put( CREATED_BY_FULL_NAME, new Integer( i_CREATED_BY_FULL_NAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_FULL_NAME ), CREATED_BY_FULL_NAME );
        smFieldMap.put( CREATED_BY_USERNAME, new Integer( i_CREATED_BY_USERNAME ) );
        smFieldMap.put( new Integer( i_CREATED_BY_USERNAME ), CREATED_BY_USERNAME );
        smFieldMap.put( DATE_CREATED, new Integer( i_DATE_CREATED ) );
        smFieldMap.put( new Integer( i_DATE_CREATED ), DATE_CREATED );
        smFieldMap.put( FIELDS_COUNT, new Integer( i_FIELDS_COUNT ) );
        smFieldMap.put( new Integer( i_FIELDS_COUNT ), FIELDS_COUNT );
    }

    protected static int getNextColumnId()
    {
        // 0 + 12 = 12, one past i_FIELDS_COUNT at 11; a column added here takes 12, and this sum
        // must then move to 13.
        return smBaseFieldId + 12;
    }

    protected static String getColumnName( int argColId )
    {
        // The id is boxed to match the Integer keys; 7 gives "title", while 12 or -1 find nothing
        // and throw.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Matching is exact and case-sensitive: "itemName" gives 4, while "ItemName" throws.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
