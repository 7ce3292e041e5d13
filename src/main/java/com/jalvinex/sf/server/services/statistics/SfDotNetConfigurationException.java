package com.jalvinex.sf.server.services.statistics;

/**
 *
 * Thrown when the .NET statistics integration is misconfigured.
 */
public class SfDotNetConfigurationException extends SfDotNetIntegrationException {
    private static final long serialVersionUID = 1390594532286569736L;

    /**
     * Creates a new exception.
     * @param message the reason for this exception.
     */
    public SfDotNetConfigurationException(final String message) {
        // A handler for SfDotNetIntegrationException also catches this configuration error.
        super(message);
    }
}
