/*
 * Adds an integer column to planning_folder that refers to a planning folder type by surrogate id
 * and points every existing row at the type named 'standard'. It then makes the column NOT NULL
 * and indexes it. The surrogate id is read from planning_folder_type, so that table needs its
 * 'standard' row before execute runs. All four steps sit behind one existence check, so execute
 * does nothing if the column is already there.
 */
package com.jalvinex.sf.migratorator.ctf81_ctf82;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class AddPlanningFolderTypeSurrIdColumnToPlanningFolderTable extends MigrationScript {

	private static final String TABLE_NAME = "planning_folder";
	private static final String NEW_COLUMN_NAME = "planning_folder_type_surr_id";
	private static final String NEW_COLUMN_INDEX_NAME = "pf_type_surr_id_idx";
	
	private static final String GET_DEFAULT_PFTYPE_SURROGATE_ID_QRY = "select surrogate_id from planning_folder_type where name='standard'";	

	@Override
	public boolean preExecute() throws MigrationException {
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

		// If the column has not been added, add it along with its index
		if (!columnExists(TABLE_NAME, NEW_COLUMN_NAME)) {
			dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_NAME, Types.INTEGER);
			int surrogateId = getStandardPfTypeSurrogateId();
			// Every row must be filled before setColumnNotNull runs, because rows left NULL would
			// make the constraint fail.
			dbUtil.executeUpdate(connection, "update " + TABLE_NAME +" set planning_folder_type_surr_id="+surrogateId);
			dbUtil.setColumnNotNull(connection, TABLE_NAME, NEW_COLUMN_NAME);
			dbUtil.createIndex(connection, false, TABLE_NAME, NEW_COLUMN_INDEX_NAME, new String[] {NEW_COLUMN_NAME });
		}
	}
	
	/**
	 * Returns the surrogate id from the last row the query yields. With no rows, surrogateId stays
	 * null and a MigrationException is thrown. A NULL surrogate_id comes back from getInt as 0.
	 */
	private int getStandardPfTypeSurrogateId() throws MigrationException {
		Integer surrogateId = null;
		Connection connection = getDbConnection();
		try (Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery(GET_DEFAULT_PFTYPE_SURROGATE_ID_QRY)) {
			while (rs.next()) {
				surrogateId = rs.getInt(1);			
			}
			if ( surrogateId == null) {
				throw new MigrationException("No records returned for default planning folder type surrgote id query");
			}
		} catch (SQLException e) {
			throw new MigrationException("Error while retrieving records from planning_folder_type table",e);
		}
		return surrogateId;
	}
}
