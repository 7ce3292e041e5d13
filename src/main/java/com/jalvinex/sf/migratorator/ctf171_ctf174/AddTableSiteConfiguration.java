/*
 * Calls the no-argument CreateTableMigrationScript constructor and passes no descriptor path,
 * unlike the other table scripts, so what it creates depends entirely on the superclass.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * This script adds the site_configuration table
 */
public class AddTableSiteConfiguration extends CreateTableMigrationScript {

    public AddTableSiteConfiguration() throws MigrationException {
        super();
    }

}
