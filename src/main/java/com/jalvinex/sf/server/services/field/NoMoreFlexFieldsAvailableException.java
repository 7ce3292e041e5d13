package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * There are no more column names available for a flex field matching the given naming prefix.
 */
public class NoMoreFlexFieldsAvailableException extends SfApplicationException {

    /**
     * Construct the exception.
     *
     * @param folderKey        The folder for which the flex field is being requested.
     * @param columnNamePrefix The column name prefix being used, such as "usertext", "clientflag",
     * etc.
     */
    public NoMoreFlexFieldsAvailableException(final FolderKey folderKey,
                                               final String columnNamePrefix) {
        // The message names both the folder GUID and the prefix, so folderKey must be non-null.
        super("The folder (" + folderKey.getGuid() + ") does not have any more available column names "
                + "beginning with prefix (" + columnNamePrefix + ").");
    }
}
