/*
 * Extends the relationship column set with 23 dependency columns. Each column gets a name and an
 * id, and the ids start at the value RelationshipListAlias.getNextColumnId returns. A private
 * static map, filled when the class loads, holds both directions of the mapping. Lookups try this
 * map first and fall back to RelationshipListAlias, so ArtifactDependencyList resolves both its
 * own and the inherited columns here. getNextColumnId reports the first id past this range.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.relationship.RelationshipListAlias;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ArtifactDependencyList. Ids follow ArtifactDependencyRow.getColumnDataById.
 * Names and ids not defined here are looked up in RelationshipListAlias.
 */
public class ArtifactDependencyListAlias extends RelationshipListAlias
{

    /**
     * Private to this class and a field of its own, distinct from anything RelationshipListAlias
     * holds. Names map to Integer ids and Integer ids map back to names, and the differing key
     * types keep the two directions apart.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ORIGIN_TITLE = "originTitle";
    public static final String TARGET_TITLE = "targetTitle";
    public static final String ORIGIN_STATUS = "originStatus";
    public static final String TARGET_STATUS = "targetStatus";
    public static final String ORIGIN_STATUS_CLASS = "originStatusClass";
    public static final String TARGET_STATUS_CLASS = "targetStatusClass";
    public static final String HAS_VIEW_PERMISSION = "hasViewPermission";
    public static final String TARGET_HAS_CHILDREN = "targetHasChildren";
    public static final String TRACKER_ICON = "trackerIcon";
    public static final String TRACKER_TITLE = "trackerTitle";
    public static final String ORIGIN_PROJECT_ID = "originProjectId";
    public static final String TARGET_PROJECT_ID = "targetProjectId";
    public static final String TARGET_FOLDER_ID = "targetFolderId";
    /**
     * Looked up here before RelationshipListAlias, so if that alias also defines "projectId", this
     * class's id wins in these lookups.
     */
    public static final String PROJECT_ID = "projectId";
    public static final String TARGET_ESTIMATED_EFFORT = "targetEstimatedEffort";
    public static final String TARGET_ACTUAL_EFFORT = "targetActualEffort";
    public static final String TARGET_REMAINING_EFFORT = "targetRemainingEffort";
    public static final String ESTIMATED_EFFORT_DISABLED = "estimatedEffortDisabled";
    public static final String ACTUAL_EFFORT_DISABLED = "actualEffortDisabled";
    public static final String REMAINING_EFFORT_DISABLED = "remainingEffortDisabled";
    public static final String AUTOSUMMING = "autosumming";
    public static final String TARGET_STORY_POINTS = "targetStoryPoints";
    public static final String AUTO_SUMMING_POINTS = "autoSummingPoints";

    /**
     * Computed by a method call during class initialization, so these ids are not compile-time
     * constants. Example: if that call returns 10, originTitle is 10, autoSummingPoints is 32 and
     * getNextColumnId returns 33.
     */
    protected static final int smBaseFieldId = RelationshipListAlias.getNextColumnId();
    protected static final int i_ORIGIN_TITLE = smBaseFieldId + 0;
    protected static final int i_TARGET_TITLE = smBaseFieldId + 1;
    protected static final int i_ORIGIN_STATUS = smBaseFieldId + 2;
    protected static final int i_TARGET_STATUS = smBaseFieldId + 3;
    protected static final int i_ORIGIN_STATUS_CLASS = smBaseFieldId + 4;
    protected static final int i_TARGET_STATUS_CLASS = smBaseFieldId + 5;
    protected static final int i_HAS_VIEW_PERMISSION = smBaseFieldId + 6;
    protected static final int i_TARGET_HAS_CHILDREN = smBaseFieldId + 7;
    protected static final int i_TRACKER_ICON = smBaseFieldId + 8;
    protected static final int i_TRACKER_TITLE = smBaseFieldId + 9;
    protected static final int i_ORIGIN_PROJECT_ID = smBaseFieldId + 10;
    protected static final int i_TARGET_PROJECT_ID = smBaseFieldId + 11;
    protected static final int i_TARGET_FOLDER_ID = smBaseFieldId + 12;
    protected static final int i_PROJECT_ID = smBaseFieldId + 13;
    protected static final int i_TARGET_ESTIMATED_EFFORT = smBaseFieldId + 14;
    protected static final int i_TARGET_ACTUAL_EFFORT = smBaseFieldId + 15;
    protected static final int i_TARGET_REMAINING_EFFORT = smBaseFieldId + 16;
    protected static final int i_ESTIMATED_EFFORT_DISABLED = smBaseFieldId + 17;
    protected static final int i_ACTUAL_EFFORT_DISABLED = smBaseFieldId + 18;
    protected static final int i_REMAINING_EFFORT_DISABLED = smBaseFieldId + 19;
    protected static final int i_AUTOSUMMING = smBaseFieldId + 20;
    protected static final int i_TARGET_STORY_POINTS = smBaseFieldId + 21;
    protected static final int i_AUTO_SUMMING_POINTS = smBaseFieldId + 22;

    static
    {
        // Java initializes statics in text order, so this block runs after the field initializers
        // above and every id is already computed when it is stored.
        smFieldMap.put( ORIGIN_TITLE, new Integer( i_ORIGIN_TITLE ) );
        smFieldMap.put( new Integer( i_ORIGIN_TITLE ), ORIGIN_TITLE );
        smFieldMap.put( TARGET_TITLE, new Integer( i_TARGET_TITLE ) );
        smFieldMap.put( new Integer( i_TARGET_TITLE ), TARGET_TITLE );
        smFieldMap.put( ORIGIN_STATUS, new Integer( i_ORIGIN_STATUS ) );
        smFieldMap.put( new Integer( i_ORIGIN_STATUS ), ORIGIN_STATUS );
        smFieldMap.put( TARGET_STATUS, new Integer( i_TARGET_STATUS ) );
        smFieldMap.put( new Integer( i_TARGET_STATUS ), TARGET_STATUS );
        smFieldMap.put( ORIGIN_STATUS_CLASS, new Integer( i_ORIGIN_STATUS_CLASS ) );
        smFieldMap.put( new Integer( i_ORIGIN_STATUS_CLASS ), ORIGIN_STATUS_CLASS );
        smFieldMap.put( TARGET_STATUS_CLASS, new Integer( i_TARGET_STATUS_CLASS ) );
        smFieldMap.put( new Integer( i_TARGET_STATUS_CLASS ), TARGET_STATUS_CLASS );
        smFieldMap.put( HAS_VIEW_PERMISSION, new Integer( i_HAS_VIEW_PERMISSION ) );
        smFieldMap.put( new Integer( i_HAS_VIEW_PERMISSION ), HAS_VIEW_PERMISSION );
        smFieldMap.put( TARGET_HAS_CHILDREN, new Integer( i_TARGET_HAS_CHILDREN ) );
        smFieldMap.put( new Integer( i_TARGET_HAS_CHILDREN ), TARGET_HAS_CHILDREN );
        smFieldMap.put( TRACKER_ICON, new Integer( i_TRACKER_ICON ) );
        smFieldMap.put( new Integer( i_TRACKER_ICON ), TRACKER_ICON );
        smFieldMap.put( TRACKER_TITLE, new Integer( i_TRACKER_TITLE ) );
        smFieldMap.put( new Integer( i_TRACKER_TITLE ), TRACKER_TITLE );
        smFieldMap.put( ORIGIN_PROJECT_ID, new Integer( i_ORIGIN_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_ORIGIN_PROJECT_ID ), ORIGIN_PROJECT_ID );
        smFieldMap.put( TARGET_PROJECT_ID, new Integer( i_TARGET_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_TARGET_PROJECT_ID ), TARGET_PROJECT_ID );
        smFieldMap.put( TARGET_FOLDER_ID, new Integer( i_TARGET_FOLDER_ID ) );
        smFieldMap.put( new Integer( i_TARGET_FOLDER_ID ), TARGET_FOLDER_ID );
        smFieldMap.put( PROJECT_ID, new Integer( i_PROJECT_ID ) );
        smFieldMap.put( new Integer( i_PROJECT_ID ), PROJECT_ID );
        smFieldMap.put( TARGET_ESTIMATED_EFFORT, new Integer( i_TARGET_ESTIMATED_EFFORT ) );
        smFieldMap.put( new Integer( i_TARGET_ESTIMATED_EFFORT ), TARGET_ESTIMATED_EFFORT );
        smFieldMap.put( TARGET_ACTUAL_EFFORT, new Integer( i_TARGET_ACTUAL_EFFORT ) );
        smFieldMap.put( new Integer( i_TARGET_ACTUAL_EFFORT ), TARGET_ACTUAL_EFFORT );
        smFieldMap.put( TARGET_REMAINING_EFFORT, new Integer( i_TARGET_REMAINING_EFFORT ) );
        smFieldMap.put( new Integer( i_TARGET_REMAINING_EFFORT ), TARGET_REMAINING_EFFORT );
        smFieldMap.put( ESTIMATED_EFFORT_DISABLED, new Integer( i_ESTIMATED_EFFORT_DISABLED ) );
        smFieldMap.put( new Integer( i_ESTIMATED_EFFORT_DISABLED ), ESTIMATED_EFFORT_DISABLED );
        smFieldMap.put( ACTUAL_EFFORT_DISABLED, new Integer( i_ACTUAL_EFFORT_DISABLED ) );
        smFieldMap.put( new Integer( i_ACTUAL_EFFORT_DISABLED ), ACTUAL_EFFORT_DISABLED );
        smFieldMap.put( REMAINING_EFFORT_DISABLED, new Integer( i_REMAINING_EFFORT_DISABLED ) );
        smFieldMap.put( new Integer( i_REMAINING_EFFORT_DISABLED ), REMAINING_EFFORT_DISABLED );
        smFieldMap.put( AUTOSUMMING, new Integer( i_AUTOSUMMING ) );
        smFieldMap.put( new Integer( i_AUTOSUMMING ), AUTOSUMMING );
        smFieldMap.put( TARGET_STORY_POINTS, new Integer( i_TARGET_STORY_POINTS ) );
        smFieldMap.put( new Integer( i_TARGET_STORY_POINTS ), TARGET_STORY_POINTS );
        smFieldMap.put( AUTO_SUMMING_POINTS, new Integer( i_AUTO_SUMMING_POINTS ) );
        smFieldMap.put( new Integer( i_AUTO_SUMMING_POINTS ), AUTO_SUMMING_POINTS );
    }

    protected static int getNextColumnId()
    {
        // 23 ids are defined here, at offsets 0 to 22, so this value is one past the last of them.
        return smBaseFieldId + 23;
    }

    /**
     * Static, so it hides the parent's static method rather than overriding it; the fallback chain
     * applies only when callers name ArtifactDependencyListAlias, as ArtifactDependencyList does.
     */
    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // An id not found here goes to RelationshipListAlias.getColumnName, whose own handling
            // decides what happens to an id that neither alias knows.
            return RelationshipListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // Example: "trackerTitle" gives the base id plus 9 straight from this map.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // A name not found here is resolved by RelationshipListAlias.getColumnId, which may
            // throw the declared InvalidColumnNameException for a name neither alias knows.
            return RelationshipListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
