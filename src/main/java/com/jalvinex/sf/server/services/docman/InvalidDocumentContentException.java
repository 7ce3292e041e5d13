package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 *
 * Exception class to throw when a document is associated with neither or both
 * of a file and a URL.
 *
 */
public class InvalidDocumentContentException extends SfApplicationException 
{

    private static final long serialVersionUID = -5569767259081571161L;

    /**
     * Message for a document that has neither a file nor a URL; pass it to the constructor.
     */
    public static final String FILE_OR_URL_NOT_EXIST = 
                    "The document should be associated with either a file or a url";
    
    /**
     * Message for a document that has both a file and a URL.
     */
    public static final String FILE_AND_URL_BOTH_EXIST = 
                    "The document should be associated with either a file or a url but not both";
    
    /**
     * @param message the error message
     */
    public InvalidDocumentContentException(String message) {
        super(message);
    }

}
