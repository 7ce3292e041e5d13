package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;
import com.jalvinex.sf.migratorator.reports.ReportType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.Types;

/**
 * Migration script to add a new column to the report_type table
 */
@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class ModifyReportTypeTableForScm extends MigrationScript {

    /**
     * Table name
     */
    private static final String TABLE_NAME = "report_type";


    /**
     * New column
     */
    private static final String NEW_COLUMN_SCM_REQUIRED = "scm_required";

    /**
     * Pre-condition
     *
     * @return true if the new column is missing
     */
    @Override
    public boolean preExecute() throws MigrationException {
        // Runs only while scm_required is absent, so a rerun after a successful run is skipped.
        return !columnExists(TABLE_NAME, NEW_COLUMN_SCM_REQUIRED);
    }

    /**
     * Post condition
     */
    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, NEW_COLUMN_SCM_REQUIRED);
    }

    /**
     * Execute the script
     */
    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // Add new column
        dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_SCM_REQUIRED, Types.BOOLEAN);

        // update all existing records
        for (ReportType reportType : ReportType.values()) {
            // The literal comes from DatabaseUtil so the same SQL text works on each supported
            // database.
            String scmRequired = reportType.isScmRequired() ? dbUtil.getTrue() : dbUtil.getFalse();
            // Matches the row whose id equals the enum value; rows with other ids stay null until
            // the update below.
            String sql = "UPDATE " + TABLE_NAME + " SET " + NEW_COLUMN_SCM_REQUIRED + " = " + scmRequired +
                         " WHERE id = '" + reportType.getValue() + "'";

            dbUtil.executeUpdate(connection, sql);
        }

        // set remaining null scm_required values to false
        String setSCMReqFalse = "UPDATE " + TABLE_NAME + " SET " + NEW_COLUMN_SCM_REQUIRED + " = " +
                                dbUtil.getFalse() + " WHERE " + NEW_COLUMN_SCM_REQUIRED + " is null";
        // Any row not matched by a ReportType constant ends up false rather than null.
        dbUtil.executeUpdate(connection, setSCMReqFalse);
    }
}
