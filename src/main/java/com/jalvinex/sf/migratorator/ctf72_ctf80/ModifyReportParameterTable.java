package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Changes various columns of the report_parameter table.
 */
public class ModifyReportParameterTable extends MigrationScript {

    private static final String SEQUENCE_NAME_REPORT_PARAMETER = "report_parameter_key_seq";
    private static final String TABLE_NAME = "report_parameter";
    private static final String NEW_PK = "surrogate_id";
    private static final String REPORT_ID = "report_id";
    private static final String REPORTS_ID = "reports_id";
    private static final String ID = "id";

    /**
     * Checks whether to run the script. With respect to the table being modified, caution needs
     * to be exercised because it can be run on freshly created tables in a clean install. The value
     * of the table is not important after the migration process as long as it can be run on
     * clean and non-clean installs.
     *
     * @return true if the column being added to does not exist and false otherwise
     * @throws MigrationException if there is a problem evaluating the script
     */
    @Override
    public boolean preExecute() throws MigrationException {
        // Skips the whole script once surrogate_id exists, so a run that already finished is not
        // repeated.
        return !(columnExists(TABLE_NAME, NEW_PK));
    }

    /**
     * The steps must stay in this order. Old report_id strings are copied to reports_id before
     * report_id is dropped and re-added as INTEGER. Both new columns are filled before they become
     * NOT NULL and before surrogate_id becomes the primary key.
     */
    @Override
    public void execute() throws MigrationException {

        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();

        dbUtil.addColumn(connection, TABLE_NAME, NEW_PK, Types.INTEGER);
        dbUtil.addColumn(connection, TABLE_NAME, REPORTS_ID, Types.VARCHAR, 32);
        // This copy must come before report_id is dropped, or the old values are lost.
        moveReportIdValuesToNewColumn(connection, dbUtil);
        dbUtil.dropColumn(connection, TABLE_NAME, REPORT_ID);
        dbUtil.addColumn(connection, TABLE_NAME, REPORT_ID, Types.INTEGER);
        // The old report_param_pk is dropped here because the new key on surrogate_id reuses that
        // constraint name.
        dbUtil.dropConstraint(connection, TABLE_NAME, "report_param_pk");
        updateReportParameterTable(connection, dbUtil);
        // This only succeeds if updateReportParameterTable gave every row a value.
        dbUtil.setColumnNotNull(connection, TABLE_NAME, NEW_PK);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, REPORT_ID);
        dbUtil.createPrimaryKeyConstraint(connection, TABLE_NAME, "report_param_pk", new String[] {NEW_PK});

        dbUtil.createIndex(connection, false, TABLE_NAME, "report_param_report", new String[] {REPORT_ID});

        // The sequence starts two above the value returned below. For example, a returned 1500
        // gives 1501, and createSequence is then given 1502.
        if (!sequenceExists(SEQUENCE_NAME_REPORT_PARAMETER)) {
            int reportParamIdCounter;
            try {
                reportParamIdCounter = (DatabaseUtil.getIdMaxCounterValue(connection, TABLE_NAME, "rptp", 1000, false) + 1);
            } catch (SQLException e) {
                throw new MigrationException("SQLException while getting the report parameter counter", e);
            }
            // create sequence with values from last used value
            getDatabaseUtil().createSequence(connection, SEQUENCE_NAME_REPORT_PARAMETER, reportParamIdCounter + 1, 1, null, true);
        }
        // id and reports_id are dropped last because the key and report_id values were derived
        // from them.
        dbUtil.dropColumn(connection, TABLE_NAME, ID);
        dbUtil.dropColumn(connection, TABLE_NAME, REPORTS_ID);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, NEW_PK);
    }

    /**
     * This method moves the report ID values from the old column to a different column so that the
     * new column can be added.
     *
     * @param connection the database connection
     * @param dbUtil     the database utility class
     * @throws MigrationException if an error occurs
     */
    private void moveReportIdValuesToNewColumn(Connection connection, DatabaseUtil dbUtil) throws MigrationException {
        // Copies each row's report_id text into reports_id, matching rows by id.
        PreparedStatement stmtOne = null;
        PreparedStatement updateTypeStmt = null;
        ResultSet rsOne = null;
        try {
            stmtOne = connection.prepareStatement("SELECT id, report_id FROM " + TABLE_NAME, ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);
            rsOne = stmtOne.executeQuery();
            updateTypeStmt = connection.prepareStatement("UPDATE " + TABLE_NAME + " SET " + REPORTS_ID + " = ? where " + ID +
                    " = ?");
            while (rsOne.next()) {
                String id = rsOne.getString(1);
                String report_id = rsOne.getString(2);

                updateTypeStmt.setString(1, report_id);
                updateTypeStmt.setString(2, id);

                updateTypeStmt.executeUpdate();
            }
        } catch (SQLException e) {
            throw new MigrationException("SQLException while updating report parameter table", e);
        } finally {
            DatabaseUtil.closeStatement(updateTypeStmt);
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }

    /**
     * Fills surrogate_id and the integer report_id by stripping text prefixes from id and
     * reports_id.
     */
    private void updateReportParameterTable(Connection connection, DatabaseUtil dbUtil) throws MigrationException {
        PreparedStatement stmtOne = null;
        PreparedStatement updateTypeStmt = null;
        ResultSet rsOne = null;
        try {
            stmtOne = connection.prepareStatement("SELECT id, reports_id FROM " + TABLE_NAME, ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);
            rsOne = stmtOne.executeQuery();
            updateTypeStmt = connection.prepareStatement("UPDATE " + TABLE_NAME + " SET " + NEW_PK + "=?, " +
                    REPORT_ID + " = ? where " + ID + " = ?");
            while (rsOne.next()) {
                String id = rsOne.getString(1);
                String reports_id = rsOne.getString(2);
                // Drops the first 4 characters of id, e.g. "rptp1005" becomes 1005. The same
                // 4-character prefix is passed to getIdMaxCounterValue.
                updateTypeStmt.setInt(1, Integer.parseInt(id.substring(4, id.length())));
                // Drops the first 6 characters, e.g. "report1042" becomes 1042.
                updateTypeStmt.setInt(2, Integer.parseInt(reports_id.substring(6, reports_id.length())));
                updateTypeStmt.setString(3, id);

                updateTypeStmt.executeUpdate();
            }
        } catch (SQLException e) {
            throw new MigrationException("SQLException while updating report parameter table", e);
        } finally {
            DatabaseUtil.closeStatement(updateTypeStmt);
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }
}
