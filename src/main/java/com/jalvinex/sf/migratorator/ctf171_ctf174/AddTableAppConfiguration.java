/*
 * Creates the app_configuration table from the ctf/sfmain/app_configuration.xml descriptor; the
 * constructor only forwards this path to CreateTableMigrationScript, and all other behaviour is
 * inherited.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * This script adds the app_configuration table
 */
public class AddTableAppConfiguration extends CreateTableMigrationScript {

    public AddTableAppConfiguration() throws MigrationException {
        super("ctf/sfmain/app_configuration.xml");
    }

}
