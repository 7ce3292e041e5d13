/*
 * Supplies only the descriptor path for 'stage_team_audit' under ctf-reports/team; every check and
 * table action comes from the CreateTableMigrationScript superclass, whose constructor may throw
 * MigrationException.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Add 'stage_team_audit' table for ctf-reports 8.0
 *
 */
public class AddTableStageTeamAudit extends CreateTableMigrationScript {

	public AddTableStageTeamAudit() throws MigrationException {
		super("ctf-reports/team/01_stage_team_audit.xml");
	}
}
