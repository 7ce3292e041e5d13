package com.jalvinex.sf.common;

/**
 * {@link com.galroto.ctf.common.exceptions.NoSuchObjectException} under its older package name.
 */
public class NoSuchObjectException extends com.galroto.ctf.common.exceptions.NoSuchObjectException {
    private static final long serialVersionUID = 1L;

    public NoSuchObjectException(String id) {
        super(id);
    }
}
