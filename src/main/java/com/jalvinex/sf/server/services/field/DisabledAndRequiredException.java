package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Indicates that a field definition was rejected because it was both disabled and required.
 */
public class DisabledAndRequiredException extends SfApplicationException {

    /**
     * Construct the exception.
     *
     * @param folderKey   The folder key.
     * @param fieldName   The column name for the field.
     */
    public DisabledAndRequiredException(final FolderKey folderKey,
                                final String fieldName) {
        // The folder GUID is read while building the message, so a null folderKey throws
        // NullPointerException before this exception exists.
        super("The field" + fieldName + " in folder " + folderKey.getGuid() + " cannot be both disabled "
                + "and required.");
    }
}
