/*
 * Moves the report and report_parameter key sequences past the highest surrogate_id already
 * stored, so new rows do not collide with existing ids. execute picks a path from the database
 * type reported by DatabaseUtil: PostgreSQL sets each sequence directly with setval, while Oracle
 * advances it by temporarily changing its increment. Both paths read each table's maximum id
 * through getMaxSurrogateId and skip a table whose maximum is 0. Any other database type fails the
 * migration.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UpdateReportAndReportParameterKeySequence extends MigrationScript {
	private static final String REPORT_SELECT_QUERY = "select max(surrogate_id) from report";

	private static final String REPORT_SEQUENCE = "report_key_seq";

	private static final String REPORT_PARAM_SELECT_QUERY = "select max(surrogate_id) from report_parameter";

	private static final String REPORT_PARAM_SEQUENCE = "report_parameter_key_seq";

	@Override
	public void postExecute() throws MigrationException {
		// Postexecute not needed here
	}

	@Override
	public void execute() throws MigrationException {
		Connection connection = getDbConnection();
		DatabaseUtil dbUtil = getDatabaseUtil();
		// Only the exact strings "postgresql" and "oracle" are handled; any other value ends the
		// migration with an exception.
		switch (dbUtil.getDatabaseType()) {
			case "postgresql":
				postgresSequenceUpdate(connection);

				break;
			case "oracle":
				oracleSequenceUpdate(connection);
				break;
			default:
				throw new MigrationException("Unknown database type: " + dbUtil.getDatabaseType());
		}
	}

	private void oracleSequenceUpdate(Connection connection) throws MigrationException {
		try {
			// Reset report sequence
			int reportSurrogateId = getMaxSurrogateId(connection, REPORT_SELECT_QUERY);
			// A maximum of 0 means the table is empty (or its ids are not positive), so the
			// sequence is left untouched.
			if (reportSurrogateId > 0) {
				resetOracleSequenceNextVal(connection, reportSurrogateId, REPORT_SEQUENCE);
			}

			// Reset report parameter sequence
			int reportParameterSurrogateId = getMaxSurrogateId(connection, REPORT_PARAM_SELECT_QUERY);
			if (reportParameterSurrogateId > 0) {
				resetOracleSequenceNextVal(connection, reportParameterSurrogateId, REPORT_PARAM_SEQUENCE);
			}
		} catch (MigrationException e) {
			throw new MigrationException("Failed updating report/report parameter key sequence", e);
		}
	}

	/**
	 * Oracle cannot set a sequence to a value directly, so it is advanced in one jump and then
	 * restored to step by 1; nothing changes when the sequence is already at or past surrogateId.
	 */
	private void resetOracleSequenceNextVal(Connection connection, int surrogateId, String sequenceName)
			throws MigrationException {
		PreparedStatement parameterStmt = null;
		PreparedStatement alterParameterStmt = null;
		try {
			// Reading nextval here consumes one sequence value even when no change follows.
			int nextVal = getOracleSequenceNextVal(connection, sequenceName);
			if (surrogateId > nextVal) {
				// Increment the next value of the sequence so that the next id retrieved from it would return the
				// surrogateId instead of the original sequence's nextVal
				int incrementVal = surrogateId - nextVal;
				parameterStmt = connection.prepareStatement("alter sequence " + sequenceName + " increment by "
						+ incrementVal);
				parameterStmt.execute();

				// Increment the sequence to get to the next value
				getOracleSequenceNextVal(connection, sequenceName);

				// Alter the increment value back to its original value
				alterParameterStmt = connection.prepareStatement("alter sequence " + sequenceName + " increment by 1");
				alterParameterStmt.execute();
			}
		} catch (SQLException | MigrationException e) {
			throw new MigrationException("Failed to select sequence next value", e);
		} finally {
			DatabaseUtil.closeStatement(parameterStmt);
			DatabaseUtil.closeStatement(alterParameterStmt);
		}
	}

	private int getOracleSequenceNextVal(Connection connection, String sequenceName) throws MigrationException {
		int nextVal = 0;
		PreparedStatement parameterStmt = null;
		ResultSet rs = null;
		try {
			// Selecting nextval from dual advances the sequence as a side effect, not just reads
			// it.
			parameterStmt = connection.prepareStatement("select " + sequenceName + ".nextval from dual");
			rs = parameterStmt.executeQuery();
			if (rs.next()) {
				nextVal = rs.getInt(1);
			}
		} catch (SQLException e) {
			throw new MigrationException("Failed to select sequence next value", e);
		} catch (Exception e) {
			throw new MigrationException("Failed to select sequence next value", e);
		} finally {
			DatabaseUtil.closeResultSet(rs);
			DatabaseUtil.closeStatement(parameterStmt);
		}
		return nextVal;
	}

	private void postgresSequenceUpdate(Connection connection) throws MigrationException {
		PreparedStatement reportUpdateStmt = null;
		PreparedStatement reportParameterUpdateStmt = null;
		try {
			// Reset report sequence
			int reportSurrogateId = getMaxSurrogateId(connection, REPORT_SELECT_QUERY);
			if (reportSurrogateId > 0) {
				// With is_called true, the next nextval returns the given value plus 1, e.g. 50
				// gives 51.
				reportUpdateStmt = connection.prepareStatement("SELECT setval('" + REPORT_SEQUENCE + "', "
						+ reportSurrogateId + ", true)");
				reportUpdateStmt.execute();
			}

			// Reset report parameter sequence
			int reportParameterSurrogateId = getMaxSurrogateId(connection, REPORT_PARAM_SELECT_QUERY);
			if (reportParameterSurrogateId > 0) {
				reportParameterUpdateStmt = connection.prepareStatement("SELECT setval('" + REPORT_PARAM_SEQUENCE
						+ "', " + reportParameterSurrogateId + ", true)");
				reportParameterUpdateStmt.execute();
			}
		} catch (SQLException | MigrationException e) {
			throw new MigrationException("Failed updating report/report parameter key sequence", e);
		} finally {
			DatabaseUtil.closeStatement(reportUpdateStmt);
			DatabaseUtil.closeStatement(reportParameterUpdateStmt);
		}
	}

	/**
	 * Runs a single-value query and returns its first column, or 0 when no row comes back.
	 */
	private int getMaxSurrogateId(Connection connection, String query) throws MigrationException {
		int surrogateId = 0;
		PreparedStatement parameterStmt = null;
		ResultSet rs = null;
		try {
			parameterStmt = connection.prepareStatement(query);
			rs = parameterStmt.executeQuery();
			if (rs.next()) {
				// max() over an empty table yields SQL NULL, which getInt reads as 0; callers rely
				// on this to skip empty tables.
				surrogateId = rs.getInt(1);
			}
		} catch (SQLException e) {
			throw new MigrationException("Failed to select surrogate id", e);
		} catch (Exception e) {
			throw new MigrationException("Failed to select surrogate id", e);
		} finally {
			DatabaseUtil.closeResultSet(rs);
			DatabaseUtil.closeStatement(parameterStmt);
		}
		return surrogateId;
	}
}
