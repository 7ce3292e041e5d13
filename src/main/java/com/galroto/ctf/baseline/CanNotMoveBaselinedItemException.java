package com.galroto.ctf.baseline;

import com.galroto.ctf.base.SfApplicationException;

/**
 * This exception is thrown when a user wants to move an item which has already
 * been baselined
 */
public class CanNotMoveBaselinedItemException extends SfApplicationException {

    private static final long serialVersionUID = -7435162339153894545L;

    /**
     * Fixed message only; unlike the delete exception, there is no custom-message constructor.
     */
    public CanNotMoveBaselinedItemException() {
        super("The selected item has already been baselined and cannot be moved");
    }
}
