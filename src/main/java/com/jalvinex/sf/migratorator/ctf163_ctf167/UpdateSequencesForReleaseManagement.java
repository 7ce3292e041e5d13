/*
 * Moves eight release-management sequences so that they follow 1000 plus the number of rows
 * already in each sequence's table. The constructor fills a map from table to sequence. execute
 * counts non-null surrogate_id values per table with getRowsSize. On PostgreSQL it then calls
 * setval, and on Oracle it bumps the sequence through a temporary increment, but only while the
 * sequence is still below 1001. postExecute checks nothing.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * This script updates the release management sequences based on the row count of their tables.
 */
@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class UpdateSequencesForReleaseManagement extends MigrationScript {
    
	private static final String columnName = "surrogate_id";
	
	/**
	 * Row counts are added to this base; for example, 5 rows give a PostgreSQL value of 1005.
	 */
	private static final int start_value = 1000;

	/**
	 * Keys are table names and values are the sequences fed from them. HashMap iteration order is
	 * unspecified, and each entry is handled independently of the others.
	 */
	Map<String, String> sequences = new HashMap<String, String>();
	
	public UpdateSequencesForReleaseManagement() {
	    sequences.put("environment", "envr_key_seq");
	    sequences.put("environment_type", "envr_type_key_seq");
	    sequences.put("application", "appl_key_seq");
	    sequences.put("application_attribute", "appl_attr_key_seq");
	    sequences.put("application_component", "appl_comp_key_seq");
	    sequences.put("appl_package", "appl_pkg_key_seq");
	    sequences.put("appl_package_attribute", "appl_pkg_attr_seq");
	    sequences.put("appl_package_component", "appl_pkg_comp_seq");
	}
	
	/**
     * Post-Conditions of the migration
     */
	@Override
	public void postExecute() throws MigrationException {	}

	/**
	 * Execute to update the sequences of the release management tables
	 */
	@Override
	public void execute() throws MigrationException {
		Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
     
        switch (dbUtil.getDatabaseType()) {
			case "postgresql":
				for (Map.Entry<String, String> entry : sequences.entrySet()) {
					long rows = getRowsSize(connection, entry.getKey(), columnName);
					// Both branches of the conditional come to 1000 + rows, so 0 rows gives 1000.
					// setval's two-argument form marks that value as used, so the next draw is one
					// higher.
					updatePostgresSequence(connection, entry.getValue() , rows != 0 ? (start_value + rows) : start_value);
				}
				break;
			case "oracle":
				for (Map.Entry<String, String> entry : sequences.entrySet()) {
					int rows = getRowsSize(connection, entry.getKey(), columnName);
					// The count is passed less one so that the Oracle jump lands on 1000 + rows,
					// the same value the PostgreSQL path sets.
					updateOracleSequence (connection, entry.getValue(), rows - 1);
				}
				break;
			default:
				throw new MigrationException("Unknown database type: " + dbUtil.getDatabaseType());
		}
	}

	/**
	 * When getNextSequence draws one value and that value is below 1001, the increment becomes
	 * 1001 - current + noOfRows, so the next draw lands on 1001 + noOfRows. Example: current 1 and
	 * 5 rows give noOfRows 4 and an increment of 1004. The draw returns 1005, the step goes back
	 * to 1, and the next draw returns 1006.
	 */
	private void updateOracleSequence (final Connection connection, final String sequenceName, final int noOfRows) throws MigrationException {
		final DatabaseUtil dbUtil = getDatabaseUtil();
		int curr_seq_value = dbUtil.getNextSequence(connection, sequenceName);
		if (curr_seq_value < (start_value + 1)) {
			int increment_value = (start_value + 1 - curr_seq_value)  + noOfRows;
			Statement st = null;
			try {
				st = connection.createStatement();

				st.execute("ALTER SEQUENCE " + sequenceName + " increment by " + increment_value);
				dbUtil.getNextSequence(connection, sequenceName);
				st.execute("ALTER SEQUENCE " + sequenceName + " increment by 1");
		    } catch (SQLException e) {
		    	throw new MigrationException("Failed to update sequence: " + sequenceName, e);
		    } finally {
		    	DatabaseUtil.closeStatement(st);
		    }
		}
	}
  
	/**
	 * Builds SELECT SETVAL('name',value) by concatenation and runs it through a plain Statement.
	 */
	private void updatePostgresSequence (final Connection connection, final String sequenceName, final long lastValue) throws MigrationException {
		StringBuffer sql = new StringBuffer();
    	sql.append("SELECT SETVAL('");
        sql.append(sequenceName);
    	sql.append("'," + lastValue + ")");

    	Statement st = null;
    	try {
			st = connection.createStatement();
			st.execute(sql.toString());
        } catch (SQLException e) {
            throw new MigrationException("Failed to update sequence with given values: " + sequenceName, e);
        } finally {
        	DatabaseUtil.closeStatement(st);
        }
	}
  
	/**
	 * COUNT(column) skips NULL surrogate_id values, so the result is the number of rows that have
	 * one set. The aggregate returns exactly one row, so a single next() is enough.
	 */
	private int getRowsSize (final Connection connection, final String tableName, final String columnName) throws MigrationException {
		StringBuffer query = new StringBuffer();
		query.append("SELECT COUNT(" + columnName + ")");
		query.append(" FROM " + tableName);
	
		Statement st = null;
    	ResultSet rs = null;
    	try {
           st = connection.createStatement();
           rs = st.executeQuery(query.toString());
           rs.next();
           return rs.getInt(1);
    	} catch (SQLException e) {
    		throw new MigrationException("Failed to get the rows size : " + tableName);
    	} finally {
    		DatabaseUtil.closeStatement(st);
    		DatabaseUtil.closeResultSet(rs);
    	}
    }
	
}
