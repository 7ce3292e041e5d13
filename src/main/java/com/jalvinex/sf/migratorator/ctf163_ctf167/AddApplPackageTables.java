/*
 * Creates the application package table, its component table and its attribute table by passing
 * three table descriptor paths to the table-creating base class. The constructor is the only code
 * here, and it can throw MigrationException.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * This migrator creates the application_package table, application_package_component table and application_package_attribute table. 
 */
public class AddApplPackageTables extends CreateTableMigrationScript {

    public AddApplPackageTables() throws MigrationException {
        super("ctf/releasemanagement/appl_package.xml",
              "ctf/releasemanagement/appl_package_component.xml",
              "ctf/releasemanagement/appl_package_attribute.xml");
    }

}
