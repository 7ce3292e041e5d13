package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.types.Path;

/** This exception is thrown when a path is invalid. */
public class InvalidPathException extends SfSystemException
{
    private static final long serialVersionUID = -5634621330609094643L;
    public static final String CODE_INVALID_PATH = "The specified path was invalid: ";

    /** Convenience method to not throw an exception when calling with a null Path. */
    private static String pathString(Path path)
    {
        // This lets the constructors accept a null path. It prints as "(null)" instead of throwing
        // while the exception is built.
        String pathString ="(null)";
        if (path != null)
            pathString = path.getPathString();
        return pathString;
    }

    public InvalidPathException(Path path)
    {
        super(CODE_INVALID_PATH + pathString(path));
    }

    public InvalidPathException(Path path, Exception causedBy)
    {
        super(CODE_INVALID_PATH + pathString(path), causedBy);
    }
}
