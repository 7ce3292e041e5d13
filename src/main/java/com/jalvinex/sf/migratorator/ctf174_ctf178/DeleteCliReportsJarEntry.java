/*
 * Removes every custom_event_handlers row whose jar_file_name is cli-reports.jar, then deletes
 * that jar from a fixed path on disk. execute runs the database delete first, so a SQL failure
 * throws before the file is touched. postExecute checks only the table, never the file.
 */
package com.jalvinex.sf.migratorator.ctf174_ctf178;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DeleteCliReportsJarEntry
    extends MigrationScript {
    private static final String DELETE_QUERY = "delete from custom_event_handlers where jar_file_name = 'cli-reports.jar'";
    private static final String SELECT_QUERY = "select * from custom_event_handlers where jar_file_name = 'cli-reports.jar'";
    private static final String FILE_PATH = "/opt/galroto/teamforge/var/events/cli-reports.jar";

    @Override
    public void execute()
        throws MigrationException {
        deleteDbEntry();
        deleteJarFile();
    }

    /**
     * Zero matching rows is not an error because the update count is ignored, and the statement is
     * closed in finally even when the delete throws.
     */
    private void deleteDbEntry()
        throws MigrationException {

        Connection dbConn = getDbConnection();
        PreparedStatement deleteStmt = null;
        try {
            deleteStmt = dbConn.prepareStatement(DELETE_QUERY);
            deleteStmt.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("Unable to update table custom_event_handlers", e);
        } finally {
            DatabaseUtil.closeStatement(deleteStmt);
        }
    }

    @SuppressFBWarnings("DMI_HARDCODED_ABSOLUTE_FILENAME")
    private void deleteJarFile() {
        File jarPath = new File(FILE_PATH);
        if (jarPath.exists()) {
            jarPath.delete();
        }
    }

    @Override
    public void postExecute()
        throws MigrationException {
        // SELECT_QUERY uses the same condition as DELETE_QUERY, so any row it finds is one the
        // delete left behind, and the script then fails.
        if (rowExists(SELECT_QUERY)) {
            throw new MigrationException("Row for cli-reports.jar still present in table custom_event_handlers");
        }
    }
}
