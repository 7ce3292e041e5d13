/*
 * Reports a unit at the given project going over the maximum limit; only the project path goes
 * into the message.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;

public class UnitMultiplierExceededException extends SfApplicationException {
    public UnitMultiplierExceededException(ProjectPath projectPath) {
        super("A unit at project " + projectPath.getPathString() + " attemped to exceed the maximum limit.");
    }
}
