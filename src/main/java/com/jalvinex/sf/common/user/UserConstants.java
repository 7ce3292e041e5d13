/*
 * Holds shared user constants: reserved account names, account status labels, length limits for
 * user fields, index bounds, and two UserTokenKey values. Those two keys are resolved once, when
 * the class initializes, from the nobody and system usernames.
 */
package com.jalvinex.sf.common.user;

import com.jalvinex.sf.server.types.UserTokenKey;

import java.util.Arrays;
import java.util.List;

/**
 * Constants relevant to users.
 *
 */
public class UserConstants {

    public static final String GUEST_USERNAME = "guest";
    public static final String NOBODY_USERNAME = "nobody";
    public static final String ADMIN_USERNAME = "admin";
    public static final String SCM_USERNAME = "scmviewer";
    public static final String SCMADMIN_USERNAME = "scmadmin";
    /**
     * LOCK_FLAG has the same value as DISABLED_STRING below, so a string compared against either
     * gives the same result.
     */
    public static final String LOCK_FLAG = "Disabled";

    public static final String EXPIRE_HARD = "Hard";
    public static final String EXPIRE_SOFT = "Soft";

    public static final String LOCK_STRING = "(Locked)";
    public static final String EXPIRED_STRING = "(expired)";

    /**
     * Full name of the admin user.
     */
    public static final String ADMIN_FULLNAME = "TeamForge Administrator";

    public static final String SYSTEM_USERNAME = "system";

    public static final int DEFAULT_MINIMUM_PASSWORD_LENGTH = 8;

    public static final int DEFAULT_MAX_PASSWORD_LENGTH = 256;
    public static final int MAX_USERNAME_LENGTH = 128;
    public static final int MAX_FULLNAME_LENGTH = 128;
    public static final int MAX_ORGANIZATIONNAME_LENGTH = 128;
    public static final int MAX_EMAIL_LENGTH = 128;

    /**
     * Derived from the organization-name limit rather than MAX_FULLNAME_LENGTH: 128 - 10 = 118.
     */
    public static final int FULLNAME_LENGTH = MAX_ORGANIZATIONNAME_LENGTH - 10;

    public static final String DELETED_DELIMITER = "$";

    public static final int SPECIAL_LIMIT = 10;
    public static final String PROFILE_PICTURE_NAME = "Profile";

    public static final int START_INDEX = 0;
    public static final int END_INDEX = 1000;

    /**
     * The cached key for the Anonymous user.
     */
    public static final UserTokenKey ANONYMOUS_USERSESSION_KEY =
            UserTokenKey.getUserTokenKey(NOBODY_USERNAME);

    /**
     * The cached key for the system user.
     */
    public static final UserTokenKey SYSTEM_USERSESSION_KEY =
            UserTokenKey.getUserTokenKey(SYSTEM_USERNAME);


    /**
     * Arrays.asList returns a fixed-size list: set works, but add and remove throw
     * UnsupportedOperationException. The final modifier fixes only the reference, not the
     * contents. The list leaves out guest and admin.
     */
    public static final List<String> RESERVED_USERNAMES = Arrays.asList(NOBODY_USERNAME, SYSTEM_USERNAME,
            SCM_USERNAME, SCMADMIN_USERNAME);


    public static final String PENDING_STRING = "Pending";
    public static final String ACTIVE_STRING = "Active";
    public static final String DISABLED_STRING = "Disabled";
    public static final String REMOVED_STRING = "Removed";


}
