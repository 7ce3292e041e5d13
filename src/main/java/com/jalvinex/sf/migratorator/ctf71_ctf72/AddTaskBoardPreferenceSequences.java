package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddTaskBoardPreferenceSequences
    extends CreateSequenceMigrationScript {
    /**
     * Constructor passes the name of the xml files to the base class;
     */
    public AddTaskBoardPreferenceSequences()
        throws MigrationException {
        // Each path names one sequence descriptor. All three are handed to
        // CreateSequenceMigrationScript in this order.
        super("ctf/tracker/taskboard_preference_key_seq.xml",
              "ctf/tracker/taskboard_backlog_preference_key_seq.xml",
              "ctf/tracker/taskboard_status_preference_key_seq.xml");
    }
}
