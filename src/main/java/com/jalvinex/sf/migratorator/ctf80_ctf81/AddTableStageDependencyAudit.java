package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Migration to add the following tables
 * <ul>
 *  <li>stage_dependency_audit: table</li>
 * </ul>
 */
public class AddTableStageDependencyAudit extends CreateTableMigrationScript {
    /**
     * Takes one ctf-reports/tracker descriptor, which creates the table named in the class
     * comment.
     */
    public AddTableStageDependencyAudit() throws MigrationException {
        super("ctf-reports/tracker/01_stage_dependency_audit.xml");
    }
}
