/*
 * Creates the application status sequence by passing one sequence descriptor path, under the
 * release management folder, to the sequence-creating base class.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * This migrator creates sequences related to Application Status 
 */
public class AddApplnStatusSequence extends CreateSequenceMigrationScript {

    public AddApplnStatusSequence() throws MigrationException {
        super("ctf/releasemanagement/appl_status_seq.xml");
    }
    
}
