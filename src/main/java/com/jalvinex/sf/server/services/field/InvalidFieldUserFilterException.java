package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * The field has an invalid User Context value.
 */
public class InvalidFieldUserFilterException extends SfApplicationException {

    /**
     * Construct the exception.
     *
     * @param folderKey      The key of the folder for which the field was being updated.
     * @param fieldName      The column name for the field.
     */
    public InvalidFieldUserFilterException(final FolderKey folderKey,
                                           final String fieldName) {
        // The folder GUID is read for the message, so folderKey must be non-null.
        super("The field" + fieldName + " in folder " + folderKey.getGuid() + " has an invalid "
                + "user context value.");
    }
}
