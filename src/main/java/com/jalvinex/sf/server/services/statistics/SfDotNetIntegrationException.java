package com.jalvinex.sf.server.services.statistics;

import com.galroto.ctf.base.SfApplicationException;

/**
 *
 * Represents an exception that can be thrown in the
 * .NET integration with the statistics service.
 */
public class SfDotNetIntegrationException extends SfApplicationException {
    private static final long serialVersionUID = -7023716776908386861L;

    /**
     * Creates a new exception.
     * @param message the reason for this exception.
     */
    public SfDotNetIntegrationException(final String message) {
        // The message is passed through unchanged, with no prefix added.
        super(message);
    }
}
