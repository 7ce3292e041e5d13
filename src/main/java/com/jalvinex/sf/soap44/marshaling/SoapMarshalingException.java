package com.jalvinex.sf.soap44.marshaling;

/**
 *  Exception type for marshaling type issues.
 */
public class SoapMarshalingException extends RuntimeException {
    /**
     *  Constructor for the SoapMarshalingException object
     *
     * @param  msg
     */
    public SoapMarshalingException( String msg ) {
        // Unchecked, so marshaler methods may throw it without callers having to catch it.
        super( msg );
    }


    /**
     *  Constructor for the SoapMarshalingException object
     *
     * @param  msg
     * @param  cause
     */
    public SoapMarshalingException( String msg, Throwable cause ) {
        // Keeps the underlying failure as the cause, so its stack trace is reported along with
        // this one.
        super( msg, cause );
    }
}
