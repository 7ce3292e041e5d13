/*
 * Lets code in this package throw and catch the common VersionMismatchException, passing the
 * object id straight to its constructor.
 */
package com.jalvinex.sf.server.services.core;

/**
 * {@link com.galroto.ctf.common.exceptions.VersionMismatchException} under its older package name.
 */
public class VersionMismatchException extends com.galroto.ctf.common.exceptions.VersionMismatchException {
    private static final long serialVersionUID = 1L;

    public VersionMismatchException(String objectId) {
        super(objectId);
    }
}
