package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Migration Script to add the Team column to the Item and ArtfHistory table
 * 
 */
public class AddTeamColumnToItemAndArtfHistoryTable extends MigrationScript {

	private static final String[] TABLE_NAMES = new String[] { "item",
			"artifact_history" };

	private static final String NEW_COLUMN_NAME = "team_id";

	@Override
	public boolean preExecute() throws MigrationException {
		// This always runs, because execute skips any table that already has team_id.
		return true;
	}

	@Override
	public void postExecute() throws MigrationException {
		// Check that the new column has been added to each table
		for (String tableName : TABLE_NAMES) {
			assertColumnExists(tableName, NEW_COLUMN_NAME);
		}
	}

	@Override
	public void execute() throws MigrationException {
		Connection conn = getDbConnection();
		DatabaseUtil dbUtil = getDatabaseUtil();
		for (String tableName : TABLE_NAMES) {
			if (!columnExists(tableName, NEW_COLUMN_NAME)) {
				// Need to add a new column for this table
				dbUtil.addColumn(conn, tableName, NEW_COLUMN_NAME,
						Types.VARCHAR,
						32);
			}
		}
	}
}
