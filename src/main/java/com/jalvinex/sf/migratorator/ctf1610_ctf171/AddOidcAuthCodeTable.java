/*
 * Migration step whose only work is passing one table descriptor path to the table-creation base
 * class.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Creates the OIDC authorization code table.
 */
public class AddOidcAuthCodeTable extends CreateTableMigrationScript {


    public AddOidcAuthCodeTable() throws MigrationException {
        super("ctf/oauth/oidc_auth_code.xml");
    }
}
