package com.jalvinex.sf.migratorator.ctf82_ctf163;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * This migration script will take the 'appl_seq' sequence definition and
 * create the corresponding sequence in the database if it doesn't already exist.
 */
public class AddApplicationSequences extends CreateSequenceMigrationScript {
    /**
     * Loading happens in the constructor, so a missing or malformed descriptor file fails here,
     * before preExecute is ever called.
     */
    public AddApplicationSequences() throws MigrationException {
        super("ctf/releasemanagement/appl_seq.xml");
    }
}
