/*
 * Adds the boolean columns alm_required, datamart_required and events_required to report_type and
 * fills them from the ReportType enum. preExecute treats the presence of alm_required alone as
 * proof that the script has already run, while postExecute asserts all three columns. execute
 * first adds the columns. Then, for each enum constant whose value matches a report_type id, it
 * writes that constant's three flags as database-specific boolean literals supplied by
 * DatabaseUtil.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;
import com.jalvinex.sf.migratorator.reports.ReportType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Class to add new columns to report_type table.
 */
@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class ModifyTableReportType extends MigrationScript {

    private static final String TABLE_NAME = "report_type";                
    private static final String NEW_COLUMN_ALM_REQUIRED = "alm_required";
    private static final String NEW_COLUMN_DATAMART_REQUIRED = "datamart_required";
    private static final String NEW_COLUMN_EVENTS_REQUIRED = "events_required";

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean preExecute() throws MigrationException {
        // Only alm_required is checked; if it exists the script is skipped, whatever the state of
        // the other two columns.
        return !columnExists(TABLE_NAME, NEW_COLUMN_ALM_REQUIRED);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, NEW_COLUMN_ALM_REQUIRED);
        assertColumnExists(TABLE_NAME, NEW_COLUMN_DATAMART_REQUIRED);
        assertColumnExists(TABLE_NAME, NEW_COLUMN_EVENTS_REQUIRED);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() throws MigrationException {

        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // The columns must exist before the UPDATE statements below can set them.
        dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_ALM_REQUIRED, Types.BOOLEAN);
        dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_DATAMART_REQUIRED, Types.BOOLEAN);
        dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_EVENTS_REQUIRED, Types.BOOLEAN);

        // Rows are touched only for enum constants whose value already exists as an id;
        // report_type rows without a matching constant keep their new columns unset.
        for(ReportType reportType : ReportType.values()){
            String type = reportType.getValue();
            boolean reportTypeExists = reportTypeExist(type);

            if (reportTypeExists){
                // getTrue/getFalse return literal strings that are concatenated into the SQL, so
                // boolean syntax follows the database in use.
                String almRequired       = reportType.isAlmRequired()        ? dbUtil.getTrue() : dbUtil.getFalse();
                String datamartRequired  = reportType.isDatamartRequired()   ? dbUtil.getTrue() : dbUtil.getFalse();
                String eventsRequired    = reportType.isEventsRequired()     ? dbUtil.getTrue() : dbUtil.getFalse();

                // For example, a type that needs only ALM gives UPDATE report_type SET
                // alm_required = <true>, datamart_required = <false>, events_required = <false>
                // WHERE id = '<type value>'.
                String sql      = "UPDATE " + TABLE_NAME 
                        + " SET " + NEW_COLUMN_ALM_REQUIRED + " = " + almRequired 
                        + ", "    + NEW_COLUMN_DATAMART_REQUIRED + " = " + datamartRequired 
                        + ", "    + NEW_COLUMN_EVENTS_REQUIRED + " = " + eventsRequired
                        + " WHERE id = '" + reportType.getValue() + "'";

                dbUtil.executeUpdate(connection, sql);
            }
        }
    }

    /** return true if row exist else return false **/
    private boolean reportTypeExist(String type) throws MigrationException{
        // Returns true when at least one report_type row has this id.
        Connection connection = getDbConnection();
        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;

        try {
            stmtOne = connection.prepareStatement("select id from report_type where id=?");
            stmtOne.setString(1, type);

            rsOne = stmtOne.executeQuery();           
            return rsOne.next();
                      
        } catch (SQLException e) {
            throw new MigrationException("SQLException while selecting reports type table", e);
        } finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }
}
