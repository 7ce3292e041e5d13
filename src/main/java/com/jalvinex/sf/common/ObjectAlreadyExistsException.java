/*
 * Subclasses the same-named exception of another package and passes the id through, so code using
 * this package name keeps working.
 */
package com.jalvinex.sf.common;

/**
 * {@link com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException} under its older package name.
 */
public class ObjectAlreadyExistsException extends com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException {
    private static final long serialVersionUID = 1L;

    public ObjectAlreadyExistsException(String id) {
        super(id);
    }
}
