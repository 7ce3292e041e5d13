package com.jalvinex.sf.common.user;

import com.jalvinex.sf.server.types.UserTokenKey;

/**
 * Constants for the user plugin.
 *
 */
public class UserConstants {
    /** The guest username. */
    public static final String GUEST_USERNAME = "guest";

    /** The nobody username. */
    public static final String NOBODY_USERNAME = "nobody";

    /** The admin username. */
    public static final String ADMIN_USERNAME = "admin";

    /**
     * Built-in account names, used alongside GUEST, NOBODY and ADMIN.
     */
    public static final String SCM_USERNAME = "scmviewer";
    public static final String SCMADMIN_USERNAME = "scmadmin";

    /** The lock flag. */
    public static final String LOCK_FLAG = "Disabled";

    /**
     * The two expiry modes, compared as exact strings.
     */
    public static final String EXPIRE_HARD = "Hard";
    public static final String EXPIRE_SOFT = "Soft";

    /** The locked and expired flags, used for locked and expired accounts. */
    public static final String LOCK_STRING = "(Locked)";
    /**
     * Unlike LOCK_STRING, this marker is lowercase, so comparisons against it must match the case
     * exactly.
     */
    public static final String EXPIRED_STRING = "(expired)";

    /** The string for 'TeamForge Administrator'. */
    public static final String ADMIN_FULLNAME = "TeamForge Administrator";

    /** The system username. */
    public static final String SYSTEM_USERNAME = "system";
    
    /** The default minimum password length */
    public static final int DEFAULT_MINIMUM_PASSWORD_LENGTH = 8;
    
    /** The default max password length */
    public static final int DEFAULT_MAX_PASSWORD_LENGTH = 256;

    /** The maximum length of usernames. */
    public static final int MAX_USERNAME_LENGTH = 31;

    /** The maximum length of full names. */
    public static final int MAX_FULLNAME_LENGTH = 128;

    /** The maximum length of organization names. */
    public static final int MAX_ORGANIZATIONNAME_LENGTH = 128;

    /** The maximum length of email address. */
    public static final int MAX_EMAIL_LENGTH = 128;

    /** The length of fullname to fit in the external apps. */
    public static final int FULLNAME_LENGTH = 118;

    /** The delimiter for the deleted user. */
    public static final String DELETED_DELIMITER = "$";
    
    /** The maximum number of special characters required in password. */
    public static final int SPECIAL_LIMIT = 10;
    /** The session key for the anonymous session. */
    public static final UserTokenKey ANONYMOUS_USERSESSION_KEY = UserTokenKey.getUserTokenKey(NOBODY_USERNAME);
    
    /** The session key for the system session. */
    public static final UserTokenKey SYSTEM_USERSESSION_KEY = UserTokenKey.getUserTokenKey(SYSTEM_USERNAME);
    
    /**
     * START_INDEX and END_INDEX bound a window of 200 entries, 0 inclusive to 200 exclusive when
     * used as a range.
     */
    public static final String PROFILE_PICTURE_NAME = "Profile";
    
    public static final int START_INDEX = 0;
    
    public static final int END_INDEX = 200;
}
