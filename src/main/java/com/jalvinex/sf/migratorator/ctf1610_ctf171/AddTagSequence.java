/*
 * Migration step that passes the single tag key sequence descriptor path to the sequence-creation
 * base class.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * Creates the sequence for the tag table.
 */
public class AddTagSequence extends CreateSequenceMigrationScript {

    public AddTagSequence() throws MigrationException {
        super("ctf/tag/tag_key_seq.xml");
    }

}
