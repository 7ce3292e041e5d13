/*
 * Reports a unit that cannot be modified as asked, naming it by its id's guid and the project by
 * path string.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;

public class InvalidBaseUnitModificationException extends SfApplicationException {
    public InvalidBaseUnitModificationException(ProjectPath projectPath, TrackerUnitDO trackerUnitDO) {
        super("The unit " + trackerUnitDO.getId().getGuid() + "at project " + projectPath.getPathString() + " cannot be modified in the specified way.");
    }
}
