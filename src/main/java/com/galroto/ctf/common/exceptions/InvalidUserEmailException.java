/*
 * Reports a rejected email address, either as badly formed or as too long. The two-argument form
 * names the limit, so limit 128 gives '...maximum limit of 128 characters for: ' followed by the
 * address.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidUserEmailException extends SfApplicationException {
    
    private static final long serialVersionUID = -1131363796251271949L;

    public InvalidUserEmailException(String email) {
        super("Invalid Email address: " + email);
    }
    
    public InvalidUserEmailException(String email, int limit) {
        super("The email length exceeds the maximum limit of "+ limit +" characters for: " + email);
    }
}
