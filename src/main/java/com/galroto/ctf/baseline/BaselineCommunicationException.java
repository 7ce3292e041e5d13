/*
 * Signals that baseline details could not be fetched for an item, either with a fixed
 * deletion-blocking message or with a caller-supplied message.
 */
package com.galroto.ctf.baseline;

import com.galroto.ctf.base.SfApplicationException;

public class BaselineCommunicationException
        extends SfApplicationException {

    private static final long serialVersionUID = 6162063062933563380L;


    public BaselineCommunicationException() {
        // The default text says the item cannot be deleted, so it fits only callers on a delete
        // path.
        super("Unable to access baseline details for selected item. Item cannot be deleted");
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public BaselineCommunicationException(String message, Exception exception) {
        super(message, exception);
    }

    public BaselineCommunicationException(String message) {
        super(message);
    }
}
