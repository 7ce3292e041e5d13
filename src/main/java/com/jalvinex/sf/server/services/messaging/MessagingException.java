/*
 * Lets messaging code throw the shared messaging exception under a local name; only the message
 * constructor is offered.
 */
package com.jalvinex.sf.server.services.messaging;

/**
 * {@link com.galroto.ctf.common.exceptions.MessagingException} under its older package name.
 */
public class MessagingException extends com.galroto.ctf.common.exceptions.MessagingException {
    private static final long serialVersionUID = 1L;

    public MessagingException(final String errorMessage) {
        super(errorMessage);
    }
}
