package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

public class AddTaskBoardPreferenceTables
    extends CreateTableMigrationScript {
    /**
     * Constructor passes the name of the xml files to the base class;
     */
    public AddTaskBoardPreferenceTables()
        throws MigrationException {
        // Each path names one table descriptor. All three are handed to CreateTableMigrationScript
        // in this order.
        super("ctf/tracker/taskboard_preference.xml",
              "ctf/tracker/taskboard_backlog_preference.xml",
              "ctf/tracker/taskboard_status_preference.xml");
    }
}
