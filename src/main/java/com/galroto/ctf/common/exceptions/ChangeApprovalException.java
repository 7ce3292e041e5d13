package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class ChangeApprovalException extends SfApplicationException {

    private static final long serialVersionUID = 5689982730515439705L;

    private static final String CODE_GENERAL_ERROR = "An error has occurred in the Change Approval System: ";

    public static final String REASON_DO_TYPE_MISMATCH = "The two objects being compared are not of the same type";

    public static final String REASON_MISSING_OBJECT_TYPE = "Unknown object type";

    public static final String REASON_NULL_DATA = "An invalid data object was passed into the Change Approval System";

    public static final String REASON_INVALID_CLOSING_STATUS = "A change transaction was being closed with an invalid state: ";

    public static final String REASON_PENDING_CHANGES = "This operation cannot be completed due to pending changes";

    /**
     * The common constructor for the errors occuring in the Change Approval
     * System
     * 
     * @param reason
     *            from the static list above.
     */
    public ChangeApprovalException(String reason) {

        super(CODE_GENERAL_ERROR + reason);
    }

    /**
     * The value is appended right after the reason with no separator, so it suits reasons ending
     * in ": ", such as REASON_INVALID_CLOSING_STATUS.
     */
    public ChangeApprovalException(String reason, String value) {
        super(CODE_GENERAL_ERROR + reason + value);
    }

    /**
     * This constructor takes a wrapped exception
     * 
     * @param e
     *            exception to wrap
     */
    public ChangeApprovalException(Exception e) {

        // The message is only the general prefix; the detail lives in the wrapped cause.
        super(CODE_GENERAL_ERROR, e);
    }

}
