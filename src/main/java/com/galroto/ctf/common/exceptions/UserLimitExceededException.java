/*
 * Reports that the licensed user count is already at its maximum, always with one fixed text that
 * does not state the limit.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class UserLimitExceededException extends SfApplicationException {
    private static final long serialVersionUID = -4233621874792668500L;

    public static final String CODE_USER_LIMIT_EXCEEDED = "The maximum number of licensed users has been reached";

    public UserLimitExceededException() {
	super(CODE_USER_LIMIT_EXCEEDED);
    }
}
