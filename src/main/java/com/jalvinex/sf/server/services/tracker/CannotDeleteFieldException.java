package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * This exception is thrown if someone is attempting to remove a field from a folder
 * where the field cannot be removed.
 * 
 */
public class CannotDeleteFieldException extends SfApplicationException  {

    /**
     * Constructor. Takes the path of the folder and name of the field
     *
     * @param folderPath Path of the folder
     * @param fieldName Name of the field
     */
    public CannotDeleteFieldException(FolderPath folderPath, String fieldName) {
        // folderPath is dereferenced for its path string, so passing null raises a
        // NullPointerException instead of this exception.
        super("The field " + fieldName + "in folder " + folderPath.getPathString() + " cannot be deleted.");
    }
}
