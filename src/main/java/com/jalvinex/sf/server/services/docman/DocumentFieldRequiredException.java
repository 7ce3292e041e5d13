/*
 * Exception that puts the missing required field and the folder path in its message and keeps the
 * field name for callers to read back through getFieldName.
 */
package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * Thrown when a required document field is given no value.
 */
public class DocumentFieldRequiredException extends SfApplicationException {

    private String mFieldName;

    public DocumentFieldRequiredException(FolderPath folderPath, String fieldName) {
        // folderPath must not be null, since getPathString() is called while the message is built.
        super("The field " + fieldName + " is a required field in folder " + folderPath.getPathString()
                + " and therefore must have a value.");
        mFieldName = fieldName;
    }

    public String getFieldName() {
        return mFieldName;
    }
}
