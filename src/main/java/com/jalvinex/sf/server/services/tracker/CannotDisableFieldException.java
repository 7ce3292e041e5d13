package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * This exception is thrown if someone is attempting to remove a field from a tracker
 * or disable the project management feature where the field cannot be removed.
 * 
 */
public class CannotDisableFieldException extends SfApplicationException  {

    /**
     * Constructor. Takes the path of the folder and name of the field
     *
     * @param folderPath Path of the folder
     * @param fieldName Name of the field
     */
    public CannotDisableFieldException(FolderPath folderPath, String fieldName) {
        // General form; the message only states that the field cannot be disabled, without giving
        // a cause.
        super("The field " + fieldName + "in folder " + folderPath.getPathString() + " cannot be disabled.");
    }

    /**
     * Constructor. Takes the key of the folder and name of the field
     *
     * @param folderKey Key of the folder
     * @param fieldName Name of the field
     */
    public CannotDisableFieldException(FolderKey folderKey, String fieldName) {
        // This form always blames artifacts in the tracker that have calculated effort on,
        // whatever led the caller here. folderKey must not be null.
        super("The field " + fieldName + "in folder " + folderKey.getGuid() + " cannot be disabled since there are artifacts in the tracker that have " +
                  "calculated effort on.");
    }
}
