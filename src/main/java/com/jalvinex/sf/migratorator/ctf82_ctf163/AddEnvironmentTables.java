package com.jalvinex.sf.migratorator.ctf82_ctf163;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * This migration script will take the 'environment' & 'environment_type' 
 * table definitions and create the corresponding tables in the database 
 * if they don't already exist.
 *
 */
public class AddEnvironmentTables extends CreateTableMigrationScript {
    /**
     * Both descriptors are loaded at construction, so a bad file stops the script before it runs.
     */
    public AddEnvironmentTables() throws MigrationException {
        super(
            "ctf/releasemanagement/environment.xml",
            "ctf/releasemanagement/environment_type.xml");
    }
}
