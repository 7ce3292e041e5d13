/*
 * Migration step that hands three sequence descriptor paths, for the client, service and grant
 * sequences, to the shared sequence-creation base class.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * Provides sequences for: oauth_client, oauth_service, oauth_grant
 */
public class AddOAuthSequences extends CreateSequenceMigrationScript {

    public AddOAuthSequences() throws MigrationException {
        super("ctf/oauth/oauth_client_seq.xml",
                "ctf/oauth/oauth_service_seq.xml",
                "ctf/oauth/oauth_grant_seq.xml");
    }

}
