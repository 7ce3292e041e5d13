/*
 * Reports a required artifact field left without a value, naming the field and its folder in the
 * message and keeping the field name for callers.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.TrackerKey;

/**
 * This exception is used if an artifact field is required and does not have a value.
 * 
 */
public class ArtifactFieldRequiredException extends SfApplicationException {

    private String mFieldName;

    public String getFieldName() {
        return mFieldName;
    }

    /**
     * The folder appears by its path string, so folderPath must not be null.
     */
    public ArtifactFieldRequiredException(FolderPath folderPath, String fieldName) {
        super("The field " + fieldName + " is a required field in folder " + folderPath.getPathString() + " and therefore must have a value.");
        mFieldName = fieldName;
    }

    /**
     * The folder appears by the tracker key's guid instead of a path.
     */
    public ArtifactFieldRequiredException(TrackerKey trackerKey, String fieldName) {
        super("The field " + fieldName + " is a required field in folder " + trackerKey.getGuid() + " and therefore must have a value.");
        mFieldName = fieldName;
    }
}
