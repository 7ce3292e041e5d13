/*
 * Empties report_store with TRUNCATE TABLE and checks the result by counting rows. preExecute runs
 * the script only when the count is above zero. execute truncates, and postExecute fails if any
 * row remains. Both checks share recordExist, which reads count(*).
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Migration script to delete data in REPORT_STORE table
 */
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
        PreparedStatement deleteStmt = null;
        try {
            // executeUpdate suits TRUNCATE because it returns no result set; the returned count is
            // not used.
            deleteStmt = connection.prepareStatement(REPORT_STORE_TRUNCATE_QUERY);
            deleteStmt.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("Unable to truncate table Report Store", e);
        } finally {
            DatabaseUtil.closeStatement(deleteStmt);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        Connection connection = getDbConnection();
        if (recordExist(connection)) {
            throw new MigrationException("Unable to truncate table Report Store");
        }
    }

    private boolean recordExist(Connection connection) throws MigrationException {
        boolean recordExist = false;
        // try-with-resources closes the statement and the result set even when the count query
        // throws.
        try (PreparedStatement ps = connection.prepareStatement(REPORT_STORE_COUNT_QUERY)) {
            try (ResultSet reportCountRs = ps.executeQuery()) {
                // count(*) without GROUP BY yields exactly one row, so the result of next() is not
                // checked.
                reportCountRs.next();
                // For example, a count of 0 leaves recordExist false and preExecute skips the
                // script, while a count of 3 sets it true.
                if (reportCountRs.getInt(1) > 0) {
                    recordExist = true;
                }
            }
        } catch (SQLException e) {
            // Every caller shares this message, so it also appears when the count fails during
            // preExecute.
            throw new MigrationException("Unable to truncate table Report Store", e);
        }
        return recordExist;
    }
}
