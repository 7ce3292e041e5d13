package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * This exception occurs when someone tries to delete a field value but there is an artifact
 * in the folder that has this as the artifact's field value.
 * 
 */
public class FieldValueInUseException extends SfApplicationException {
    
    /**
     * Constructor. Takes the path of the folder, name of field, and the value of the field
     * @param folderPath Path of the folder
     * @param fieldName name of the field
     * @param fieldValue The value of the field
     */
    public FieldValueInUseException(FolderPath folderPath, String fieldName, String fieldValue) {
        // The message reports that the value cannot be deleted but does not name the artifact
        // using it. folderPath must not be null.
        super("The field value " + fieldValue + " of field " + fieldName + " in folder "
                + folderPath.getPathString() + " cannot be deleted.");
    }
}
