/*
 * Gives the query path of the single date member of Planning.PlanningFolderStatsSnapshots, with
 * the prefix joined to the name by a dot.
 */
package com.jalvinex.sf.server.fields.planning;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of Planning.PlanningFolderStatsSnapshots for query paths.
 */
public class PlanningFolderStatsSnapshotsFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public PlanningFolderStatsSnapshotsFields() {
        this("Planning.PlanningFolderStatsSnapshots");
    }

    public PlanningFolderStatsSnapshotsFields(String prefix) {
        super(prefix);
    }

    /**
     * From the root this is "Planning.PlanningFolderStatsSnapshots.date".
     */
    public String date() {
        return member("date");
    }
}
