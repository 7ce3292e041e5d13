/*
 * Reports an email address refused because it uses the host domain name. The address is appended
 * after a single space, with no colon before it.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidUserHostEmailException extends SfApplicationException {
    
    private static final long serialVersionUID = -4939149566428637282L;

    public InvalidUserHostEmailException(String email) {
        super("Email Address with TeamForge or host domain name is not allowed " + email);
    }
}
