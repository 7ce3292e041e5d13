/*
 * Reports a planning folder rule violation; the given type string is appended to the message and
 * kept so getViolationType can return it for callers to branch on.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;

public class PlanningFolderRuleViolationException extends SfApplicationException {
    private static final String MSG_HEADER = "Planning Folder Rule Violation: ";

    /**
     * These are type values for the constructors; nothing here checks that a given type is one of
     * them.
     */
    public static final String TYPE_EDIT_VIOLATE_PARENTAL = "type_edit";
    public static final String TYPE_DEPENDENCY_VIOLATE_PARENTAL = "type_dependency";
    public static final String TYPE_PF_MOVE_VIOLATE_PARENTAL = "type_pf_move";
    public static final String TYPE_LACK_PERM_FOR_COMPLIANCE = "type_lack_perm";
    public static final String TYPE_LACK_LOCK = "type_lack_lock";
    public static final String TYPE_INVALID_PLANNING_FOLDER = "type_invalid_planning_folder";


    /**
     * Exception Type
     */
    private String mType;

    /**
     * Constructor.
     */
    public PlanningFolderRuleViolationException(String type) {
        super(MSG_HEADER + type);
        this.mType = type;
    }

    /**
     * Like the one-argument form, but e is also passed to the parent constructor.
     */
    public PlanningFolderRuleViolationException(String type, Exception e) {
        super(MSG_HEADER + type, e);
        this.mType = type;
    }

    public String getViolationType() {
        return mType;
    }
}
