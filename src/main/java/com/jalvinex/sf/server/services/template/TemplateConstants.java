/*
 * Lists the string keys, one for each kind of content, that a project template may include when a
 * new project is made from it.
 */
package com.jalvinex.sf.server.services.template;

/**
 * What a project template copies into a new project, in addition to the project itself.
 */
public final class TemplateConstants {
    public static final String INCLUDE_ALL_CONTENT = "all";
    public static final String INCLUDE_TRACKER_CONTENT = "trackers";
    public static final String INCLUDE_PLANNING_FOLDERS = "planningFolders";
    public static final String INCLUDE_SAVED_SEARCHES = "savedSearches";
    public static final String INCLUDE_TEAMS = "teams";
    public static final String INCLUDE_TASK_BOARD = "taskBoard";
    public static final String INCLUDE_KANBAN_BOARD = "kanbanBoard";
    public static final String INCLUDE_TASKS_CONTENT = "tasks";
    public static final String INCLUDE_DOCUMENTS_CONTENT = "documents";
    public static final String INCLUDE_DISCUSSIONS_CONTENT = "discussions";
    public static final String INCLUDE_WIKI_CONTENT = "wiki";
    public static final String INCLUDE_PROJECT_PAGES = "projectPages";

    /**
     * Private, so the class is never instantiated and only holds constants.
     */
    private TemplateConstants() {
    }
}
