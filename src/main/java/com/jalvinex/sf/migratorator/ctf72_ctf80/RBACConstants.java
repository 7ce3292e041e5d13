package com.jalvinex.sf.migratorator.ctf72_ctf80;

/** Defines several constants used as part of the RBAC model. */
interface RBACConstants {

    /** field to represent the role type for the site type. */
    String ROLE_TYPE_SITE = "Site";

    /** the value for an active status, A. */
    String ROLE_STATUS_ACTIVE = "A";
}
