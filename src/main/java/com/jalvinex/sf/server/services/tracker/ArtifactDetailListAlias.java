/*
 * Registers the detail columns on top of ArtifactListAlias: thirteen named columns and ninety
 * generated flexible columns. Each gets a consecutive id, counting from the id that
 * ArtifactListAlias reports as next. A single static map, filled once in the static initializer,
 * stores each name to Integer id and each Integer id to name. getColumnName and getColumnId
 * consult that map and fall back to the parent's static lookups on a miss, while getNextColumnId
 * reports the first id past this range so a subclass can continue the numbering.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ArtifactDetailList. Ids follow ArtifactDetailRow.getColumnDataById.
 * Names and ids not defined here are looked up in ArtifactListAlias.
 */
public class ArtifactDetailListAlias extends ArtifactListAlias
{

    /**
     * Names are String keys and ids are Integer keys in the same raw map. A String never equals an
     * Integer, so the two directions cannot overwrite each other.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String REPORTED_IN_RELEASE_ID = "reportedInReleaseId";
    public static final String REPORTED_IN_RELEASE_TITLE = "reportedInReleaseTitle";
    public static final String RESOLVED_IN_RELEASE_ID = "resolvedInReleaseId";
    public static final String RESOLVED_IN_RELEASE_TITLE = "resolvedInReleaseTitle";
    public static final String PLANNING_FOLDER_TITLE = "planningFolderTitle";
    public static final String HAS_CHILDREN = "hasChildren";
    public static final String RANK = "rank";
    public static final String DEPENDENCY_PARENT = "dependencyParent";
    public static final String DEPENDENCY_CHILDREN = "dependencyChildren";
    public static final String TAGS = "tags";
    public static final String CTF_TAG_ID = "ctfTagId";
    public static final String MULTISELECT = "multiselect";
    public static final String USER = "user";

    /**
     * Taking the base from the parent's next id keeps these ids clear of the base artifact ids;
     * calling that method first initializes ArtifactListAlias.
     */
    protected static final int smBaseFieldId = ArtifactListAlias.getNextColumnId();
    /**
     * The ids are fixed offsets from the base, and ArtifactDetailRow.getColumnDataById and
     * ArtifactDetailList.addRow compare against these constants. Reordering the offsets or
     * inserting one shifts i_FLEX and every id a subclass builds from getNextColumnId.
     */
    protected static final int i_REPORTED_IN_RELEASE_ID = smBaseFieldId + 0;
    protected static final int i_REPORTED_IN_RELEASE_TITLE = smBaseFieldId + 1;
    protected static final int i_RESOLVED_IN_RELEASE_ID = smBaseFieldId + 2;
    protected static final int i_RESOLVED_IN_RELEASE_TITLE = smBaseFieldId + 3;
    protected static final int i_PLANNING_FOLDER_TITLE = smBaseFieldId + 4;
    protected static final int i_HAS_CHILDREN = smBaseFieldId + 5;
    protected static final int i_RANK = smBaseFieldId + 6;
    protected static final int i_DEPENDENCY_PARENT = smBaseFieldId + 7;
    protected static final int i_DEPENDENCY_CHILDREN = smBaseFieldId + 8;
    protected static final int i_TAGS = smBaseFieldId + 9;
    protected static final int i_CTF_TAG_ID = smBaseFieldId + 10;
    protected static final int i_MULTISELECT = smBaseFieldId + 11;
    protected static final int i_USER = smBaseFieldId + 12;

    /**
     * The flexible columns fvK (field value ids), textK (texts) and dK (dates), K = 0..FLEX_COUNT-1,
     * take the ids from i_FLEX on, in that order.
     */
    public static final String[] FLEX_PREFIXES = { "fv", "text", "d" };
    /**
     * The product FLEX_PREFIXES.length * FLEX_COUNT, 3 * 30 = 90, also sizes ArtifactDetailRow's
     * flexible array and bounds the flexible id range in the list and row code.
     */
    public static final int FLEX_COUNT = 30;
    /**
     * The flexible ids begin right after i_USER (offset 12) and end at i_FLEX + 89.
     */
    protected static final int i_FLEX = smBaseFieldId + 13;

    static
    {
        // i / FLEX_COUNT picks the prefix and i % FLEX_COUNT the number. For example, i = 0 gives
        // fv0 at i_FLEX, i = 31 gives text1 at i_FLEX + 31, and i = 89 gives d29 at i_FLEX + 89.
        for ( int i = 0; i < FLEX_PREFIXES.length * FLEX_COUNT; i++ )
        {
            String name = FLEX_PREFIXES[i / FLEX_COUNT] + ( i % FLEX_COUNT );
            smFieldMap.put( name, new Integer( i_FLEX + i ) );
            smFieldMap.put( new Integer( i_FLEX + i ), name );
        }
        // Each named column is put in both directions; a column registered only one way would
        // resolve by name but not by id, or the reverse.
        smFieldMap.put( REPORTED_IN_RELEASE_ID, new Integer( i_REPORTED_IN_RELEASE_ID ) );
        smFieldMap.put( new Integer( i_REPORTED_IN_RELEASE_ID ), REPORTED_IN_RELEASE_ID );
        smFieldMap.put( REPORTED_IN_RELEASE_TITLE, new Integer( i_REPORTED_IN_RELEASE_TITLE ) );
        smFieldMap.put( new Integer( i_REPORTED_IN_RELEASE_TITLE ), REPORTED_IN_RELEASE_TITLE );
        smFieldMap.put( RESOLVED_IN_RELEASE_ID, new Integer( i_RESOLVED_IN_RELEASE_ID ) );
        smFieldMap.put( new Integer( i_RESOLVED_IN_RELEASE_ID ), RESOLVED_IN_RELEASE_ID );
        smFieldMap.put( RESOLVED_IN_RELEASE_TITLE, new Integer( i_RESOLVED_IN_RELEASE_TITLE ) );
        smFieldMap.put( new Integer( i_RESOLVED_IN_RELEASE_TITLE ), RESOLVED_IN_RELEASE_TITLE );
        smFieldMap.put( PLANNING_FOLDER_TITLE, new Integer( i_PLANNING_FOLDER_TITLE ) );
        smFieldMap.put( new Integer( i_PLANNING_FOLDER_TITLE ), PLANNING_FOLDER_TITLE );
        smFieldMap.put( HAS_CHILDREN, new Integer( i_HAS_CHILDREN ) );
        smFieldMap.put( new Integer( i_HAS_CHILDREN ), HAS_CHILDREN );
        smFieldMap.put( RANK, new Integer( i_RANK ) );
        smFieldMap.put( new Integer( i_RANK ), RANK );
        smFieldMap.put( DEPENDENCY_PARENT, new Integer( i_DEPENDENCY_PARENT ) );
        smFieldMap.put( new Integer( i_DEPENDENCY_PARENT ), DEPENDENCY_PARENT );
        smFieldMap.put( DEPENDENCY_CHILDREN, new Integer( i_DEPENDENCY_CHILDREN ) );
        smFieldMap.put( new Integer( i_DEPENDENCY_CHILDREN ), DEPENDENCY_CHILDREN );
        smFieldMap.put( TAGS, new Integer( i_TAGS ) );
        smFieldMap.put( new Integer( i_TAGS ), TAGS );
        smFieldMap.put( CTF_TAG_ID, new Integer( i_CTF_TAG_ID ) );
        smFieldMap.put( new Integer( i_CTF_TAG_ID ), CTF_TAG_ID );
        smFieldMap.put( MULTISELECT, new Integer( i_MULTISELECT ) );
        smFieldMap.put( new Integer( i_MULTISELECT ), MULTISELECT );
        smFieldMap.put( USER, new Integer( i_USER ) );
        smFieldMap.put( new Integer( i_USER ), USER );
    }

    /**
     * This evaluates to i_FLEX + 90, which is smBaseFieldId + 103, the id that
     * ArtifactDetailArrangedListAlias gives flexFields.
     */
    protected static int getNextColumnId()
    {
        return i_FLEX + FLEX_PREFIXES.length * FLEX_COUNT;
    }

    /**
     * An id not in this map goes to ArtifactListAlias.getColumnName; static lookups are hidden,
     * not overridden, so each level must call its parent by name.
     */
    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return ArtifactListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    /**
     * A name missing here is looked up in ArtifactListAlias, and that call's
     * InvalidColumnNameException passes through to the caller.
     */
    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return ArtifactListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
