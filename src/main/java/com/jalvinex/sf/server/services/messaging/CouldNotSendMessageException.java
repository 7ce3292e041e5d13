/*
 * Messaging exception for a failed delivery that keeps the underlying exception as its cause and
 * builds its text from the message, source and destination.
 */
package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.exceptions.MessagingException;

public class CouldNotSendMessageException extends MessagingException {
    /**
     * The parts are joined by string concatenation, so a null part prints as "null" and any other
     * part uses its toString().
     */
    public CouldNotSendMessageException(Exception e, Message message, MessageSource source, MessageDestination destination) {
        super("Unable to send message (" + message + ") from (" + source + ") to (" + destination + ")", e);
    }

    /**
     * Gives the same text as the first constructor, for a destination that is only known as a
     * string.
     */
    public CouldNotSendMessageException(Exception e, Message message, MessageSource source, String destination) {
        super("Unable to send message (" + message + ") from (" + source + ") to (" + destination + ")", e);
    }

    public CouldNotSendMessageException(String s, Exception e) {
        super(s, e);
    }
}
