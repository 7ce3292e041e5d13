/*
 * A data-access exception whose message always starts with a fixed marker; the cause-only
 * constructor folds the cause's text into the message, while only the message-and-cause form keeps
 * the cause chained.
 */
package com.jalvinex.sf.etl.server.apps.persistence.jdbc;

import com.jalvinex.sf.etl.server.apps.persistence.core.EtlDataAccessException;

/**
 * Exception thrown for exceptions during the JDBC-based persistence.
 *
 */
public class JDBCException extends EtlDataAccessException {
    /** Generated Serial Version Id */
    private static final long serialVersionUID = 3047030953789606226L;
    private static final String ERROR_MESSAGE = "JDBCException occured :";

    public JDBCException(String msg) {
        super(ERROR_MESSAGE+msg);
    }

    public JDBCException(Exception cause) {
        super(ERROR_MESSAGE+cause);
    }

    public JDBCException(String msg, Exception cause) {
        super(ERROR_MESSAGE+msg, cause);
    }
}
