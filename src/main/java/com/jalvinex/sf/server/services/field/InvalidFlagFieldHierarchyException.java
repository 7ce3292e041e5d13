package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Indicates that a flag definition was rejected because the value of the flag
 * field does not respect the field hierarchy.
 */
public class InvalidFlagFieldHierarchyException extends SfApplicationException {

    /** Name of the descendant field. */
    private String mDescendantFieldName;

    /**
     * Construct the exception.
     *
     * @param folderKey          The key of the folder for which the field was being created.
     * @param fieldName          The column name for the field.
     * @param flagName           The name of the flag
     */
    public InvalidFlagFieldHierarchyException(final FolderKey folderKey,
                                              final String fieldName,
                                              final String flagName) {
        // flagName appears only in the message and is not stored. folderKey must be non-null
        // because its GUID is read.
        super("The flag " + flagName + " for the field " + fieldName + " in folder " + folderKey.getGuid() 
                + " needs to have the same value as its field parent");
        mDescendantFieldName = fieldName;
    }

    /**
     * @return Name of the descendant field.
     */
    public String getDescendantFieldName() {
        return mDescendantFieldName;
    }
}
