/*
 * Names seven baseline events: create, update, delete, definition delete, package creation and two
 * failure outcomes.
 */
package com.galroto.ctf.baseline;

public enum BaselineAction {
    BASELINE_CREATE,

    BASELINE_UPDATE,

    BASELINE_DELETE,

    BASELINE_DEFINITION_DELETE,

    BASELINE_PACKAGE_CREATE,

    BASELINE_CREATE_FAILURE,

    BASELINE_PACKAGE_CREATE_FAILURE;


}
