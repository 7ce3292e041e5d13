package com.jalvinex.sf.migratorator.ctf174_ctf178;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Sets the rank of tasks in the artifact table to 0 when
 * some task has no rank yet
 */
public class UpdateRankInArtifactTable 
    extends MigrationScript {
    /** Table name which has the column of interest.*/
    private static final String TABLE_NAME = "artifact";
    /** Column name to be updated.*/
    private static final String COLUMN_NAME = "rank";
    /** Default value of the rank for the task*/
    int defaultRank = 0;

    /**
     * Checks if the column contains any null value
     * @return true if some row has no rank 
     *         false otherwise
     * @throws MigrationException if unable to query the column
     */
    @Override
    public boolean preExecute()
            throws MigrationException {

        // Throws if artifact.rank is missing. This script therefore depends on
        // AddColumnRankToArtifactTable having run.
        assertColumnExists(TABLE_NAME, COLUMN_NAME);

        Connection connection = getDbConnection();
        // Only rows whose rank is NULL are selected. One such row is enough to answer, so no count
        // is needed.
        final String sqlSelectString = "SELECT " + COLUMN_NAME + " FROM "+ TABLE_NAME + " WHERE rank IS NULL ";
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(sqlSelectString);
            // True on the first null row found. An empty table, or one where every rank is set,
            // gives false.
            return rs.next();
        } catch (SQLException e) {
            throw new MigrationException("Failed to set initial value for artifact.rank", e);
        } finally {
            DatabaseUtil.closeStatement(stmt);
            DatabaseUtil.closeResultSet(rs);
        }
    }

    /**
     * Updates the default value for each row of the given column whose value is NULL.
     * @throws MigrationException if unable to update column value
     */
    @Override
    public void execute()
            throws MigrationException {
        Connection connection = getDbConnection();
        // Only artifact rows whose rank is NULL get rank=0 (defaultRank); assigned ranks are kept.
        final String sqlUpdateString = "UPDATE " + TABLE_NAME + " SET " + COLUMN_NAME + "=" + defaultRank
                + " WHERE " + COLUMN_NAME + " IS NULL";
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            stmt.executeUpdate(sqlUpdateString);
        } catch (SQLException e) {
            throw new MigrationException("Failed to set initial value for artifact.rank", e);
        } finally {
            DatabaseUtil.closeStatement(stmt);
        }
    }

    /**
     * No post execution.
     * @throws MigrationException
     */
    @Override
    public void postExecute()
            throws MigrationException {
    }
}
