/*
 * Reports a unit that cannot be deleted, naming the unit by its key's guid and the project by its
 * path string.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerUnitKey;

public class CannotDeleteUnitException extends SfApplicationException {
    public CannotDeleteUnitException(ProjectPath projectPath, TrackerUnitKey trackerUnitKey) {
        super("The unit " + trackerUnitKey.getGuid() + "at project " + projectPath.getPathString() + " cannot be deleted.");
    }
}
