package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Migration to add the following tables
 * <ul>
 *  <li>user_vault: table</li>
 * </ul>
 */
public class AddTableUserVault extends CreateTableMigrationScript {
    /**
     * Takes the sfmain descriptor for the table named in the class comment.
     */
    public AddTableUserVault() throws MigrationException {
        super("ctf/sfmain/user_vault.xml");
    }
}
