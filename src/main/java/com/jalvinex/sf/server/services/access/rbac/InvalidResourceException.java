package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Resource is invalid exception
 */
public class InvalidResourceException extends SfApplicationException {
    private static final long serialVersionUID = 8302325744877806732L;
    private static final String ERROR_CODE = "Resource Invalid: ";

    /**
     * Creates the exception
     *
     * @param resource The resource in question
     */
    public InvalidResourceException(Resource resource) {
        // The resource must be non-null. For example: "Resource Invalid: Resource name: folder
        // Resource Value: 12".
        super(ERROR_CODE + "Resource name: " + resource.getResourceName() + " Resource Value: " + resource.getResourceValue());
    }
}
