/*
 * Hands the 'stage_team_hierarchy' XML descriptor path to CreateTableMigrationScript, which
 * supplies every check and action; construction can fail with MigrationException.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Add 'stage_team_hierarchy' table for ctf-reports 8.0
 *
 */
public class AddTableStageTeamHierarchy extends CreateTableMigrationScript {

	public AddTableStageTeamHierarchy() throws MigrationException {
		super("ctf-reports/team/01_stage_team_hierarchy.xml");
	}

}
