/*
 * Reports that a tracker's Planning Tool cannot be enabled without a PlanningToolField; the
 * message is fixed.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;

public class PlanningToolFieldMissingException extends SfApplicationException {
    public PlanningToolFieldMissingException() {
        super("PlanningToolField is required for enable tracker's Planning Tool.");
    }
}
