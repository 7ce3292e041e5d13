/*
 * Messaging exception for a message source that cannot be encoded; its text is the encoding code
 * followed by the source's toString().
 */
package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.exceptions.MessagingException;

public class InvalidMessageSourceException extends MessagingException {
    public static final String CODE_INVALID_ENCODING = "Unable to encode message for transport: ";

    public InvalidMessageSourceException(MessageSource source) {
        super(CODE_INVALID_ENCODING + source);
    }
}
