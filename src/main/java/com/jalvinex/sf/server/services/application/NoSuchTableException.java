/*
 * System exception raised when a named table cannot be found.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

public class NoSuchTableException extends SfSystemException {
    private static final long serialVersionUID = -7451497409871156907L;

    public static final String CODE_NO_SUCH_TABLE = "No such table: ";

    /**
     * Appends the table name to the fixed prefix.
     */
    public NoSuchTableException(String tableName) {
        super(CODE_NO_SUCH_TABLE + tableName);
    }
}
