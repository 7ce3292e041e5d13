/*
 * Adds two boolean columns, devops_required and collab_required, to report_type and fills them in.
 * preExecute reports whether at least one column is still missing, and postExecute asserts that
 * both exist afterwards. execute adds both columns first and then writes one UPDATE per ReportType
 * constant, matching rows by id. Two last UPDATEs set false on rows that no constant matched, so
 * neither column is left null. The true and false literals come from DatabaseUtil, so the SQL text
 * follows the active database.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;
import com.jalvinex.sf.migratorator.reports.ReportType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.Types;

/**
 * Migration script to add new columns to the report_type table
 */
@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class ModifyReportTypeTable extends MigrationScript {

    /**
     * Table name
     */
    private static final String TABLE_NAME = "report_type";

    /**
     * New columns
     */
    private static final String NEW_COLUMN_DEV_OPS_REQUIRED = "devops_required";
    private static final String NEW_COLUMN_COLLAB_REQUIRED = "collab_required";

    /**
     * Pre-condition
     *
     * @return true if any of the new columns is missing
     */
    @Override
    public boolean preExecute() throws MigrationException {
        // The || short-circuits, so the collab_required lookup runs only when devops_required is
        // already present.
        return !columnExists(TABLE_NAME, NEW_COLUMN_DEV_OPS_REQUIRED) ||
               !columnExists(TABLE_NAME, NEW_COLUMN_COLLAB_REQUIRED);
    }

    /**
     * Post condition
     */
    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, NEW_COLUMN_DEV_OPS_REQUIRED);
        assertColumnExists(TABLE_NAME, NEW_COLUMN_COLLAB_REQUIRED);
    }

    /**
     * Execute the script
     */
    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // Add new columns
        dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_DEV_OPS_REQUIRED, Types.BOOLEAN);
        dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_COLLAB_REQUIRED, Types.BOOLEAN);

        // update all existing records
        for (ReportType reportType : ReportType.values()) {
            // getTrue and getFalse return the database's boolean literal as SQL text, and that
            // text is spliced directly into the statement below.
            String devOpsRequired = reportType.isDevOpsRequired() ? dbUtil.getTrue() : dbUtil.getFalse();
            String collabRequired = reportType.isCollabRequired() ? dbUtil.getTrue() : dbUtil.getFalse();

            // For a constant whose devops flag is true and collab flag is false, this builds
            // UPDATE report_type SET devops_required = <true literal>, collab_required = <false
            // literal> WHERE id = '<getValue()>'.
            String sql = "UPDATE " + TABLE_NAME + " SET " + NEW_COLUMN_DEV_OPS_REQUIRED + " = " + devOpsRequired +
                         ", " + NEW_COLUMN_COLLAB_REQUIRED + " = " + collabRequired + " WHERE id = '" +
                         reportType.getValue() + "'";
            // One statement runs per constant, and a constant whose id has no row in the table
            // updates nothing.
            dbUtil.executeUpdate(connection, sql);
        }

        // set remaining null devops_required values to false
        String setDevOpsReqFalse = "UPDATE " + TABLE_NAME + " SET " + NEW_COLUMN_DEV_OPS_REQUIRED + " = " +
                                   dbUtil.getFalse() + " WHERE " + NEW_COLUMN_DEV_OPS_REQUIRED + " is null";
        // This runs after the loop, so it reaches only the rows the per-constant updates left
        // null, such as ids that match no ReportType value.
        dbUtil.executeUpdate(connection, setDevOpsReqFalse);

        // set remaining null collab_required values to false
        String setCollabReqFalse = "UPDATE " + TABLE_NAME + " SET " + NEW_COLUMN_COLLAB_REQUIRED + " = " +
                                   dbUtil.getFalse() + " WHERE " + NEW_COLUMN_COLLAB_REQUIRED + " is null";
        dbUtil.executeUpdate(connection, setCollabReqFalse);
    }
}
