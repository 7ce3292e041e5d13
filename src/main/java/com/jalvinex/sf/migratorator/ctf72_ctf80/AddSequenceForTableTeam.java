/*
 * Creates the team key sequence by handing the descriptor path ctf/team/team_key_seq.xml to
 * CreateSequenceMigrationScript.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddSequenceForTableTeam extends CreateSequenceMigrationScript {

    public AddSequenceForTableTeam() throws MigrationException {
        super("ctf/team/team_key_seq.xml"); //$NON-NLS-1$
    }
}
