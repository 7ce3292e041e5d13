/*
 * Has the same reason constants and text formats as InvalidMessageDestinationException, so a catch
 * clause can tell the two apart only by their type.
 */
package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.exceptions.MessagingException;

public class InvalidMessageTransportException extends MessagingException {
    public final static String REASON_INVALID_TRANSPORT = "Attempted to deliver a message using an invalid transport";
    public final static String REASON_INVALID_ENCODING = "Unable to encode message for transport";

    public InvalidMessageTransportException(String reason, String transport) {
        super("Invalid Message Transport (" + transport + "): " + reason);
    }

    /**
     * This form labels its text "Invalid Message Destination" and includes the destination's
     * toString().
     */
    public InvalidMessageTransportException(String reason, MessageDestination destination) {
        super("Invalid Message Destination (" + destination + "): " + reason);
    }
}
