package com.jalvinex.sf.migratorator.ctf82_ctf163;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * This migration script will take the 'application', 'application_attribute' and
 * 'application_component' table definitions and create the corresponding tables
 * in the database if they don't already exist.
 *
 */
public class AddApplicationTables extends CreateTableMigrationScript {
    /**
     * Tables and their indexes are created in the order listed here, and each one is skipped if it
     * already exists.
     */
    public AddApplicationTables() throws MigrationException {
        super("ctf/releasemanagement/application.xml",
              "ctf/releasemanagement/application_attribute.xml",
              "ctf/releasemanagement/application_component.xml");
    }
}
