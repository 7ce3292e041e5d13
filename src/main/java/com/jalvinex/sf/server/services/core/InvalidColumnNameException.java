/*
 * An unchecked system exception for a column name that a data list or its iterator cannot resolve,
 * with the name in its message.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfSystemException;

public class InvalidColumnNameException extends SfSystemException {
    private static final long serialVersionUID = 2097779753316912079L;
    private static final String CODE_INVALID_COLUMN_NAME = "Column name is invalid: ";

    public InvalidColumnNameException(String columnName) {
        super(CODE_INVALID_COLUMN_NAME + columnName);
    }

}
