package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Migration to add the following tables
 * <ul>
 *  <li>staging_audit_data: table</li>
 * </ul>
 */
public class AddTableStageAuditData extends CreateTableMigrationScript {
    /**
     * Takes one ctf-reports/tracker descriptor, which creates the table named in the class
     * comment.
     */
    public AddTableStageAuditData() throws MigrationException {
        super("ctf-reports/tracker/01_staging_audit_data.xml");
    }
}
