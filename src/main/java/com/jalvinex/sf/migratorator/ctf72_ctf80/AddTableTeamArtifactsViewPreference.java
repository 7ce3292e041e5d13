/*
 * Only passes the 'team_artifacts_view_preference' descriptor path under ctf/team to
 * CreateTableMigrationScript; all checks and table work are inherited, and construction may throw
 * MigrationException.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 *  Add 'team_artifacts_view_preference' table for ctf 8.0
 *
 */
public class AddTableTeamArtifactsViewPreference extends CreateTableMigrationScript {

	public AddTableTeamArtifactsViewPreference() throws MigrationException {
		super("ctf/team/team_artifacts_view_preference.xml");
	}

}
