/*
 * Keeps a two-way table between ten column names and the integer ids 0 through 9. Both directions
 * live in one static HashMap, filled once in the static initializer: name strings map to Integer
 * ids, and Integer ids map back to names. getColumnName and getColumnId read that map.
 * getNextColumnId gives the first id past this set, 10, so an alias built on top can start its own
 * ids there.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of RelatedReleaseArtifactList. Ids follow RelatedReleaseArtifactRow.getColumnDataById.
 */
public class RelatedReleaseArtifactListAlias
{

    /**
     * A String key and an Integer key never compare equal, so one map can hold both directions
     * without collisions. The map is filled only during class initialization and is read
     * afterwards.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ARTIFACT_ID = "artifactId";
    public static final String ARTIFACT_NAME = "artifactName";
    public static final String ARTIFACT_TITLE = "artifactTitle";
    public static final String ARTIFACT_PROJECT_TITLE = "artifactProjectTitle";
    public static final String ARTIFACT_PROJECT_PATH_STRING = "artifactProjectPathString";
    public static final String ARTIFACT_FOLDER_TITLE = "artifactFolderTitle";
    public static final String ARTIFACT_FOLDER_PATH_STRING = "artifactFolderPathString";
    public static final String RELEASE_ID = "releaseId";
    public static final String RELATIONSHIP_NAME = "relationshipName";
    public static final String SEARCH_SCORE = "searchScore";

    /**
     * A literal zero makes every i_ constant below a compile-time constant, so each can serve as a
     * case label in a switch.
     */
    protected static final int smBaseFieldId = 0;
    protected static final int i_ARTIFACT_ID = smBaseFieldId + 0;
    protected static final int i_ARTIFACT_NAME = smBaseFieldId + 1;
    protected static final int i_ARTIFACT_TITLE = smBaseFieldId + 2;
    protected static final int i_ARTIFACT_PROJECT_TITLE = smBaseFieldId + 3;
    protected static final int i_ARTIFACT_PROJECT_PATH_STRING = smBaseFieldId + 4;
    protected static final int i_ARTIFACT_FOLDER_TITLE = smBaseFieldId + 5;
    protected static final int i_ARTIFACT_FOLDER_PATH_STRING = smBaseFieldId + 6;
    protected static final int i_RELEASE_ID = smBaseFieldId + 7;
    protected static final int i_RELATIONSHIP_NAME = smBaseFieldId + 8;
    /**
     * Ids run without gaps from smBaseFieldId. Adding a column means taking the next offset,
     * registering it in the static initializer and raising the offset in getNextColumnId to match.
     */
    protected static final int i_SEARCH_SCORE = smBaseFieldId + 9;

    /**
     * Each column is put twice, name to id and id to name, so both lookups succeed for every
     * column listed here.
     */
    static
    {
        smFieldMap.put( ARTIFACT_ID, new Integer( i_ARTIFACT_ID ) );
        smFieldMap.put( new Integer( i_ARTIFACT_ID ), ARTIFACT_ID );
        smFieldMap.put( ARTIFACT_NAME, new Integer( i_ARTIFACT_NAME ) );
        smFieldMap.put( new Integer( i_ARTIFACT_NAME ), ARTIFACT_NAME );
        smFieldMap.put( ARTIFACT_TITLE, new Integer( i_ARTIFACT_TITLE ) );
        smFieldMap.put( new Integer( i_ARTIFACT_TITLE ), ARTIFACT_TITLE );
        smFieldMap.put( ARTIFACT_PROJECT_TITLE, new Integer( i_ARTIFACT_PROJECT_TITLE ) );
        smFieldMap.put( new Integer( i_ARTIFACT_PROJECT_TITLE ), ARTIFACT_PROJECT_TITLE );
        smFieldMap.put( ARTIFACT_PROJECT_PATH_STRING, new Integer( i_ARTIFACT_PROJECT_PATH_STRING ) );
        smFieldMap.put( new Integer( i_ARTIFACT_PROJECT_PATH_STRING ), ARTIFACT_PROJECT_PATH_STRING );
        smFieldMap.put( ARTIFACT_FOLDER_TITLE, new Integer( i_ARTIFACT_FOLDER_TITLE ) );
        smFieldMap.put( new Integer( i_ARTIFACT_FOLDER_TITLE ), ARTIFACT_FOLDER_TITLE );
        smFieldMap.put( ARTIFACT_FOLDER_PATH_STRING, new Integer( i_ARTIFACT_FOLDER_PATH_STRING ) );
        smFieldMap.put( new Integer( i_ARTIFACT_FOLDER_PATH_STRING ), ARTIFACT_FOLDER_PATH_STRING );
        smFieldMap.put( RELEASE_ID, new Integer( i_RELEASE_ID ) );
        smFieldMap.put( new Integer( i_RELEASE_ID ), RELEASE_ID );
        smFieldMap.put( RELATIONSHIP_NAME, new Integer( i_RELATIONSHIP_NAME ) );
        smFieldMap.put( new Integer( i_RELATIONSHIP_NAME ), RELATIONSHIP_NAME );
        smFieldMap.put( SEARCH_SCORE, new Integer( i_SEARCH_SCORE ) );
        smFieldMap.put( new Integer( i_SEARCH_SCORE ), SEARCH_SCORE );
    }

    protected static int getNextColumnId()
    {
        // Ten columns use offsets 0 to 9, so this returns 10.
        return smBaseFieldId + 10;
    }

    protected static String getColumnName( int argColId )
    {
        // A new Integer key finds the stored entry because HashMap compares keys with equals, not
        // by identity. An id outside 0 to 9 finds nothing and is refused with
        // IllegalArgumentException.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // A name that is not one of the ten constants, null included, finds no entry and raises
        // InvalidColumnNameException. Names match case-sensitively.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
