/*
 * Reports a full name that is invalid or too long. The length form puts both name and limit into
 * the text, and a null limit prints as 'null'.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidUserFullNameException extends SfApplicationException {

	public InvalidUserFullNameException(String fullName, Integer limit) {
		super("The full name length for "+ fullName + " exceeds the maximum limit of "+ limit +" characters.");
	}

	public InvalidUserFullNameException() {
		super("Invalid fullName");
	}
}
