/*
 * Empties the report_store table. preExecute requests a run only when the table holds rows,
 * execute truncates it, and postExecute counts again and throws if anything remains. All three
 * phases share the count helper.
 */
package com.jalvinex.sf.migratorator.ctf81_ctf82;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ClearReportCacheData extends MigrationScript {
    private static final String REPORT_STORE_COUNT_QUERY = "select count(*) from report_store";
    private static final String REPORT_STORE_TRUNCATE_QUERY = "TRUNCATE TABLE report_store";

    @Override
    public boolean preExecute() throws MigrationException {
        Connection connection = getDbConnection();
        return recordExist(connection);
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();

        PreparedStatement reportCleanupStmt = null;
        try {
            // TRUNCATE has no WHERE clause, so every row is removed unconditionally.
            reportCleanupStmt = connection.prepareStatement(REPORT_STORE_TRUNCATE_QUERY);
            reportCleanupStmt.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("Unable to truncate table Report Store",e);
        } finally {
            DatabaseUtil.closeStatement(reportCleanupStmt);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        Connection connection = getDbConnection();
        boolean recordExist = recordExist(connection);

        // A nonzero count after the truncate means execute did not take effect, so the migration
        // is failed.
        if (recordExist) {
            throw new MigrationException("Unable to truncate table Report Store");
        }
    }

    /**
     * Returns true when count(*) is above zero. An aggregate count without GROUP BY yields exactly
     * one row, so the single next() call lands on it even for an empty table, where the count is
     * 0.
     */
    private boolean recordExist(Connection connection) throws MigrationException {
        boolean recordExist = false;
        try (PreparedStatement ps = connection.prepareStatement(REPORT_STORE_COUNT_QUERY);
             ResultSet reportCountRs = ps.executeQuery();) {

            reportCountRs.next();
            if (reportCountRs.getInt(1) > 0) {
                recordExist = true;
            }
        } catch (SQLException e) {
            throw new MigrationException("Unable to truncate table Report Store", e);
        }
        return recordExist;
    }
}
