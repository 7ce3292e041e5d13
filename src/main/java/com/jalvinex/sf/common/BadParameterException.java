/*
 * Application exception for a bad parameter; its message is the fixed prefix plus the caller's
 * text, e.g. "Bad Parameter Value: id".
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class BadParameterException extends SfApplicationException {

    private static final long serialVersionUID = -7865472733413099207L;
    public static final String BAD_PARAMETER = "Bad Parameter Value: ";

    public BadParameterException(final String explanation) {
        super(BAD_PARAMETER + explanation);
    }

}
