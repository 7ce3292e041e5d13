/*
 * Reports a rejected unit name at creation; only the project path goes into the message, not the
 * name.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;

public class InvalidUnitNameException extends SfApplicationException {
    public InvalidUnitNameException(ProjectPath projectPath) {
        super("Attempting to create a unit with an invalid name at at project " + projectPath.getPathString() + ".");
    }
}
