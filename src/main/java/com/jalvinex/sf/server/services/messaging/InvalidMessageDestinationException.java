/*
 * Messaging exception that names either a bad transport string or a bad destination, followed by a
 * reason; the two REASON constants are ready-made reasons callers can pass in.
 */
package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.exceptions.MessagingException;

public class InvalidMessageDestinationException extends MessagingException {

    public final static String REASON_INVALID_TRANSPORT = "Attempted to deliver a message using an invalid transport";
    public final static String REASON_INVALID_ENCODING = "Unable to encode message for transport";

    /**
     * The text reads "Invalid Message Transport (<transport>): <reason>".
     */
    public InvalidMessageDestinationException(String reason, String transport) {
        super("Invalid Message Transport (" + transport + "): " + reason);
    }

    /**
     * The destination is included through its toString(), not its stringValue().
     */
    public InvalidMessageDestinationException(String reason, MessageDestination destination) {
        super("Invalid Message Destination (" + destination + "): " + reason);
    }
}
