package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Migration script to delete the 'ReportParameter' records from table objecttype.
 */

public class DeleteReportParameterRecordsFromObjecttype extends MigrationScript {

    private static final String TABLE_NAME = "objecttype";

    /**
     * Overriding the method to check only if the "ReportParameter" record exist in objecttype table or not.
     */
    @Override
    public boolean preExecute() throws MigrationException {
       // Reports false when no 'ReportParameter' row exists, so there is nothing to delete.
       return reportParameterRecordExist();
    }

    /**
     * Deletes the "ReportParameter" record from objecttype table
     */
    @Override
    public void execute() throws MigrationException {
        // Removes every row with that exact name, not just the first; zero matches is not an error
        // here.
        String sqlQuery = "delete from " + TABLE_NAME + " where name = 'ReportParameter'";
        int deletedRowsCount = getDatabaseUtil().executeUpdate(getDbConnection(), sqlQuery);
        log("Number of rows  deleted from folder " + TABLE_NAME + " table " + deletedRowsCount);
    }

    @Override
    public void postExecute() throws MigrationException {
        // Runs the same count again, so any matching row left behind fails the migration.
        if (reportParameterRecordExist()) {
            throw new MigrationException("Unable to delete the 'ReportParameter' records from " + TABLE_NAME + " table");
        }
    }

    /**
     * Returns true if the ReportParameter Object Type is available in the database. 
     * Else returns false.
     * @return true if the ReportParameter exists in the database.
     * @throws MigrationException if an unexpected SQLException occurs
     */
    private boolean reportParameterRecordExist() throws MigrationException {
        String sqlQuery = "select count(id) from " + TABLE_NAME + " where name = 'ReportParameter'";
        try {
            try (ResultSet rs = getDatabaseUtil().executeQuery(getDbConnection(), sqlQuery);
                 Statement st = rs.getStatement()) {
                // count() always yields one row; the next() guard still maps an empty result to
                // false. Rows with a null id are not counted.
                return rs.next() && rs.getInt(1) > 0;
            }
        } catch (SQLException e) {
            throw new MigrationException("Error :", e);
        }
    }

}
