package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Exception to denote an invalid report
 * 
 *
 */
public class InvalidReportException extends SfApplicationException {
   
    private static final long serialVersionUID = 224006541703376978L;
    /**
     * Both constructors prepend this, so the argument is only the detail: "x" gives "Invalid
     * report: x".
     */
    private static final String CODE_INVALID_REPORT = "Invalid report: ";

    /**
     * This constructor creates an exception denoting that an invalid report
     * has been specified
     * 
     * @param errorCode
     */
    public InvalidReportException(String errorCode) {
        super(CODE_INVALID_REPORT + errorCode);
    }

    /**
     * This constructor creates an exception denoting that an invalid report
     * has been specified and it encapsulates another exception
     * 
     * @param errorCode
     * @param wrapped
     */
    public InvalidReportException(String errorCode, Exception wrapped) {
        // The message is built as in the single-argument form, with wrapped kept as the cause.
        super(CODE_INVALID_REPORT + errorCode, wrapped);
    }

}
