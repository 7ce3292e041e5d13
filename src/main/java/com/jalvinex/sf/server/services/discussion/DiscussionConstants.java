package com.jalvinex.sf.server.services.discussion;

/**
 * Who may post to, view or monitor a forum, by web or by email. The values are stored as the
 * forum settings, from the most restrictive (forum admins) to the least (everybody); a setting
 * shows as the option with its number (Forum.defaultOptionN).
 */
public final class DiscussionConstants {

    /** Only the admins of the forum. */
    public static final Integer FORUM_ADMINS = Integer.valueOf(0);
    /** The users who may post to the forum. */
    public static final Integer FORUM_POSTERS = Integer.valueOf(1);
    /** The users who may view the forum. */
    public static final Integer FORUM_VIEWERS = Integer.valueOf(1);
    /** Every user who is logged in. */
    public static final Integer LOGGED_IN_USERS = Integer.valueOf(4);
    /** Every user who is logged in to the web site. */
    public static final Integer LOGGED_IN_WEB_USERS = Integer.valueOf(4);
    /** Senders whose email address belongs to a user of the site. */
    public static final Integer KNOWN_EMAILS = Integer.valueOf(5);
    /** Everybody, by email too. */
    public static final Integer ALL_USERS = Integer.valueOf(6);
    /** Everybody on the web site. */
    public static final Integer ALL_WEB_USERS = Integer.valueOf(6);
    /** Everybody may monitor the forum. */
    public static final Integer MONITOR_ALL_USERS = Integer.valueOf(6);

    private DiscussionConstants() {
    }
}
