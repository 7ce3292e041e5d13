/*
 * Migration step that supplies five table descriptor paths to the shared table-creation base
 * class; the constructor does no other work.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Creates the OAuth client, service, grant type and mapping tables.
 */
public class AddOAuthTables extends CreateTableMigrationScript {

    public AddOAuthTables() throws MigrationException {
        // All five descriptor paths sit under the ctf/oauth prefix.
        super("ctf/oauth/oauth_client.xml",
                "ctf/oauth/oauth_service.xml",
                "ctf/oauth/oauth_grant_type.xml",
                "ctf/oauth/oauth_client_service.xml",
                "ctf/oauth/oauth_client_grant.xml");
    }

}
