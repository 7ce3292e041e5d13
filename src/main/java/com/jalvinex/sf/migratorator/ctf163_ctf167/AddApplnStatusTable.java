/*
 * Creates the application status table from one release management descriptor path, which it
 * passes to the table-creating base class.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * This migrator creates the Application Status table.
 */
public class AddApplnStatusTable extends CreateTableMigrationScript {

    public AddApplnStatusTable() throws MigrationException {
        super("ctf/releasemanagement/application_status.xml");
    }
}
