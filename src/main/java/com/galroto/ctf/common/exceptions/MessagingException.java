/*
 * Abstract base for messaging failures, so it cannot be instantiated directly. Each concrete
 * subclass supplies its text, and optionally a causing exception, through these constructors.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public abstract class MessagingException extends SfApplicationException {

	private static final long serialVersionUID = 3949916758193336564L;

	public MessagingException(final String errorMessage) {
		super(errorMessage);
	}

	public MessagingException(final String errorMessage,
			final Exception cause) {
		super(errorMessage, cause);
	}

}
