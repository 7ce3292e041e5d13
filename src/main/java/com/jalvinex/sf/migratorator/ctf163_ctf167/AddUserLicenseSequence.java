package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * This migrator creates a sequence "user_license_seq" in the database.
 */
public class AddUserLicenseSequence extends CreateSequenceMigrationScript {

    /**
     * A single XML descriptor that defines user_license_seq under the sfmain folder.
     */
    public AddUserLicenseSequence() throws MigrationException {
        super("ctf/sfmain/user_license_seq.xml");
    }

}
