/*
 * System exception for an uploaded file that was rejected; it also records a file name that
 * handlers can read back.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfSystemException;

public class InvalidFileUploadException extends SfSystemException {
    private static final long serialVersionUID = 2037104652915340430L;
    public static final String INVALID_FILE = "Invalid File: ";
    /**
     * Only the two-string constructor stores a separate file name here. The other two constructors
     * store the explanation text itself as the file name.
     */
    private String fileName;
    
    public InvalidFileUploadException(final String explanation) {
        super(INVALID_FILE + explanation);
        this.fileName = explanation;
    }
    
    public InvalidFileUploadException(final String explanation, final String fileName) {
        super(INVALID_FILE + explanation);
        this.fileName = fileName;
    }

    public InvalidFileUploadException(final String explanation, final Exception e) {
        super(INVALID_FILE + explanation, e);
        this.fileName = explanation;
    }
    
    public String getFileName() {
        return this.fileName;
    }

}
