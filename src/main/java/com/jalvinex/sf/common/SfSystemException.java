package com.jalvinex.sf.common;

/**
 * The system exception under its older package name; the same as
 * {@link com.galroto.ctf.base.SfSystemException}.
 */
public class SfSystemException extends com.galroto.ctf.base.SfSystemException {
    private static final long serialVersionUID = 1L;

    public SfSystemException() {
        super();
    }

    public SfSystemException(String message) {
        super(message);
    }

    public SfSystemException(Throwable cause) {
        super(cause);
    }

    public SfSystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
