package com.jalvinex.sf.phoenix.search;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Exception thrown during the conversion of a binary file to text
 * using Tika.
 */
public class TikaExtractionFailedException extends SfApplicationException {

    /** Class serial version UID. */
    private static final long serialVersionUID = 7356238445607756698L;
    protected static final String ERR_MSG = "Tika Exception while trying to extract text from binary file: ";

    public TikaExtractionFailedException(String errMsg) {
        super(ERR_MSG + errMsg);
    }

    /**
     * Unlike the one-argument form, this one does not prepend ERR_MSG. Callers pass the whole
     * message along with the cause.
     */
    public TikaExtractionFailedException(String errMsg, Exception e) {
        super(errMsg ,e);
    }
}
