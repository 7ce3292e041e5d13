package com.jalvinex.sf.migratorator.ctf82_ctf163;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * This migration script will take the 'envr_seq' and 'envr_type_seq' sequence
 * definitions and create the corresponding sequences in the database 
 * if they don't already exist.
 *
 */
public class AddEnvironmentSequences extends CreateSequenceMigrationScript {
    /**
     * Sequences are checked and created one at a time in this order. Any that already exist are
     * left alone.
     */
    public AddEnvironmentSequences() throws MigrationException {
        super(
            "ctf/releasemanagement/envr_seq.xml",
            "ctf/releasemanagement/envr_type_seq.xml");
    }

}
