package com.jalvinex.sf.client.common;

/**
 * Define constants of the core Web applications that bind to Rich client
 * Applications. Rich client applications should be referred by the constant
 * here and not in individual bindings of the Rich client Application.
 */
public class WebApplication {
    public static final String DISCUSSION = "discussion";

    public static final String DOCMAN = "docman";

    public static final String WIKI = "wiki";

    public static final String PAGE = "page";

    public static final String FRS = "frs";

    public static final String GLOBAL = "global";

    public static final String NEWS = "news";

    public static final String RBAC = "rbac";

    public static final String REPORTING = "reporting";

    public static final String SCM = "scm";

    public static final String SEARCH = "search";

    public static final String SFMAIN = "sfmain";

    public static final String STATISTICS = "statistics";

    public static final String TRACKER = "tracker";

    public static final String PLANNING = "planning";

    public static final String TEAM = "teams";

    public static final String LINKED_APPLICATION = "linkedapplication";

    public static final String CATEGORIZATION = "categorization";

    public static final String PLUGGABLE_COMPONENT = "pluggablecomponent";

    public static final String EVENT_HANDLERS = "customEventHandler";

    public static final String PROJECT_BOARD = "projectBoards";

    public static final String ARTIFACT = "artifact";
}
