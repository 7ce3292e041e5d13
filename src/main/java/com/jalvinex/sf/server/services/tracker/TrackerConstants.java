package com.jalvinex.sf.server.services.tracker;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Constants used by the tracker services
 */
public class TrackerConstants {

    /** Status field name */
    public final static String STATUS_FIELD_NAME = "status";

    /** Group TrackerItem needs to be categorized into buckets */
    public final static String GROUP_FIELD_NAME = "group";

    /**
     * Category TrackerItem needs to be categorized when it is creater/reported by customers.
     */
    public final static String CATEGORY_FIELD_NAME = "category";

    /** customer TrackerItem needs to be categorized when it is creater/reported by customers. */
    public final static String CUSTOMER_FIELD_NAME = "customer";

    /** Name of the Tracker Root Folder */
    public final static String TRACKER_ROOT_FOLDER_NAME = "trackers";

    /** Name of the estimatedEffort field */
    public final static String ESTIMATED_EFFORT_FIELD_NAME = "estimatedEffort";

    /** Name of the actualEffort field */
    public final static String ACTUAL_EFFORT_FIELD_NAME = "actualEffort";

    /** Name of the remainingEffort field */
    public final static String REMAINING_EFFORT_FIELD_NAME = "remainingEffort";

    /** Name of the effortSpent field */
    public final static String EFFORT_SPENT_FIELD_NAME = "effortSpent";

    /** Name of the description field */
    public final static String DESCRIPTION_FIELD_NAME = "description";

    /**
     * Same text as POINTS_FIELD_NAME ("points"), so both constants name one field.
     * DEFAULT_ORDERED_FIELD_MAP lists it once, under POINTS_FIELD_NAME.
     */
    public final static String STORY_POINTS_FIELD_NAME = "points";

    /** Name of the autosumming field */
    public final static String AUTOSUMMING_FIELD_NAME = "autosumming";

    /** Name of the points field */
    public final static String POINTS_FIELD_NAME = "points";

    public final static String AUTO_SUMMING_POINTS_FIELD_NAME = "autoSummingPoints";

    /** Name of the reported in release field */
    public final static String REPORTED_IN_RELEASE_FIELD_NAME = "reportedInRelease";

    /** Name of the resolved in Release field */
    public final static String RESOLVED_IN_RELEASE_FIELD_NAME = "resolvedInRelease";

    public final static String REPORTED_IN_RELEASE_FIELD_TITLE = "Reported in Release";
    public final static String FIXED_IN_RELEASE_FIELD_TITLE = "Fixed in Release";

    /** Name of the Planning Folder field */
    public final static String PLANNING_FOLDER_FIELD_NAME = "planningFolder";

    /** Name of the Team field */
    public final static String TEAM_FIELD_NAME = "team";

    /** Name of the Assigned To field */
    public final static String ASSIGNED_TO_FIELD_NAME = "assignedTo";

    /** Name of the priority field */
    public final static String PRIORITY_FIELD_NAME = "priority";

    /** Name of the Tag field */
    public final static String TAG_FIELD_NAME = "tags";

    /** Name of the column separator field */
    public final static String COLUMN_SEPARATOR_FIELD_NAME = "columnSeparator";

    /** Name of the section separator field */
    public final static String SECTION_SEPARATOR_FIELD_NAME = "sectionSeparator";

    /** Name of the comment field */
    public final static String COMMENT_FIELD_NAME = "comment";

    /** Name of the attachment field */
    public final static String ATTACHMENT_FIELD_NAME = "attachment";

    /** Name of the row separator field */
    public final static String ROW_SEPARATOR_FIELD_NAME = "rowSeparator";

    public static final String APP_NAME = "tracker";

    public static final String APPLICATION_FOLDER_TITLE = "Trackers";

    public static final String APPLICATION_FOLDER_DESCRIPTION = "Tracker application folder.";

    public static final String RELEASE_MANAGEMENT_FOLDER_TITLE = "Release Management";

    public static final String RELEASE_MANAGEMENT_FOLDER_DESCRIPTION = "Release Management folder.";

    public static final int FIELD_VALUE_NUM_MEMBERS = 30;

    public static final int TEXT_NUM_MEMBERS = 30;

    public static final int DATE_NUM_MEMBERS = 30;

    public static final String AUTOASSIGN_NULL_RELEASE = "nullRelease";

    /**
     * Smaller numbers rank higher: 1 is highest and 5 is lowest. 0 means no priority and sits
     * outside that order.
     */
    public static final int PRIORITY_HIGHEST = 1;

    public static final int PRIORITY_HIGH = 2;

    public static final int PRIORITY_MEDIUM = 3;

    public static final int PRIORITY_LOW = 4;

    public static final int PRIORITY_LOWEST = 5;

    public static final int PRIORITY_NONE = 0;

    /**
     * Six entries starting with PRIORITY_NONE, so the array index equals the priority value (index
     * 3 holds 3).
     */
    public static final int[] PRIORITY_ARRAY = new int[] { PRIORITY_NONE, PRIORITY_HIGHEST, PRIORITY_HIGH, PRIORITY_MEDIUM,
            PRIORITY_LOW, PRIORITY_LOWEST };

    /**
     * Same values without PRIORITY_NONE, so here index i holds priority i + 1.
     */
    public static final int[] PRIORITY_DEFAULT_ARRAY = new int[] { PRIORITY_HIGHEST, PRIORITY_HIGH, PRIORITY_MEDIUM, PRIORITY_LOW,
        PRIORITY_LOWEST };

    /**
     * METASTATUS_OPEN and STATUS_OPEN share "Open", but METASTATUS_CLOSED is "Close" while
     * STATUS_CLOSED is "Closed". Do not use one in place of the other.
     */
    public static final String METASTATUS_OPEN = "Open";

    public static final String METASTATUS_CLOSED = "Close";

    public static final String STATUS_OPEN = "Open";

    public static final String STATUS_CLOSED = "Closed";

    public static final String STATUS_PENDING = "Pending";

    public static final String[] STATUS_DEFAULT_ARRAY = new String[] { STATUS_OPEN, STATUS_CLOSED, STATUS_PENDING };

    public static final String MULTISELECT_FIELD_VALUE_TYPE = "field_value";

    public static final String MULTISELECT_USER_TYPE = "sfuser";

    public static final String FIELD_TYPE_USERDEFINED = "userdefined";

    public static final String FIELD_TYPE_CUSTOMIZABLE = "customizable";

    public static final String FIELD_TYPE_SYSTEMDEFINED = "systemdefined";

    public static final String FIELD_TYPE_SEPARATOR = "separator";

    public static final String FOLDER_PREFERENCES_KEY = "folderPreferences";

    public static final String CURRENT_FOLDER_PREFERENCE_KEY = "folderPreferenceId";

    public static final String CURRENT_FOLDER_PREFERENCE_ACTION = "folderPreferenceAction";

    public static final String CURRENT_TEAM_PREFERENCE_KEY = "teamArtifactsViewPreferenceId";

    public static final String DEPENDENCY_NEW_CHILD = "NEW_DEPENDENCY_CHILD";

    public static final String DEPENDENCY_NEW_PARENT = "NEW_DEPENDENCY_PARENT";

    public static final String DEPENDENCY_CHILD = "dependencyChild";

    public static final String DEPENDENCY_PARENT = "dependencyParent";

    public static final String TEAM_ROOT = "team-root";

    public static final String MARKDOWN = "markdown";

    /**
     * Assigned once in the static block below. The map is read-only, so put or remove throws
     * UnsupportedOperationException. Iteration follows insertion order, from group (0) through
     * attachment (17).
     */
    public static final Map<String, Integer> DEFAULT_ORDERED_FIELD_MAP;

    public static final String FOLDER_PREFERENCE_ACTION_REMOVE = "_folderPreferenceRemove";

    /**
     * 2^34 = 17,179,869,184, which is beyond int range, hence long. Math.pow returns a double, but
     * 2^34 is exact there, so the cast loses nothing. Fewer than 2^29 = 536,870,912 whole gaps fit
     * below Long.MAX_VALUE, and one gap can be halved 34 times before it reaches 1.
     */
    public static final long GAP_BETWEEN_RANKS = (long) Math.pow(2, 34);

    public static final int FIELD_HELP_TEXT_MAX_LENGTH = 1500;

    public static final String ROOT_PF = "rootPf";
    public static final String ROOT_TRACKER = "rootTracker";

    public static final String ARTIFACT_IMPORTS = "Artifact Imports";

    public static final String IMPORT_PASS = "Pass";
    public static final String IMPORT_FAIL = "Fail";
    public static final String IMPORT_PASS_WITH_WARNING = "Pass with warning";
    public static final String ROW_NOT_AVAILABLE = "NA";

    public final static String EXCEL = "excel";
    public final static String CSV = "csv";

    public final static String ASSOCIATIONS_FIELD_NAME = "Associations";

    public static final String VIOLATION = "Dependency violation";

    static {
        // LinkedHashMap keeps insertion order, which here matches the numeric order of the values.
        Map<String, Integer> fieldMap = new LinkedHashMap<String, Integer>();

        // System Fields Order
        fieldMap.put(GROUP_FIELD_NAME, 0);
        fieldMap.put(STATUS_FIELD_NAME, 1);
        fieldMap.put(CATEGORY_FIELD_NAME, 2);
        fieldMap.put(CUSTOMER_FIELD_NAME, 3);
        fieldMap.put(PRIORITY_FIELD_NAME, 4);
        fieldMap.put(ASSIGNED_TO_FIELD_NAME, 5);
        fieldMap.put(TEAM_FIELD_NAME, 6);
        fieldMap.put(PLANNING_FOLDER_FIELD_NAME, 7);
        fieldMap.put(REPORTED_IN_RELEASE_FIELD_NAME, 8);
        fieldMap.put(RESOLVED_IN_RELEASE_FIELD_NAME, 9);
        fieldMap.put(AUTOSUMMING_FIELD_NAME, 10);
        fieldMap.put(ESTIMATED_EFFORT_FIELD_NAME, 11);
        fieldMap.put(REMAINING_EFFORT_FIELD_NAME, 12);
        fieldMap.put(ACTUAL_EFFORT_FIELD_NAME, 13);
        // STORY_POINTS_FIELD_NAME has the same text, so putting it as well would overwrite 14
        // rather than add an entry. Keys must stay distinct for the values 0 to 17 to remain
        // contiguous.
        fieldMap.put(POINTS_FIELD_NAME, 14);
        fieldMap.put(AUTO_SUMMING_POINTS_FIELD_NAME, 15);
        fieldMap.put(COMMENT_FIELD_NAME, 16);
        fieldMap.put(ATTACHMENT_FIELD_NAME, 17);

        // Only the unmodifiable view is published. fieldMap goes out of scope here, so nothing
        // else holds a writable reference.
        DEFAULT_ORDERED_FIELD_MAP = Collections.unmodifiableMap(fieldMap);

    }

}
