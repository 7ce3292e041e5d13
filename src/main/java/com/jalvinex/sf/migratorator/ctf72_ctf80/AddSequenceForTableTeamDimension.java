/*
 * Creates the team dimension key sequence by handing the descriptor path
 * ctf-reports/team/01_team_dimension_key_seq.xml to CreateSequenceMigrationScript.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddSequenceForTableTeamDimension extends CreateSequenceMigrationScript {
    public AddSequenceForTableTeamDimension() throws MigrationException {
        super("ctf-reports/team/01_team_dimension_key_seq.xml"); //$NON-NLS-1$
    }
}
