/*
 * Reports a team assignment rule violation, appending the given type, such as TYPE_INVALID_TEAM,
 * to the message and keeping it for getViolationType.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;

public class TeamAssignmentRuleViolationException extends SfApplicationException {
    private static final String MSG_HEADER = "Team Assignment Rule Violation: ";

    public static final String TYPE_INVALID_TEAM = "type_invalid_team";

    /**
     * Exception Type
     */
    private String mType;

    /**
     * Constructor.
     */
    public TeamAssignmentRuleViolationException(String type) {
        super(MSG_HEADER + type);
        this.mType = type;
    }

    /**
     * Also passes e to the parent constructor with the message.
     */
    public TeamAssignmentRuleViolationException(String type, Exception e) {
        super(MSG_HEADER + type, e);
        this.mType = type;
    }

    public String getViolationType() {
        return mType;
    }
}
