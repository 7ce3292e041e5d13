package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes operations to transition a Document to an invalid state.  This is raised when
 * a status value is given that is not handled by Document.
 *
 *
 */
public class InvalidDocumentStatusException extends SfApplicationException
{
    /**
     * Passing this as the constructor argument gives the message "Invalid Document Status: There
     * are active reviews".
     */
    public static final String REASON_ACTIVE_REVIEWS = "There are active reviews";

    private static final long serialVersionUID = 2295438286082760859L;
    
    public InvalidDocumentStatusException(final String status)
    {
        super("Invalid Document Status: " + status);
    }
}
