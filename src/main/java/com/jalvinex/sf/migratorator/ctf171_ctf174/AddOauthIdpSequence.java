/*
 * Creates a sequence from the descriptor ctf/oauth/oauth_idp_seq.xml, which is the only thing the
 * constructor passes to CreateSequenceMigrationScript.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddOauthIdpSequence extends CreateSequenceMigrationScript {

    public AddOauthIdpSequence() throws MigrationException {
    	super("ctf/oauth/oauth_idp_seq.xml");
    }
}
