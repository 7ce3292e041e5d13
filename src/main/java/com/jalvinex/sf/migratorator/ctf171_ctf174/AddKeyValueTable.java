/*
 * Creates the key_value table from the ctf/sfmain/key_value.xml descriptor, which the constructor
 * passes to CreateTableMigrationScript; no other behaviour is defined here.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * This script creates a new key_value table.
 */
public class AddKeyValueTable extends CreateTableMigrationScript {

    public AddKeyValueTable() throws MigrationException {
        super("ctf/sfmain/key_value.xml"); 
    }

}
