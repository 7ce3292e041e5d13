/*
 * Passes the XML descriptor paths of four kanban key sequences to the
 * CreateSequenceMigrationScript constructor and adds no logic, so all checking and execution is
 * inherited.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddKanbanConfigSequences extends CreateSequenceMigrationScript {
    public AddKanbanConfigSequences() throws MigrationException {
        super("ctf/tracker/kanban_config_key_seq.xml",
                "ctf/tracker/kanban_config_backlog_key_seq.xml",
                "ctf/tracker/kanban_status_config_key_seq.xml",
                "ctf/tracker/kanban_status_mapping_key_seq.xml");
    }
}
