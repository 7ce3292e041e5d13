package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Indicates that a required field definition was rejected because it had no initial values.
 */
public class FieldValueRequiredException extends SfApplicationException {

    /**
     * Construct the exception.
     *
     * @param folderKey      The key of the folder for which the field was being created.
     * @param fieldName      The column name for the field.
     */
    public FieldValueRequiredException(final FolderKey folderKey,
                                final String fieldName) {
        // The folder GUID is read for the message, so folderKey must be non-null.
        super("Cannot create required field (" + fieldName + ") in folder ("
                + folderKey.getGuid() + " without any initial values.");
    }
}
