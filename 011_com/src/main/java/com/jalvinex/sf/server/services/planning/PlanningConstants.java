/*
 * Holds fixed names and limits for planning folders: session keys for sort or rank mode, the
 * Status field with its default values, burndown chart view modes, capacity limits and field
 * names, and a job group name. The default statuses array and the status classes array run in
 * parallel, so the entry at each index of one belongs with the entry at the same index of the
 * other.
 */
package com.jalvinex.sf.server.services.planning;

public class PlanningConstants {

    public static final String APPLICATION_FOLDER_TITLE = "Plannings";
    public static final String APPLICATION_FOLDER_DESCRIPTION = "Planning Folder application folder.";
    
    public static final String APP_NAME = "planning";
    
    public static final String MASS_UPDATE_COMMENT = "Planning folder mass update";

    public static final String SORT_MODE = "sortMode";
    public static final String RANK_MODE = "rankMode";
    public static final String SORT_OR_RANK_MODE_IN_SESSION = "sortOrRankMode";
       
    public static final String RANK = "rank";
    
    /**
     * Possible values of Planning Folder Status field class
     */
    public static final String PLANNING_FOLDER_STATUS_FIELD = "Status";
    public static final String PLANNING_FOLDER_STATUS_VISIBLE = "Visible";
    public static final String PLANNING_FOLDER_STATUS_HIDDEN = "Hidden";
    /**
     * Values in the planning folder burndown chart in the reports
     */
    public static final String PLANNING_FOLDER_STATUS_NOT_STARTED = "Not Started";
    public static final String PLANNING_FOLDER_STATUS_CLOSED = "Closed";
    
    /**
     * Default planning Folder Status field value and their corresponding classes
     */
    public static final String[] PLANNING_FOLDER_DEFAULT_STATUSES =
        new String[] {PLANNING_FOLDER_STATUS_NOT_STARTED, "In progress",
                      PLANNING_FOLDER_STATUS_CLOSED};
    /**
     * Parallel to PLANNING_FOLDER_DEFAULT_STATUSES: "Not Started" and "In progress" map to Visible
     * and "Closed" maps to Hidden, so both arrays must keep the same length and order.
     */
    public static final String[] PLANNING_FOLDER_DEFAULT_STATUS_CLASSES =
        new String[] {PLANNING_FOLDER_STATUS_VISIBLE, PLANNING_FOLDER_STATUS_VISIBLE,
                      PLANNING_FOLDER_STATUS_HIDDEN};
    /**
     * Enum representing the burndown chart view mode in Reports chart 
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
            // Returns the lowercase key given at construction, such as "effort" for EFFORT, rather
            // than the constant's name.
            return mBurndownViewMode;
        }
    }
   
    public static final int EFFORTS_CAPACITY_MAX = 999999;
    public static final int POINTS_CAPACITY_MAX = 9999;
    /**
     * The value -1 stands for a capacity that has not been set.
     */
    public static final int CAPACITY_NULL = -1;

    public static final String CAPACITY_FIELD = "capacity";
    public static final String POINTS_CAPACITY_FIELD = "pointsCapacity";
    
    public enum CapacityType {
        EFFORTS_CAPACITY,
        POINTS_CAPACITY
    }
    
    public static final String PLANNING_FOLDER_JOB_GROUP = "planningFolderJobGroup";
}
