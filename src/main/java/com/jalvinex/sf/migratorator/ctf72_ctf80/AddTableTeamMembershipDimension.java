/*
 * Hands the 'team_membership_dimension' descriptor path to CreateTableMigrationScript and inherits
 * all behaviour; the constructor may throw MigrationException.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Add 'team_membership_dimension' table for ctf-reports 8.0
 *
 */
public class AddTableTeamMembershipDimension extends CreateTableMigrationScript {

	public AddTableTeamMembershipDimension() throws MigrationException {
		super("ctf-reports/team/01_team_membership_dimension.xml");
	}

}
