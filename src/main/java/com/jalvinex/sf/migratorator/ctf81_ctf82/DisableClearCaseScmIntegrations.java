/*
 * Rewrites every external_system row whose adapter_name is 'Clearcase' to use 'SCM Adapter'
 * instead, in a single UPDATE. postExecute is empty, so nothing is checked after the update runs.
 */
package com.jalvinex.sf.migratorator.ctf81_ctf82;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Disables ClearCase SCM integrations by switching them to the generic SCM adapter
 */
public class DisableClearCaseScmIntegrations extends MigrationScript {

	
	@Override
	public void execute() throws MigrationException {
		Connection connection = getDbConnection();
		PreparedStatement updateStatement = null;

		try {
			String sqlQuery = "UPDATE external_system SET adapter_name='SCM Adapter' WHERE adapter_name='Clearcase'";
			updateStatement = connection.prepareStatement(sqlQuery);
			// Rows already set to another adapter are not touched, so a second run changes
			// nothing.
			updateStatement.executeUpdate();
		} catch (SQLException e) {
			throw new MigrationException("Failed to disable clearcase SCM integrations");
		} finally {
			DatabaseUtil.closeStatement(updateStatement);
		}
	}

	@Override
	public void postExecute() throws MigrationException {
	
	}

}
