package com.galroto.ctf.common.exceptions;

/**
 * The application exception under its older package name; the same as
 * {@link com.galroto.ctf.base.SfApplicationException}.
 */
public class SfApplicationException extends com.galroto.ctf.base.SfApplicationException {
    private static final long serialVersionUID = 1L;

    public SfApplicationException() {
        super();
    }

    public SfApplicationException(String message) {
        super(message);
    }

    public SfApplicationException(Throwable cause) {
        super(cause);
    }

    public SfApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
