package com.jalvinex.sf.server.services.event;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when an event category given to a filter is not a valid category name.
 */
public class IllegalEventCategoryException extends SfApplicationException {

    private static final long serialVersionUID = 1L;

    public IllegalEventCategoryException(String category) {
        super("Illegal event category: " + category);
    }
}
