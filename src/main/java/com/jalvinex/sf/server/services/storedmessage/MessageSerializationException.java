package com.jalvinex.sf.server.services.storedmessage;

import java.io.Serializable;

/**
 * Thrown when an Exception is encountered during message serialization.
 */
public class MessageSerializationException extends RuntimeException implements
		Serializable {
	/**
	 * Unchecked, unlike the deserialization exception, so callers need not declare it.
	 */
	private static final long serialVersionUID = -2763357414731289301L;

	/**
	 * Default constructor taking an exception to wrap.
	 *
	 * @param exception The exception to wrap.
	 */
	public MessageSerializationException(Exception exception) {
		super("Error deserializing stored message!", exception);
	}
    
    /**
     * Use this form to give a specific message along with the cause.
     */
    public MessageSerializationException(String detail, Exception cause) {
        super(detail, cause);
    }
}
