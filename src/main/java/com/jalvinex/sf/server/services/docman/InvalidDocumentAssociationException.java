package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Indicates a document's association is invalid.  Used for associating a document to an artifact.
 *
 */
public class InvalidDocumentAssociationException extends SfApplicationException
{
    private static final long serialVersionUID = 2333995638698794254L;
    public static final String CODE_GENERAL = "The Item you are trying to associate with does not exist. Check that you have the right Item ID.";
    
    public InvalidDocumentAssociationException(final String status)
    {
        // Every instance carries CODE_GENERAL as its message, which asks the user to check the
        // item ID.
        super(CODE_GENERAL);
    }
}
