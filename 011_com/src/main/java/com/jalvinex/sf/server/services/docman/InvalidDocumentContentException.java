package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Indicates a Document does not have the correct content when added.
 * 
 *
 */
public class InvalidDocumentContentException extends SfApplicationException
{
    private static final long serialVersionUID = -5569767259081571161L;

    public InvalidDocumentContentException()
    {
        // Raised when a document has both a file and a URL, or has neither.
        super("The document should be associated with either a file or a url but not both");
    }
}
