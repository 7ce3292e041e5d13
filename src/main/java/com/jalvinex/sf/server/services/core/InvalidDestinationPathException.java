package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * This exception is thrown when a move or copy operation is requested with an invalid destination.
 */
public class InvalidDestinationPathException extends SfApplicationException
{
    private static final long serialVersionUID = -8023199728952982982L;
    public static final String ERROR_MESSAGE = "Invalid destination path: ";

    public InvalidDestinationPathException(FolderPath destinationPath)
    {
        // The path must not be null, because its path string is read while the message is built.
        super(ERROR_MESSAGE + destinationPath.getPathString());
    }


    public InvalidDestinationPathException(FolderPath destinationPath, Exception e)
    {
        // The message is the same as above, and the given exception is kept as the cause.
        super(ERROR_MESSAGE + destinationPath.getPathString(), e);
    }

}
