package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * This exception is thrown when an error related to the field value class occurs.
 */
public class FieldException extends SfApplicationException {

    /**
     * Constructor for the validation failure.
     *
     * @param folder the folder that this field is associated with.
     * @param fieldName the field name that was being set.
     * @param fieldValue the field value that was being set.
     * @param errorStr The field value class that is not valid for this field.
     */
    public FieldException(final FolderPath folder,
                          final String fieldName,
                          final String fieldValue,
                          final String errorStr) {
        // errorStr is reported as the rejected value class, not as free text. folder must be
        // non-null because its path string is read.
        super("The field value class (" + errorStr + ") is not a valid class " +
                "for field (" + fieldName +
                ") with value (" + fieldValue +
                ") in folder (" + folder.getPathString() + ").");
    }

    /**
     * Constructor for a field validation failure. Only the field name is provided with this exception.
     *
     * @param folder the folder that this field is associated with.
     * @param fieldName the field name that was being set.
     */
    public FieldException(final FolderPath folder,
                          final String fieldName) {
        // Identifies the folder by path. The FolderKey overload below reports the GUID instead.
        super("The field name (" + fieldName +
                        ") is not valid in folder (" + folder.getPathString() + ").");
    }

    /**
     * Constructor for a field validation failure. Only the field name is provided with this exception.
     *
     * @param folder the folder that this field is associated with.
     * @param fieldName the field name that was being set.
     */
    public FieldException(final FolderKey folder,
                          final String fieldName) {
        // Same text as the path form, but it names the folder by GUID.
        super("The field name (" + fieldName +
                        ") is not valid in folder (" + folder.getGuid() + ").");
    }

    /**
     * Constructor for a field validation failure with an additional message.
     *
     * @param folder the folder that this field is associated with.
     * @param fieldName the field name that was being set.
     * @param message The message to specify.
     */
    public FieldException(final FolderPath folder,
                          final String fieldName,
                          final String message) {
        // The message argument follows the standard sentence after a single space.
        super("The field (" + fieldName +
                        ") is not valid in folder (" + folder.getPathString() + "). " +
                        message);
    }
}
