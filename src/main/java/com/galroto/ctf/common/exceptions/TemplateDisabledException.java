/*
 * Reports a disabled message template by appending the template id to a protected prefix, so id 7
 * gives 'Message template disabled: 7'.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when a message template is disabled.
 */
public class TemplateDisabledException extends SfApplicationException {

	private static final long serialVersionUID = 113999369077452324L;

	protected static final String TEMPLATE_DISABLED = "Message template disabled: ";

	public TemplateDisabledException(final String id) {
		super(TEMPLATE_DISABLED + id);
	}
}
