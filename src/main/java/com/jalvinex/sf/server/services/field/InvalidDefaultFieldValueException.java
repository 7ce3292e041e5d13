package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * The Default field value is invalid. This can be either because multiple field values were marked
 * as the default, too long, in an empty set, or the requested value is not in the list of field values.
 */
public class InvalidDefaultFieldValueException extends SfApplicationException {

    /**
     * Construct the exception.
     *
     * @param folderKey      The key of the folder where the default value is invalid.
     * @param fieldName      The column name of the field that has the invalid value.
     */
    public InvalidDefaultFieldValueException(final FolderKey folderKey,
                                              final String fieldName) {
        // One fixed message covers every listed default-value failure, so this form cannot tell
        // callers which check failed.
        super("The field" + fieldName + " in folder " + folderKey.getGuid() + " has an invalid Default field "
                +"value. Either value was specified when one was required, more than one value was marked "
                +"as the default, the value was too large, or the specified value was not in the set of defined "
                +"field values for this field.");
    }
    
    /**
     * Construct the exception.
     *
     * @param message      The message to show with the exception.
     */
    public InvalidDefaultFieldValueException(final String message) {
        // Use this form to report the specific failure.
        super(message);
    }
}
