package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * The column name has already been used by another field for the given folder.
 */
public class FieldColumnNameAlreadyUsedException extends SfSystemException {

    /**
     * Construct the exception.
     *
     * @param folderKey      The folder for which the column name is being used a second time.
     * @param columnName     The column name.
     */
    public FieldColumnNameAlreadyUsedException(final FolderKey folderKey,
                                               final String columnName) {
        // Unlike the field exceptions, this one is an SfSystemException. folderKey must be
        // non-null because its GUID is read for the message.
        super("The column name (" + columnName + ") "
                + "is already used in a Field for folder (" + folderKey.getGuid() + ").");
    }
}
