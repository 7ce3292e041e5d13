/*
 * Passes the XML descriptor paths for the four kanban configuration tables to the
 * CreateTableMigrationScript constructor. Everything else is inherited, since the class overrides
 * nothing.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Migration script to create the following tables:
 * <ul>
 *  <li>kanban_config</li>
 *  <li>kanban_config_backlog</li>
 *  <li>kanban_status_config</li>
 *  <li>kanban_status_mapping</li>
 * </ul>
 */
public class AddKanbanConfigTables extends CreateTableMigrationScript {
    public AddKanbanConfigTables() throws MigrationException {
        // The descriptors follow the order of the table list above; a MigrationException from the
        // superclass stops construction.
        super("ctf/tracker/kanban_config.xml",
                "ctf/tracker/kanban_config_backlog.xml",
                "ctf/tracker/kanban_status_config.xml",
                "ctf/tracker/kanban_status_mapping.xml");
    }
}
