package com.jalvinex.sf.client.common;

/**
 * This class contains the common constants used in sfclient and its client
 * libraries
 */
public class ClientConstants {
    // constants for URLs
    /** Constants for Servlet Names */
    public static final String GO_SERVLET = "go";

    public static final String PROJECTS_SERVLET = "projects";

    public static final String PROJECT_GROUP_VIEW_PAGE_PATH = "rbac/do/viewProjectGroupDetails";

    public static final String GLOBAL_MODULE = "global";

    public static final String ENCODING_PREFERENCE_KEY = "EncodingInExport";

    /** Top buttons show on the edit page if true */
    public static final String IS_TOP_BUTTONS = "isTopButtons";

    /** Constants for Sessions & Cookies* */
    public static final String BROADCAST_MESSAGE = "BROADCAST_MESSAGE";

    public static final String BROADCAST_MESSAGE_CAN_BE_HIDDEN = "BROADCAST_MESSAGE_CAN_BE_HIDDEN";

    public static final String DISCUSSION = "Discussion";

    public static final String DISCUSSION_FORUM = "Discussion.Forum";

    public static final String DISCUSSION_TOPIC = "Discussion.Topic";

    public static final String DISCUSSION_POST = "Discussion.Post";

    /** Internal SVN repository root. */
    public static final String SVN_INTERNAL = "/sf-svnroot";

    /** Rich text editor. */
    public static final String RICH_TEXT_EDITOR = "RichText";

    /** Plain text editor. */
    public static final String PLAIN_TEXT_EDITOR = "PlainText";

    public static final String EXTERNAL_INTEGRATION_TITLE = "svn-internal";

    /** "NONE" label with a field id - for the special processing for "None" labels */
    public static final String NONE_WITH_FIELD_ID = "-noneID-";

    /** Project that contains the common data across all projects in sf */
    public static final String TEAM_ROOT = "team-root";

    /** Email body for locked user email */
    public static final String USER_LOCKED_EMAIL = "user_locked";

    /** The default max length of object title */
    public static final int MAX_OBJECT_TITLE_LENGTH = 30;

    /** Url parameter name for saving in the session the last URL visited by user */
    public static final String TRACK_HISTORY_PARAM_NAME = "historyTrack";

    /** session variable name for the current item */
    public static final String CURRENT_ITEM_GUID = "currentItemGuid";

    /** session variable name for the current help topic id */
    public static final String HELP_TOPIC_ID = "helpTopicId";

    /** session variable name for the site admin url for help */
    public static final String SITE_ADMIN_URL = "siteAdminURL";
}
