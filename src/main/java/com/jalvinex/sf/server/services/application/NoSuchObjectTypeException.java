package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

/**
 * Exception indicating that a request referred to an object type that we don't know about or don't support.
 */
public class NoSuchObjectTypeException extends SfSystemException {
    private static final long serialVersionUID = -1159661590203037069L;

    /**
     * Serves as the message prefix. The type name is appended directly, e.g. "No such object type:
     * foo".
     */
    public static final String CODE_NO_SUCH_OBJECT_TYPE = "No such object type: ";

    /**
     * Constructor.
     * 
     * @param itemTypeName name of the unknown object type
     */
    public NoSuchObjectTypeException(String itemTypeName) {
        super(CODE_NO_SUCH_OBJECT_TYPE + itemTypeName);
    }

    /**
     * Same message, with the underlying exception kept as the cause.
     */
    public NoSuchObjectTypeException(String itemTypeName, Exception cause) {
        super(CODE_NO_SUCH_OBJECT_TYPE + itemTypeName, cause);
    }
}
