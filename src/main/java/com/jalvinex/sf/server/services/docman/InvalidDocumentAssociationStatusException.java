package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Indicates a document's association is invalid.  Used for associating a document to an artifact.
 *
 */
public class InvalidDocumentAssociationStatusException extends SfApplicationException
{
    private static final long serialVersionUID = 2897488061980775047L;
    public static final String CODE_GENERAL = "A document can only be associated with an open artifact. Choose an artifact whose status is 'Open'";
    
    public InvalidDocumentAssociationStatusException(final String associationId)
    {
        // Every instance carries CODE_GENERAL, which states the rule that only artifacts with
        // status 'Open' accept document associations.
        super(CODE_GENERAL);
    }
}
