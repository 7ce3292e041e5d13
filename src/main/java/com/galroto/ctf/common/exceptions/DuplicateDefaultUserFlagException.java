/*
 * Reports that an email address already has a default user account, with or without naming that
 * account.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class DuplicateDefaultUserFlagException extends SfApplicationException {

    public DuplicateDefaultUserFlagException(String username, String email) {
        // The username is enclosed in brackets, and the email is appended directly after the fixed
        // text.
        super(
                "User Account ["
                        + username
                        + "] has been set as default user for email address"
                        + email);

    }

    /**
     * Used when the conflicting account is not known or not to be named.
     */
    public DuplicateDefaultUserFlagException() {
        super(
                "Another account has been set as default user for email address");

    }
}
