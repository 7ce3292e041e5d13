package com.jalvinex.sf.client.common;

/**
 * constants shared among client applications
 */
public class ClientConstants {
    /**
     * Servlet names used as path segments, without a leading slash.
     */
    public static final String GO_SERVLET = "go";

    public static final String PROJECTS_SERVLET = "projects";

    /**
     * Path relative to the application root, without a leading slash, unlike the repository roots
     * below.
     */
    public static final String PROJECT_GROUP_VIEW_PAGE_PATH = "rbac/do/viewProjectGroupDetails";

    public static final String GLOBAL_MODULE = "global";

    public static final String ENCODING_PREFERENCE_KEY = "EncodingInExport";

    public static final String IS_TOP_BUTTONS = "isTopButtons";

    /**
     * broadcast message
     */
    public static final String BROADCAST_MESSAGE = "BROADCAST_MESSAGE";

    /**
     * broadcast message: can be hidden
     */
    public static final String BROADCAST_MESSAGE_CAN_BE_HIDDEN = "BROADCAST_MESSAGE_CAN_BE_HIDDEN";

    /**
     * discussion
     */
    public static final String DISCUSSION = "Discussion";

    /**
     * discussion forum
     */
    public static final String DISCUSSION_FORUM = "Discussion.Forum";

    /**
     * discussion topic
     */
    public static final String DISCUSSION_TOPIC = "Discussion.Topic";

    /**
     * discussion post
     */
    public static final String DISCUSSION_POST = "Discussion.Post";

    /**
     * Repository root paths; these start with a slash.
     */
    public static final String SVN_INTERNAL = "/sf-svnroot";

    public static final String CVS_REPO_BASE = "/cvsroot";

    /**
     * Editor type names, compared as exact strings, so case matters.
     */
    public static final String RICH_TEXT_EDITOR = "RichText";

    public static final String PLAIN_TEXT_EDITOR = "PlainText";

    /**
     * external integration title; it denotes the service for managing
     * svn-repositories
     */
    public static final String EXTERNAL_INTEGRATION_TITLE = "svn-internal";

    // This is a bit of a hack for define "none" when a field is optional and
    // associated with an enumeration.
    public static final String NONE_WITH_FIELD_ID = "-noneID-";

    /**
     * Same value as ClientCommonConstants.TEAM_ROOT; keep both in step.
     */
    public static final String TEAM_ROOT = "team-root";

    /**
     * hard-coded e-mail address, which is for notifying the user that his
     * account is locked because of repeated incorrect log-in's reaching the
     * user lock threshold
     */
    public static final String USER_LOCKED_EMAIL = "user_locked";

    /**
     * for Object Selector
     */
    public final static int MAX_OBJECT_TITLE_LENGTH = 30;

    /**
     * For passing parameter "historyTrack" to applications.
     */
    public static final String TRACK_HISTORY_PARAM_NAME = "historyTrack";

    /**
     * For cross-application communication.
     */
    public static final String CURRENT_ITEM_GUID = "currentItemGuid";

    /**
     * Parameter names read back by exact name elsewhere; renaming the value breaks both sides.
     */
    public static final String HELP_TOPIC_ID = "helpTopicId";

    public static final String SITE_ADMIN_URL = "siteAdminURL";

}
