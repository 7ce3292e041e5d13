/*
 * Removes rows from custom_event_handlers whose jar file name starts with either of two
 * orchestrate adapter prefixes. The delete and the existence check build the same WHERE clause
 * from the two prefix constants, so changing one prefix changes both. preExecute asks for a run
 * only when such rows exist, execute deletes them, and postExecute throws if any are left.
 */
package com.jalvinex.sf.migratorator.ctf81_ctf82;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Deletes the orchestrate tracker and commit adapters
 */
public class DeleteOrchestrateTrackerCommitAdapters extends MigrationScript {

    private static final String TABLE_NAME = "custom_event_handlers";
    private static final String ORCH_COMMIT_ADAPTER = "orchestrate-commit-adapter";
    private static final String ORCH_TRACKER_ADAPTER = "orchestrate-tracker-adapter";

    @Override
    public boolean preExecute() throws MigrationException {
        return orchestrateCustomJarRecordsExist();
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement deleteStatement = null;

        try {
            // lower() makes the prefix match case-insensitive: a jar_file_name of
            // Orchestrate-Tracker-Adapter-2.jar becomes orchestrate-tracker-adapter-2.jar and
            // matches 'orchestrate-tracker-adapter%'. The hyphen is not a LIKE wildcard, so the
            // prefixes match literally.
            String orchestrateCustomJarDelQuery = "Delete from "+TABLE_NAME+" where lower(jar_file_name) like '"+ORCH_COMMIT_ADAPTER+"%'" +
                    " or lower(jar_file_name) like '"+ORCH_TRACKER_ADAPTER+"%'";
            deleteStatement = connection.prepareStatement(orchestrateCustomJarDelQuery);
            deleteStatement.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("Failed to delete orchestrate commit and tracker adapters");
        } finally {
            DatabaseUtil.closeStatement(deleteStatement);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        boolean recordExist = orchestrateCustomJarRecordsExist();
        if (recordExist) {
            throw new MigrationException("Error: Orchestrate custom events jar still exists in db..");
        }
    }

    private boolean orchestrateCustomJarRecordsExist() throws MigrationException {
        boolean recordExist = false;
        String sqlQuery = "select count(id) from "+TABLE_NAME+" where lower(jar_file_name) like '"+ORCH_COMMIT_ADAPTER+"%'" +
                " or lower(jar_file_name) like '"+ORCH_TRACKER_ADAPTER+"%'";
        // The Statement behind the returned ResultSet is also declared as a resource, so both are
        // closed when the block exits.
        try (ResultSet rs = getDatabaseUtil().executeQuery(getDbConnection(), sqlQuery);
             Statement st = rs.getStatement()) {
            // count(id) always yields one row, and recordExist becomes true only when that count
            // is above zero.
            if (rs.next()) {
                if (rs.getInt(1) > 0) {
                    recordExist = true;
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Error :", e);
        }
        return recordExist;
    }
}
