package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * Creates the sequence for the OIDC authorization code table.
 */

public class AddOidcAuthCodeSeq extends CreateSequenceMigrationScript {


    /**
     * One XML descriptor path defines the sequence for the OIDC authorization codes.
     */
    public AddOidcAuthCodeSeq() throws MigrationException {
        super("ctf/oauth/oidc_auth_code_seq.xml");
    }

}
