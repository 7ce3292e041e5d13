package com.galroto.ctf.baseline;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Baseline communication exception. Thrown when the service which provides the
 * information to accomplish baseline-related operations is not reachable.
 */
public class BaselineServiceDownException extends SfApplicationException {

    private static final long serialVersionUID = 1540116207075791424L;

    /**
     * Constructor.
     */
    public BaselineServiceDownException() {
        // Fixed message with no cause attached. The other baseline exceptions take custom text;
        // this one does not.
        super("Unable to perform requested operation"
                + " as Baseline Service is unreachable.");
    }
}
