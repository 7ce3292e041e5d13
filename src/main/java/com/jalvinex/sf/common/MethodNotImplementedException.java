package com.jalvinex.sf.common;

/**
 * The called method is not supported by this implementation.
 */
public class MethodNotImplementedException extends SfSystemException {
    private static final long serialVersionUID = 1L;

    public MethodNotImplementedException() {
        super("Method not implemented");
    }
}
