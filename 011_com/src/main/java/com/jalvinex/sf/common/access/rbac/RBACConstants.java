/*
 * Collects the shared constants of role-based access control: reserved numeric IDs for the default
 * user classes, one-letter role status codes, role scope and inheritance labels, well-known role
 * titles, path permission types and modifiers, and project access options. Each group of values
 * that callers may validate against is also exposed as an unmodifiable set built from the same
 * constants, so a new value must be added both as a constant and to its set.
 */
package com.jalvinex.sf.common.access.rbac;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RBACConstants
{
    /** reserved IDs for default user classes */
    public static final Integer DEFAULT_USER_CLASS_NONE          = Integer.valueOf(0);
    /**
     * The reserved IDs run from 0 to 4 in the order NONE, ALL, AUTHENTICATED, UNRESTRICTED,
     * MEMBER; being boxed Integer values, they should be compared with equals, since == on Integer
     * compares references.
     */
    public static final Integer DEFAULT_USER_CLASS_ALL           = Integer.valueOf(1);
    public static final Integer DEFAULT_USER_CLASS_AUTHENTICATED = Integer.valueOf(2);
    public static final Integer DEFAULT_USER_CLASS_UNRESTRICTED  = Integer.valueOf(3);
    public static final Integer DEFAULT_USER_CLASS_MEMBER        = Integer.valueOf(4);

    /**
     * Ends with a trailing space so that text concatenated directly after it stays separated by
     * one space.
     */
    public static final String DEFAULT_USER_CLASS_ROLE = "Default User Class Role For ";

    /**
     * Status codes are single uppercase letters, and any string comparison against them is
     * case-sensitive.
     */
    public static final String ROLE_STATUS_ACTIVE     = "A";
    public static final String ROLE_STATUS_USER_CLASS = "U";
    public static final String ROLE_STATUS_SYSTEM     = "S";

    public static final String ROLE_TYPE_PROJECT   = "Project";
    public static final String ROLE_TYPE_SITE      = "Site";
    public static final String ROLE_TYPE_GLOBAL    = "Global";

    public static final String ROLE_INHERITANCE_TYPE_DIRECT    = "direct";
    public static final String ROLE_INHERITANCE_TYPE_INHERITED = "inherited";
    public static final String ROLE_INHERITANCE_TYPE_SITE      = "site";

    public static final String FOUNDER_ROLE_TITLE = "Founder Project Administrator";
    public static final String SOURCECODE_VIEW_ROLE_TITLE  = "SourceCode Viewer";
    public static final String FOLDER_RESOURCE_TYPE = "sfmain.Folder";

    public static final String ROLE_PATH_TYPE_NONE   = "none";
    public static final String ROLE_PATH_TYPE_VIEW   = "view";
    public static final String ROLE_PATH_TYPE_COMMIT = "commit";
    /**
     * Wrapped with Collections.unmodifiableSet, so add or remove calls throw
     * UnsupportedOperationException; contains is an exact, case-sensitive match, so "view" is
     * supported while "View" is not.
     */
    public static final Set<String> ROLE_PATH_SUPPORTED_TYPES =
        Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(ROLE_PATH_TYPE_NONE,
                                                                      ROLE_PATH_TYPE_VIEW,
                                                                      ROLE_PATH_TYPE_COMMIT)));
    public static final String ROLE_PATH_ROOT = "/";
    public static final String ROLE_PATH_TYPE_MODIFIER_ALL = "all";
    public static final String ROLE_PATH_TYPE_MODIFIER_ANY = "any";
    /**
     * Follows the same unmodifiable pattern as the path type set and holds exactly the two
     * modifiers all and any.
     */
    public static final Set<String> ROLE_PATH_SUPPORTED_TYPE_MODIFIERS =
        Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(ROLE_PATH_TYPE_MODIFIER_ALL,
                                                                      ROLE_PATH_TYPE_MODIFIER_ANY)));
    /** Maximum allowed len in role title */
    public static final int ROLE_MAX_TITLE_LENGTH = 100;

    /** Prefix used to generate the initial password change activation code */
    public static final String INITIAL_PASSWORD_CHANGE_ACTIVATION_CODE_PREFIX = "init";

    /** Property key which, when found in a Node, indicates that the node is a root project. */
    public static final String IS_ROOT_PROJECT = "IS_ROOT_PROJECT";

    
    /** private project access control option. */
    public static final String PROJECT_ACCESS_PRIVATE = "private"; 
    /** gated project access control option. */
    public static final String PROJECT_ACCESS_GATED   = "gated";
    /** public project access control option. */
    public static final String PROJECT_ACCESS_PUBLIC  = "public";
    /** list of supported project access control options. */
    public static final Set<String> PROJECT_ACCESS_SUPPORTED_OPTIONS =
        Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(PROJECT_ACCESS_PRIVATE,
                                                                      PROJECT_ACCESS_GATED,
                                                                      PROJECT_ACCESS_PUBLIC)));
    /** default project access control option. */
    public static final String DEFAULT_PROJECT_ACCESS = PROJECT_ACCESS_PRIVATE;
}
