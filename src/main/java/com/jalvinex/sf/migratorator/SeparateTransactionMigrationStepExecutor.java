/*
 * Runs one migration step inside a single database transaction: the step's script class is loaded
 * by name, given a fresh connection with auto-commit off, and driven through preExecute, an
 * optional execute, and postExecute. After that, an optional migration_log row is written and
 * schema_version is set to the step's target version. Only then is the transaction committed, so
 * the script's changes, the log row and the version move together. A MigrationException anywhere
 * in that sequence rolls the transaction back before being rethrown, and the connection is closed
 * in every case.
 */
package com.jalvinex.sf.migratorator;

import com.galroto.ctf.base.GuidGenerator;
import com.galroto.ctf.base.Version;
import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.migratorator.util.WrappedConnection;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Runs a migration step and commits in separate transaction
 */
public class SeparateTransactionMigrationStepExecutor implements MigrationStepExecutor {

    private final Logger logger = Logger.getLogger(SeparateTransactionMigrationStepExecutor.class);

    private final Database database;
    private final DatabaseUtil dbUtil;

    /**
     * When false, runStep skips writeMigrationLog and only updates schema_version after the
     * script.
     */
    private final boolean writeLog;

    public SeparateTransactionMigrationStepExecutor(Database database, boolean writeLog) {
        this.database = database;
        // The utility is fetched once here and handed to every script through prepare.
        this.dbUtil = database.getUtil();
        this.writeLog = writeLog;
    }

    /**
     * Writes migration log.
     *
     * @param databaseConnection Database databaseConnection
     * @param migrationScript Migration script
     * @throws MigrationException
     */
    private void writeMigrationLog(WrappedConnection databaseConnection, MigrationScript migrationScript, 
            String fromVersion, String toVersion)
            throws MigrationException {
        String id = GuidGenerator.newGuid("migr");
        String className = migrationScript.getClass().getName();
        // Takes the fifth dot-separated part of the class name, e.g.
        // "com.jalvinex.sf.migratorator.ctf1610_ctf171.AddColumnVersionToTagTable" gives
        // "ctf1610_ctf171". A class name with fewer than five parts throws here.
        String targetName = className.split("\\.")[4];
        // general.* scripts should not inserts migration log data to database
        if (targetName.equals("general"))
            return;
        // Declared outside the try so the error message can show it; it is still null there if
        // preparing the statement fails.
        Timestamp now = null;
        try (PreparedStatement stmt = databaseConnection.prepareStatement("INSERT INTO migration_log " +
                "VALUES(?, ?, ?, ?, ?, ?)")) {
            stmt.setString(1, id);
            now = new Timestamp(new Date().getTime());
            stmt.setTimestamp(2, now);
            stmt.setString(3, fromVersion);
            stmt.setString(4, toVersion);
            stmt.setString(5, className);
            // An empty script log is stored as "-" instead of an empty string.
            stmt.setString(6, migrationScript.getMigrationLog().isEmpty() ? "-" : migrationScript.getMigrationLog());
            stmt.execute();
        } catch (SQLException e) {
            throw new MigrationException("SQLException inserting migration log." +
                    "INSERT INTO migration_log VALUES ('" + id + ", " + now + ", " + fromVersion +
                    ", " + toVersion + ", " + className + ", " + migrationScript.getMigrationLog() + "')", e);
        }
    }

    /**
     * Sets schema version.
     *
     * @param databaseConnection Database databaseConnection
     * @param newVersion New migrated version
     * @throws MigrationException
     */
    private void updateSchemaVersion(WrappedConnection databaseConnection, Version newVersion) throws MigrationException {
        // There is no WHERE clause, so every row of schema_version gets the new major, minor, sp
        // and hotfix values.
        try (PreparedStatement st = databaseConnection.prepareStatement("UPDATE schema_version SET " +
                "major=?, minor=?, sp=?, hotfix=?")) {
            st.setInt(1, newVersion.getMajor());
            st.setInt(2, newVersion.getMinor());
            st.setInt(3, newVersion.getSp());
            st.setInt(4, newVersion.getHotfix());
            st.execute();
        } catch (SQLException e) {
            throw new MigrationException("Failed to set schema_version table", e);
        }
    }

    //  Implementation

    @Override
    public void runStep(MigrationStep step) throws MigrationException {
        logger.info("Running " + step);

        MigrationScript migrationScript;
        try {
            // Needs a public no-argument constructor; any load or instantiation failure, including
            // errors, becomes an unchecked RuntimeException rather than a MigrationException.
            migrationScript = (MigrationScript)Class.forName(step.getClassName()).newInstance();
        } catch (Throwable e) {
            throw new RuntimeException("Unable to load migration script: " + step.getClassName(), e);
        }
        WrappedConnection databaseConnection = database.connect();
        try {
            // With auto-commit off, nothing the script writes is committed until the commit below,
            // which is what gives the rollback path something to undo.
            databaseConnection.setAutoCommit(false);
            migrationScript.prepare(databaseConnection, dbUtil);
            try {
                boolean shouldExecute = migrationScript.preExecute();
                if (shouldExecute) {
                    migrationScript.execute();
                }
                // Runs whether or not execute ran, so a script's postExecute checks the final
                // state even when preExecute judged the work already done.
                migrationScript.postExecute();
                if (writeLog) {
                    writeMigrationLog(databaseConnection, migrationScript,
                            step.getFromVersion().toString(), step.getToVersion().toString());
                }
                // The version is advanced even when execute was skipped.
                updateSchemaVersion(databaseConnection, step.getToVersion());
                databaseConnection.commit();
            } catch (MigrationException e) {
                try {
                    databaseConnection.rollback();
                } catch (SQLException ignored) {
                    // The rollback's own SQLException is dropped; the original script failure
                    // stays as the cause.
                    throw new MigrationException("Script " + migrationScript.getClass().getName()
                            + " failed, failed to roll back", e);
                }
                throw new MigrationException("Script " + migrationScript.getClass().getName()
                        + " failed, rollbed back successfully", e);
            }
        } catch (SQLException e) {
            // SQLExceptions from setAutoCommit or commit reach here and are wrapped.
            throw new MigrationException(e);
        } finally {
            // Closing here covers success, the rollback path and every thrown exception.
            databaseConnection.close();
        }
    }
}
