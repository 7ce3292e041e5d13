package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Indicates that a field definition was rejected because it was both hidden and required.
 */
public class HiddenAndRequiredException extends SfApplicationException {

    /**
     * Construct the exception.
     *
     * @param folderKey   The folder key.
     * @param fieldName   The column name for the field.
     */
    public HiddenAndRequiredException(final FolderKey folderKey,
                                final String fieldName) {
        // The folder GUID is read for the message, so a null folderKey throws NullPointerException
        // here.
        super("The field " + fieldName + " in folder " + folderKey.getGuid() + " cannot be both hidden "
                + "and required.");
    }
}
