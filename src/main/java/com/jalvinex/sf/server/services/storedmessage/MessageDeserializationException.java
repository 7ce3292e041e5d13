/*
 * Wraps a failure to read back a stored message as an application exception.
 */
package com.jalvinex.sf.server.services.storedmessage;

import com.galroto.ctf.base.SfApplicationException;

public class MessageDeserializationException extends SfApplicationException {
    private static final long serialVersionUID = -2763357414731289300L;

    public MessageDeserializationException(Exception exception) {
        // The cause keeps the original failure.
        super("Error deserializing stored message!", exception);
    }
}
