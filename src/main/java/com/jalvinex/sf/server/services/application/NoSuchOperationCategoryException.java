/*
 * System exception raised when a named operation category cannot be found.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

public class NoSuchOperationCategoryException extends SfSystemException {
    private static final long serialVersionUID = 6547178294552969669L;

    public static final String CODE_NO_SUCH_OPERATION_CATEGORY = "No such operation category: ";

    /**
     * Builds its message from the fixed prefix and the given category name.
     */
    public NoSuchOperationCategoryException(String categoryName) {
        super(CODE_NO_SUCH_OPERATION_CATEGORY + categoryName);
    }

}
