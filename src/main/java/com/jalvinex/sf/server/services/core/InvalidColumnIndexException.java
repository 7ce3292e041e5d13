/*
 * An unchecked system exception for a column position that a data list cannot read, with the index
 * placed in its message.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfSystemException;

public class InvalidColumnIndexException extends SfSystemException {
    private static final long serialVersionUID = -411773101067208283L;
    private static final String CODE_INVALID_COLUMN_INDEX = "Column index is invalid: ";

    public InvalidColumnIndexException(int columnIndex) {
        super(CODE_INVALID_COLUMN_INDEX + columnIndex);
    }

}
