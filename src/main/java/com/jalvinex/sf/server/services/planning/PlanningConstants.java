/*
 * Holds shared planning values: folder labels, status names and the status classes they fall into,
 * session keys for sort or rank mode, capacity limits with their field names, and a job group key.
 * The class keeps no state of its own and has no call order to respect.
 */
package com.jalvinex.sf.server.services.planning;

/**
 * Constants used by the planning services
 */
public class PlanningConstants {

    public static final String APPLICATION_FOLDER_TITLE = "Plannings";
    public static final String APPLICATION_FOLDER_DESCRIPTION = "Planning Folder application folder.";
    public static final String APP_NAME = "planning";

     /**
     * Reason for mass update user history
     */
    public static final String MASS_UPDATE_COMMENT = "Planning folder mass update";

    public static final String PLANNING_FOLDER_STATUS_FIELD = "Status";
    public static final String PLANNING_FOLDER_STATUS_VISIBLE = "Visible";
    public static final String PLANNING_FOLDER_STATUS_FREEZE = "Freeze";
    public static final String PLANNING_FOLDER_STATUS_HIDDEN = "Hidden";
    public static final String PLANNING_FOLDER_STATUS_NOT_STARTED = "Not Started";
    public static final String PLANNING_FOLDER_STATUS_CLOSED ="Closed";
    /**
     * Index-paired with the class array below: "Not Started" and "In progress" map to Visible and
     * "Closed" maps to Hidden, so reordering one array means reordering the other.
     */
    public static final String[] PLANNING_FOLDER_DEFAULT_STATUSES = {"Not Started", "In progress", "Closed"};
    public static final String[] PLANNING_FOLDER_DEFAULT_STATUS_CLASSES = {PLANNING_FOLDER_STATUS_VISIBLE,
            PLANNING_FOLDER_STATUS_VISIBLE, PLANNING_FOLDER_STATUS_HIDDEN};
    public static final String[] PLANNING_FOLDER_ALL_STATUS_CLASSES = {PLANNING_FOLDER_STATUS_VISIBLE,
            PLANNING_FOLDER_STATUS_FREEZE, PLANNING_FOLDER_STATUS_HIDDEN};
    public static final String[] PLANNING_FOLDER_ACTIVE_STATUS_CLASSES = {PLANNING_FOLDER_STATUS_VISIBLE};
    /**
     * Unlike the default class array, this one has four entries: Visible twice, then Freeze and
     * Hidden.
     */
    public static final String[] PLANNING_FOLDER_DEFAULT_STATUS_CLASSES_UI = {PLANNING_FOLDER_STATUS_VISIBLE,
    PLANNING_FOLDER_STATUS_VISIBLE, PLANNING_FOLDER_STATUS_FREEZE,
    PLANNING_FOLDER_STATUS_HIDDEN};

    public static final String SORT_MODE = "sortMode";
    public static final String RANK_MODE = "rankMode";
    public static final String SORT_OR_RANK_MODE_IN_SESSION = "sortOrRankMode";
    public static final String RANK = "rank";

    public static final int EFFORTS_CAPACITY_MAX = 999999;
    public static final int POINTS_CAPACITY_MAX = 9999;
    /**
     * The marker -1 lies below zero, outside the range from 0 to either limit above.
     */
    public static final int CAPACITY_NULL = -1;
    public static final String CAPACITY_FIELD = "capacity";
    public static final String POINTS_CAPACITY_FIELD = "pointsCapacity";

    public static final String PLANNING_FOLDER_JOB_GROUP = "planningFolderJobGroup";

    public static final String PLANNING_FOLDER_FREEZE_STATUS_INVALID= "child_active_planning_folder_exists";

    public enum CapacityType {
        EFFORTS_CAPACITY,
        POINTS_CAPACITY
    };

    /**
     * toString returns the lowercase text given to the constructor, so POINTS prints as "points"
     * while name() still yields "POINTS".
     */
    public enum BurndownViewMode {
        EFFORT("effort"),
        POINTS("points");

        private String mBurndownViewMode;

        BurndownViewMode(String viewMode) {
            mBurndownViewMode = viewMode;
        }

        @Override
        public String toString() {
            return mBurndownViewMode;
        }
    }
}
