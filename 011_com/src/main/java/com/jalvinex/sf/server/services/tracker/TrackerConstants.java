/*
 * Shared constant keys for the tracker: field names, folder titles and descriptions, priority and
 * status defaults, multiselect and field-type tags, folder-preference keys, import labels and file
 * types. It also holds a fixed default ordering of tracker fields. There are no methods. The one
 * non-literal value, DEFAULT_ORDERED_FIELD_MAP, is built once by the static initializer when the
 * class loads and is then exposed read-only.
 */
package com.jalvinex.sf.server.services.tracker;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackerConstants {
    public static final String STATUS_FIELD_NAME = "status";
    public static final String GROUP_FIELD_NAME = "group";
    public static final String CATEGORY_FIELD_NAME = "category";
    public static final String CUSTOMER_FIELD_NAME = "customer";
    public static final String TRACKER_ROOT_FOLDER_NAME = "trackers";
    public static final String ESTIMATED_EFFORT_FIELD_NAME = "estimatedEffort";
    public static final String ACTUAL_EFFORT_FIELD_NAME = "actualEffort";
    public static final String REMAINING_EFFORT_FIELD_NAME = "remainingEffort";
    public static final String STORY_POINTS_FIELD_NAME = "points";
    public static final String AUTOSUMMING_FIELD_NAME = "autosumming";
    /**
     * Same string as STORY_POINTS_FIELD_NAME, so the two constants are interchangeable wherever
     * fields are matched by value.
     */
    public static final String POINTS_FIELD_NAME = "points";
    public static final String AUTO_SUMMING_POINTS_FIELD_NAME = "autoSummingPoints";
    public static final String REPORTED_IN_RELEASE_FIELD_NAME = "reportedInRelease";
    public static final String RESOLVED_IN_RELEASE_FIELD_NAME = "resolvedInRelease";
    public static final String REPORTED_IN_RELEASE_FIELD_TITLE = "Reported in Release";
    /**
     * Titles are display text, unlike the *_FIELD_NAME keys above, which are camel-case
     * identifiers.
     */
    public static final String FIXED_IN_RELEASE_FIELD_TITLE = "Fixed in Release";
    public static final String PLANNING_FOLDER_FIELD_NAME = "planningFolder";
    public static final String TEAM_FIELD_NAME = "team";
    public static final String ASSIGNED_TO_FIELD_NAME = "assignedTo";
    public static final String PRIORITY_FIELD_NAME = "priority";
    public static final String TAG_FIELD_NAME = "tags";
    public static final String COLUMN_SEPARATOR_FIELD_NAME = "columnSeparator";
    public static final String SECTION_SEPARATOR_FIELD_NAME = "sectionSeparator";
    public static final String COMMENT_FIELD_NAME = "comment";
    public static final String ATTACHMENT_FIELD_NAME = "attachment";
    public static final String ROW_SEPARATOR_FIELD_NAME = "rowSeparator";
    // Project configuration for tracker
    public static final String APP_NAME = "tracker";
    public static final String APPLICATION_FOLDER_TITLE = "Trackers";
    public static final String APPLICATION_FOLDER_DESCRIPTION = "Tracker application folder.";
    public static final String RELEASE_MANAGEMENT_FOLDER_TITLE = "Release Management";
    public static final String RELEASE_MANAGEMENT_FOLDER_DESCRIPTION = "Release Management folder.";
    // Maximum number of sfOptions allowed
    public static final int FIELD_VALUE_NUM_MEMBERS = 30;
    /**
     * Text and date fields share the same limit of 30 as field values.
     */
    public static final int TEXT_NUM_MEMBERS = 30;
    public static final int DATE_NUM_MEMBERS = 30;
    // Auto-assign pseudo release item, must equal value for null release
    public static final String AUTOASSIGN_NULL_RELEASE = "nullRelease";
    // Priority ranges
    public static final int PRIORITY_HIGHEST = 1;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_MEDIUM = 3;
    public static final int PRIORITY_LOW = 4;
    public static final int PRIORITY_LOWEST = 5;
    /**
     * Zero lies outside the 1 to 5 scale above, so "no priority" can never be mistaken for a real
     * level.
     */
    public static final int PRIORITY_NONE = 0;
    /**
     * With NONE first, each index equals the priority it holds: index 0 is 0 and index 3 is
     * PRIORITY_MEDIUM (3). Code that indexes this array by priority value relies on that order.
     */
    public static final int[] PRIORITY_ARRAY = new int[]{PRIORITY_NONE, PRIORITY_HIGHEST,
        PRIORITY_HIGH, PRIORITY_MEDIUM, PRIORITY_LOW, PRIORITY_LOWEST};
    /**
     * Leaves out PRIORITY_NONE, so index i holds priority i + 1. For example, index 0 is
     * PRIORITY_HIGHEST (1).
     */
    public static final int[] PRIORITY_DEFAULT_ARRAY = new int[]{PRIORITY_HIGHEST,
        PRIORITY_HIGH, PRIORITY_MEDIUM, PRIORITY_LOW, PRIORITY_LOWEST};
    public static final String METASTATUS_OPEN = "Open";
    /**
     * The closed metastatus is "Close", while STATUS_CLOSED below is "Closed". Only the open
     * values are the same string, "Open".
     */
    public static final String METASTATUS_CLOSED = "Close";
    public static final String STATUS_OPEN = "Open";
    public static final String STATUS_CLOSED = "Closed";
    public static final String STATUS_PENDING = "Pending";
    /**
     * Default statuses in the order open, closed, pending.
     */
    public static final String[] STATUS_DEFAULT_ARRAY = new String[]{STATUS_OPEN, STATUS_CLOSED, STATUS_PENDING};
    public static final String MULTISELECT_FIELD_VALUE_TYPE = "field_value";
    public static final String MULTISELECT_USER_TYPE = "sfuser";
    public static final String FIELD_TYPE_USERDEFINED = "userdefined";
    public static final String FIELD_TYPE_CUSTOMIZABLE = "customizable";
    public static final String FIELD_TYPE_SYSTEMDEFINED = "systemdefined";
    public static final String FIELD_TYPE_SEPARATOR = "separator";
    // Folder preferences (column order)
    public static final String FOLDER_PREFERENCES_KEY = "folderPreferences";
    public static final String CURRENT_FOLDER_PREFERENCE_KEY = "folderPreferenceId";
    public static final String CURRENT_FOLDER_PREFERENCE_ACTION = "folderPreferenceAction";
    public static final String CURRENT_TEAM_PREFERENCE_KEY = "teamArtifactsViewPreferenceId";
    public static final String DEPENDENCY_NEW_CHILD = "NEW_DEPENDENCY_CHILD";
    public static final String DEPENDENCY_NEW_PARENT = "NEW_DEPENDENCY_PARENT";
    public static final String TEAM_ROOT = "team-root";
    /**
     * Declared without a value and assigned exactly once in the static initializer at the end of
     * the class.
     */
    public static final Map<String, Integer> DEFAULT_ORDERED_FIELD_MAP;
    public static final String FOLDER_PREFERENCE_ACTION_REMOVE = "_folderPreferenceRemove";
    /**
     * The gap between consecutive ranks.
     */
    public static final long GAP_BETWEEN_RANKS = 1000000L;
    // Tracker field help text is limited to 1500 chars
    public static final int FIELD_HELP_TEXT_MAX_LENGTH = 1500;

    // Root screen ids
    public static final String ROOT_PF = "rootPf";
    public static final String ROOT_TRACKER = "rootTracker";

    // Constant for an error section in the artifact import
    public static final String ARTIFACT_IMPORTS = "Artifact Imports";
    public static final String IMPORT_PASS = "Pass";
    public static final String IMPORT_FAIL = "Fail";

    // Constant for Not Available that can be used in the import status row list
    public static final String ROW_NOT_AVAILABLE = "NA";

    // Constant for import file type
    public static final String EXCEL = "excel";
    public static final String CSV = "csv";

    // system field for dependencies
    public static final String ASSOCIATIONS_FIELD_NAME="Associations";

    static {
        // LinkedHashMap keeps insertion order, so iterating the map yields fields in position
        // order 0 through 17.
        Map<String, Integer> fieldMap = new LinkedHashMap<>();
        // Keys are repeated as literals rather than taken from the *_FIELD_NAME constants, so
        // renaming a constant does not change this map. "points" appears once, even though two
        // constants carry it.
        fieldMap.put("group", 0);
        fieldMap.put("status", 1);
        fieldMap.put("category", 2);
        fieldMap.put("customer", 3);
        fieldMap.put("priority", 4);
        fieldMap.put("assignedTo", 5);
        fieldMap.put("team", 6);
        fieldMap.put("planningFolder", 7);
        fieldMap.put("reportedInRelease", 8);
        fieldMap.put("resolvedInRelease", 9);
        fieldMap.put("autosumming", 10);
        fieldMap.put("estimatedEffort", 11);
        fieldMap.put("remainingEffort", 12);
        fieldMap.put("actualEffort", 13);
        fieldMap.put("points", 14);
        fieldMap.put("autoSummingPoints", 15);
        fieldMap.put("comment", 16);
        fieldMap.put("attachment", 17);
        // Only this read-only view is published, and the backing map stays local to the
        // initializer. A put on the view throws UnsupportedOperationException.
        DEFAULT_ORDERED_FIELD_MAP =
                Collections.unmodifiableMap(fieldMap);
    }
}
