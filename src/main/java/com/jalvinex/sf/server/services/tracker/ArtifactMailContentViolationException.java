package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;

/**
 * This exception is thrown when an email is rejected because of a problem
 * with its content.
 *
 */
public class ArtifactMailContentViolationException extends SfApplicationException {

    /**
     * Constructor.
     */
    public ArtifactMailContentViolationException() {
        // The message is fixed; it says nothing about which email or what part of its content was
        // rejected.
        super("Rejected the email because there is a problem with mail content.");
    }
}
