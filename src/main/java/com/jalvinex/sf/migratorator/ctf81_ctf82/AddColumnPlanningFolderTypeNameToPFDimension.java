package com.jalvinex.sf.migratorator.ctf81_ctf82;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Add		column "planning_folder_type_name"					to	pf_dimension
 * Add		index on column "planning_folder_type_name"			to	pf_dimension
 * Update	column "planning_folder_type_name" to "standard"	to	pf_dimension
 * Update	column "planning_folder_type_name" to "None"		to	pf_dimension
 * Update	column "planning_folder_type_name" to "Does-not-exist"		to	pf_dimension
 */
public class AddColumnPlanningFolderTypeNameToPFDimension extends MigrationScript {

	/**
	 * The three constants below are the values the execute() updates write, kept in the same order
	 * as those updates.
	 */
	private static final String TABLE_NAME = "pf_dimension";
	private static final String NEW_COLUMN_NAME = "planning_folder_type_name";
	private static final int NEW_COLUMN_TYPE = Types.VARCHAR;
	private static final int NEW_COLUMN_SIZE = 64;	
	
	private static final String DEFAULT_VALUE = "standard";
	private static final String DEFAULT_VALUE_PLAN100 = "Does-not-exist";
	private static final String DEFAULT_VALUE_PLAN101 = "None";
	
	private static final String NEW_COLUMN_INDEX_NAME = "pf_dimension_pf_type_name";

	@Override
	public boolean preExecute() throws MigrationException {
		// Runs only while the column is missing. Once it exists the whole script is skipped,
		// including the updates and the index.
		if (!columnExists(TABLE_NAME, NEW_COLUMN_NAME)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void postExecute() throws MigrationException {
		assertColumnExists(TABLE_NAME, NEW_COLUMN_NAME);
	}

	@Override
	public void execute() throws MigrationException {
		Connection connection = getDbConnection();
		DatabaseUtil dbUtil = getDatabaseUtil();

		// If the column has not been added, add it
		if (!columnExists(TABLE_NAME, NEW_COLUMN_NAME)) {
			dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_NAME, NEW_COLUMN_TYPE, NEW_COLUMN_SIZE);
		}
		
		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			// Every row must hold a value before the column is made NOT NULL below, so all three
			// updates run first.
			stmt.executeUpdate("UPDATE "+TABLE_NAME+" SET "+NEW_COLUMN_NAME+" = 'Does-not-exist' where id = 'plan100' ");
			stmt.executeUpdate("UPDATE "+TABLE_NAME+" SET "+NEW_COLUMN_NAME+" = 'None' where id = 'plan101' ");
			// Only NULL values are touched, and plan100/plan101 are excluded, so the two special
			// rows and any value already set are kept.
			stmt.executeUpdate("UPDATE "+TABLE_NAME+" SET "+NEW_COLUMN_NAME+" = 'standard' where "+NEW_COLUMN_NAME+" IS NULL and id not in ('plan100','plan101') ");

			//  All the data has been updated to the respective planning folder type
			dbUtil.setColumnNotNull(connection, TABLE_NAME, NEW_COLUMN_NAME);
			// The index is built only after the data is filled in and the NOT NULL constraint is
			// in place.
			dbUtil.createIndex(connection, false, TABLE_NAME, NEW_COLUMN_INDEX_NAME, new String[] {NEW_COLUMN_NAME });

		} catch (SQLException e) {
			throw new MigrationException("failed to set initial value for " + TABLE_NAME + "." + NEW_COLUMN_NAME, e);
		} finally {
			DatabaseUtil.closeStatement(stmt);
		}
	}

}
