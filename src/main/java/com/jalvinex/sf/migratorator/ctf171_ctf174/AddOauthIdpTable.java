/*
 * Creates a table from the ctf/oauth/oauth_idp.xml descriptor by passing that path to
 * CreateTableMigrationScript in the constructor.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

public class AddOauthIdpTable extends CreateTableMigrationScript {

    public AddOauthIdpTable() throws MigrationException {
    	super("ctf/oauth/oauth_idp.xml");
    }
}
