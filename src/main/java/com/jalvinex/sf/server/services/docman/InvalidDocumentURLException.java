package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 *
 * Exception class to throw when a FolderItem is associated with an invalid
 * Document URL.
 *
 */
public class InvalidDocumentURLException extends SfApplicationException 
{

    private static final long serialVersionUID = -1L;

    /**
     * The message is fixed; callers cannot supply their own text.
     */
    public InvalidDocumentURLException() {
        super("The document should be associated with a valid url");
    }

}
