/*
 * Creates the team membership dimension key sequence by handing
 * ctf-reports/team/01_team_membership_dimension_key_seq.xml to CreateSequenceMigrationScript.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddSequenceForTableTeamMembershipDimension extends CreateSequenceMigrationScript{
    public AddSequenceForTableTeamMembershipDimension() throws MigrationException {
        super("ctf-reports/team/01_team_membership_dimension_key_seq.xml"); //$NON-NLS-1$
    }

}
