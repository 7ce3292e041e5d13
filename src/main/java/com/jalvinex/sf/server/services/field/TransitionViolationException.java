package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * The Status field has been set to a value not on the list of allowed transitions.
 */
public class TransitionViolationException extends SfApplicationException {

    /**
     * Name of the field.
     */
    private String mFieldName;

    /**
     * Value being set on the field.
     */
    private String mFieldValue;

    /**
     * Construct the exception.
     *
     * @param folderPath      The path of the folder where the status value is set.
     * @param fieldName       The column name of the status field.
     * @param value           The status value set.
     */
    public TransitionViolationException(final FolderPath folderPath,
                                         final String fieldName,
                                         final String value) {
        // The value is quoted in the message. For example, a value of Closed reads "to value
        // 'Closed'".
        super("Setting field " + fieldName + " in folder " + folderPath.getPathString() + " to value '"
                + value + "' violates status transition constraints.");
        // Name and value are stored after super, so both constructors give the getters the same
        // data.
        mFieldName = fieldName;
        mFieldValue = value;
    }

    /**
     * Construct the exception.
     *
     * @param folderKey       The key of the folder where the status value is set.
     * @param fieldName       The column name of the status field.
     * @param value           The status value set.
     */
    public TransitionViolationException(final FolderKey folderKey,
                                         final String fieldName,
                                         final String value) {
        // This form reports the folder GUID instead of its path.
        super("Setting field " + fieldName + " in folder " + folderKey.getGuid() + " to value '"
                + value + "' violates status transition constraints.");
        mFieldName = fieldName;
        mFieldValue = value;
    }

    /**
     * @return the name of the status field.
     */
    public String getFieldName() {
        return mFieldName;
    }

    /**
     * @return the status value that was set.
     */
    public String getFieldValue() {
        return mFieldValue;
    }

}
