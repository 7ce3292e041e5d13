package com.jalvinex.sf.common.access.rbac;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Several constants used in user/rbac administration.
 */
public class RBACConstants {
    /**
     * The default user class none constant value.
     */
    public static final Integer DEFAULT_USER_CLASS_NONE = Integer.valueOf(0);

    /**
     * The default user class all constant value.
     */
    public static final Integer DEFAULT_USER_CLASS_ALL = Integer.valueOf(1);

    /**
     * The default user class authenticated constant value.
     */
    public static final Integer DEFAULT_USER_CLASS_AUTHENTICATED = Integer.valueOf(2);

    /**
     * The default user class Unrestricted constant value.
     */
    public static final Integer DEFAULT_USER_CLASS_UNRESTRICTED = Integer.valueOf(3);

    /**
     * The default user class Member constant value.
     */
    public static final Integer DEFAULT_USER_CLASS_MEMBER = Integer.valueOf(4);

    /**
     * The prefix for the default user class roles.
     */
    public static final String DEFAULT_USER_CLASS_ROLE = "Default User Class Role For ";

    /**
     * The roles status active.
     */
    public static final String ROLE_STATUS_ACTIVE = "A";

    /**
     * The roles status for user class.
     */
    public static final String ROLE_STATUS_USER_CLASS = "U";

    /**
     * The roles status for system.
     */
    public static final String ROLE_STATUS_SYSTEM = "S";

    /**
     * The default role type for Project access.
     */
    public static final String ROLE_TYPE_PROJECT = "Project";

    /**
     * The role type for site-wide access.
     */
    public static final String ROLE_TYPE_SITE = "Site";
    
    /**
     * The role type for global access.
     */
    public static final String ROLE_TYPE_GLOBAL = "Global";

    
    /**
     * Role inheritance type direct.
     */
    public static final String ROLE_INHERITANCE_TYPE_DIRECT = "direct";

    /**
     * Role inheritance type inherited.
     */
    public static final String ROLE_INHERITANCE_TYPE_INHERITED = "inherited";

    /**
     * Role inheritance type site.
     */
    public static final String ROLE_INHERITANCE_TYPE_SITE = "site";

    /**
     * The default founder role title for powerAdminUser
     */
    public static final String FOUNDER_ROLE_TITLE = "Founder Project Administrator";

    /**
     * Title of the source code viewer role.
     */
    public static final String SOURCECODE_VIEW_ROLE_TITLE = "SourceCode Viewer";

    /**
     * Resource type Folder for sfmain
     */
    public static final String FOLDER_RESOURCE_TYPE = "sfmain.Folder";

    /**
     * Role path type none.
     */
    public static final String ROLE_PATH_TYPE_NONE = "none";

    /**
     * Role path type view.
     */
    public static final String ROLE_PATH_TYPE_VIEW = "view";

    /**
     * Role path type commit.
     */
    public static final String ROLE_PATH_TYPE_COMMIT = "commit";

    /**
     * Role path supported option Includes none, view and commit.
     */
    public static final Set<String> ROLE_PATH_SUPPORTED_TYPES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            ROLE_PATH_TYPE_NONE, ROLE_PATH_TYPE_VIEW, ROLE_PATH_TYPE_COMMIT)));

    /**
     * Role path default option for everything in repository.
     */
    public static final String ROLE_PATH_ROOT = "/";

    /**
     * Role path type modifier for all modifiers
     */
    public static final String ROLE_PATH_TYPE_MODIFIER_ALL = "all";

    /**
     * Role path type modifier for any modifiers
     */
    public static final String ROLE_PATH_TYPE_MODIFIER_ANY = "any";

    /**
     * Role path supported option for modifiers
     */
    public static final Set<String> ROLE_PATH_SUPPORTED_TYPE_MODIFIERS = Collections.unmodifiableSet(new HashSet<String>(Arrays
            .asList(ROLE_PATH_TYPE_MODIFIER_ALL, ROLE_PATH_TYPE_MODIFIER_ANY)));

    /**
     * Max number of characters allowed for the role title field.
     */
    public static final int ROLE_MAX_TITLE_LENGTH = 100;

    /**
     * The prefix for activation codes for users who must change password.
     */
    public static final String INITIAL_PASSWORD_CHANGE_ACTIVATION_CODE_PREFIX = "init";

    /**
     * The value is exactly the constant's own name, unlike the short codes and display titles used
     * for the other string constants in this class.
     */
    public static final String IS_ROOT_PROJECT = "IS_ROOT_PROJECT";

    /**
     * Private projects option for project access level
     */
    public static final String PROJECT_ACCESS_PRIVATE = "private";

    /**
     * Gated community option for project access level
     */
    public static final String PROJECT_ACCESS_GATED = "gated";

    /**
     * Public access option for project access level
     */
    public static final String PROJECT_ACCESS_PUBLIC = "public";

    /**
     * Supported project access options
     */
    public static final Set<String> PROJECT_ACCESS_SUPPORTED_OPTIONS = Collections.unmodifiableSet(new HashSet<String>(Arrays
            .asList(PROJECT_ACCESS_PRIVATE, PROJECT_ACCESS_GATED, PROJECT_ACCESS_PUBLIC)));

    /**
     * Default option for project access
     */
    public static final String DEFAULT_PROJECT_ACCESS = PROJECT_ACCESS_PRIVATE;

    /**
     * Is this role a site-wide role
     * 
     * @param roleType
     *            role type
     * @return true if site-wide role, false otherwise
     */
    public static boolean isSiteWideRole(String roleType) {
        // Calling equals on the constant rather than on roleType means a null role type returns
        // false instead of throwing NullPointerException. The match is exact and case-sensitive,
        // so only "Site" counts. ROLE_INHERITANCE_TYPE_SITE is the lowercase "site" and does not
        // count as a site-wide role type here, so the two constants must not be swapped when
        // passing a role type in.
        return ROLE_TYPE_SITE.equals(roleType);
    }

}
