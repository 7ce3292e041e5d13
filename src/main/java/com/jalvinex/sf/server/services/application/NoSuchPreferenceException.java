/*
 * Application exception raised when a named preference is not found, optionally carrying the
 * cause.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfApplicationException;

public class NoSuchPreferenceException extends SfApplicationException {
    private static final long serialVersionUID = 8717682015977603781L;

    private static final String CODE_NO_SUCH_PREFERENCE = "No Such Preference: ";

    public NoSuchPreferenceException(String preferenceName) {
        super(CODE_NO_SUCH_PREFERENCE + preferenceName);
    }

    /**
     * Keeps the underlying exception as the cause alongside the prefixed preference name.
     */
    public NoSuchPreferenceException(String preferenceName, Exception e) {
        super(CODE_NO_SUCH_PREFERENCE + preferenceName, e);
    }

}
