package com.jalvinex.sf.soap43.marshaling;

/**
 * Unchecked, so the throws clauses on marshaler methods are not enforced on callers.
 */
public class SoapMarshalingException extends RuntimeException
{

    /**
     * Construct a SoapMarshalingException with the associated message.
     * 
     * @param msg The message
     */
    public SoapMarshalingException(String msg)
    {
        super(msg);
    }


    /**
     * Construct a SoapMarshalingException with the associated message and exception.
     * 
     * @param msg The message
     * @param cause The cause.
     */
    public SoapMarshalingException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
