package com.galroto.ctf.baseline;

import com.galroto.ctf.base.SfApplicationException;

/**
 * This exception is thrown when a user wants to delete an item which has
 * already been baselined
 */
public class CanNotDeleteBaselinedItemException extends SfApplicationException {

    private static final long serialVersionUID = 4956634783765809327L;

    public CanNotDeleteBaselinedItemException() {
        super("The selected item has already been baselined and cannot be deleted");
    }

    /**
     * Replaces the default text with a more specific reason while keeping the same exception type
     * for callers.
     */
    public CanNotDeleteBaselinedItemException(String message) {
        super(message);
    }
}
