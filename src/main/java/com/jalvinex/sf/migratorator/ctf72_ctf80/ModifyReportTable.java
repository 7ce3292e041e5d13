package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;
import com.jalvinex.sf.migratorator.reports.ReportCategory;
import com.jalvinex.sf.migratorator.reports.ReportType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Changes the primary key and various columns of the REPORT table.
 */
@SuppressFBWarnings(value = { "SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE",
        "SQL_PREPARED_STATEMENT_GENERATED_FROM_NONCONSTANT_STRING" })
public class ModifyReportTable extends MigrationScript {
    private static final String SEQUENCE_NAME_REPORT = "report_key_seq";
    private static final String TABLE_NAME = "report";
    private static final String REPORT_TYPE = "report_type";
    private static final String TYPE = "type";
    private static final String NEW_PK = "surrogate_id";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String CATEGORY = "category";
    private static final String PROJECT_ID = "project_id";
    private static final String VERSION = "version";
    private static final String ACCESS_LEVEL = "access_level";
    private static final String IS_DELETED = "is_deleted";
    private static final String DATE_CREATED = "date_created";
    private static final String CREATED_BY_ID = "created_by_id";
    private static final String DATE_LAST_MODIFIED = "date_last_modified";
    private static final String LAST_MODIFIED_BY_ID = "last_modified_by_id";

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
        // Skips the script once surrogate_id exists, so a finished run is not repeated.
        return !(columnExists(TABLE_NAME, NEW_PK));
    }

    // New columns are added as nullable and the old report_pk is dropped first. Rows are then
    // filled, and only after that are the NOT NULL, primary key and index constraints applied.
    @Override
    public void execute() throws MigrationException {
        // add all the new columns and drop the previous primary key constraint
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();
        dbUtil.addColumn(connection, TABLE_NAME, NEW_PK, Types.INTEGER);
        dbUtil.addColumn(connection, TABLE_NAME, TITLE, Types.VARCHAR, 255);
        dbUtil.addColumn(connection, TABLE_NAME, TYPE, Types.VARCHAR, 64);
        dbUtil.addColumn(connection, TABLE_NAME, CATEGORY, Types.VARCHAR, 64);
        dbUtil.addColumn(connection, TABLE_NAME, PROJECT_ID, Types.VARCHAR, 32);
        dbUtil.addColumn(connection, TABLE_NAME, VERSION, Types.INTEGER);
        dbUtil.addColumn(connection, TABLE_NAME, ACCESS_LEVEL, Types.VARCHAR, 64);
        dbUtil.addColumn(connection, TABLE_NAME, IS_DELETED, Types.BOOLEAN);
        dbUtil.addColumn(connection, TABLE_NAME, DATE_CREATED, Types.DATE);
        dbUtil.addColumn(connection, TABLE_NAME, CREATED_BY_ID, Types.INTEGER);
        dbUtil.addColumn(connection, TABLE_NAME, DATE_LAST_MODIFIED, Types.DATE);
        dbUtil.addColumn(connection, TABLE_NAME, LAST_MODIFIED_BY_ID, Types.INTEGER);
        dbUtil.dropConstraint(connection, TABLE_NAME, "report_pk");
        // description is made nullable before the rows are rewritten.
        dbUtil.setColumnNull(connection, TABLE_NAME, DESCRIPTION);

        // update the column values for each of the report rows
        updateReportsTable(connection, dbUtil);

        // set the new constraints for the previously updated columns
        dbUtil.setColumnNotNull(connection, TABLE_NAME, NEW_PK);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, TITLE);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, TYPE);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, CATEGORY);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, VERSION);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, ACCESS_LEVEL);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, IS_DELETED);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, DATE_CREATED);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, CREATED_BY_ID);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, DATE_LAST_MODIFIED);
        dbUtil.setColumnNotNull(connection, TABLE_NAME, LAST_MODIFIED_BY_ID);
        dbUtil.createPrimaryKeyConstraint(connection, TABLE_NAME, "report_pk", new String[] { NEW_PK });
        // The old string id loses primary key status, so this unique index keeps its values
        // distinct.
        dbUtil.createIndex(connection, true, TABLE_NAME, "report_id", new String[] { "id" });
        dbUtil.createIndex(connection, false, TABLE_NAME, CREATED_BY_ID, new String[] { CREATED_BY_ID });
        dbUtil.createIndex(connection, false, TABLE_NAME, DATE_CREATED, new String[] { DATE_CREATED });
        dbUtil.createIndex(connection, false, TABLE_NAME, DATE_LAST_MODIFIED, new String[] { DATE_LAST_MODIFIED });

        // Drop unwanted columns
        dbUtil.dropColumn(connection, TABLE_NAME, REPORT_TYPE);
        // Sequence creation follows the row rewrite. It starts two above the value returned for
        // the "report" prefix: a returned 1500 gives a start of 1502.
        if (!sequenceExists(SEQUENCE_NAME_REPORT)) {
            int reportIdCounter;
            try {
                reportIdCounter = (DatabaseUtil.getIdMaxCounterValue(connection, TABLE_NAME, "report", 1000, false) + 1);
            } catch (SQLException e) {
                throw new MigrationException("SQLException while getting the report counter", e);
            }
            // create sequence with values from last used value
            getDatabaseUtil().createSequence(connection, SEQUENCE_NAME_REPORT, reportIdCounter + 1, 1, null, true);
        }
    }

    /**
     * Populates the new columns in the report table based on other tables in the database. The following columns should be
     * created before this method is run.
     * 1. type
     * 2. title
     * 3. project_id
     * 4. version
     *
     * @param connection the database connection
     * @param dbUtil     the database utility class
     * @throws MigrationException if an error occurs
     */
    private void updateReportsTable(Connection connection, DatabaseUtil dbUtil)
            throws MigrationException {
        PreparedStatement stmtZero = null;
        PreparedStatement stmtOne = null;
        PreparedStatement stmtTwo = null;
        PreparedStatement updateTypeStmt = null;
        PreparedStatement updateStmt = null;
        PreparedStatement deleteStmtZero = null;
        PreparedStatement deleteStmt = null;
        ResultSet rsZero = null;
        ResultSet rsOne = null;
        ResultSet rsTwo = null;
        // Deletes are sent every 300 rows. The executeBatch after the loop sends the remainder, so
        // 650 rows go out as 300, 300 and 50.
        int batchSize = 300;
        int count = 0;

        try {

            // Deletes report rows that have no item row with a folder. For such rows the per-row
            // item query finds nothing, so their new columns would stay null and the NOT NULL
            // steps would fail.
            stmtZero = connection.prepareStatement("SELECT id FROM report where id not in ( "
                    + "SELECT item.id  FROM item item, folder WHERE item.folder_id=folder.id and item.id like 'report%')",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
            rsZero = stmtZero.executeQuery();
            deleteStmtZero = connection.prepareStatement("DELETE FROM " + TABLE_NAME + " WHERE id=?");
            while (rsZero.next()) {
                deleteStmtZero.setString(1, rsZero.getString(1));
                deleteStmtZero.addBatch();
                count++;
                if (count % batchSize == 0) {
                    deleteStmtZero.executeBatch();
                }
            }
            deleteStmtZero.executeBatch();
            stmtOne = connection.prepareStatement("SELECT id, report_type FROM " + TABLE_NAME, ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);
            rsOne = stmtOne.executeQuery();
            // The counter is incremented before use, so the first report gets version 101 and each
            // later one the next number, in result order.
            int version = 100;
            while (rsOne.next()) {
                String id = rsOne.getString(1);
                String report_type = rsOne.getString(2);
                DatabaseUtil.closeStatement(updateTypeStmt);
                updateTypeStmt = connection.prepareStatement("UPDATE " + TABLE_NAME + " SET " + TYPE + " = ?, " +
                                                             CATEGORY + " = ? where id = ?");
                // initialize the type and category fields
                if (report_type != null && !report_type.equals("")) {
                    // Only tracker_report and task_report are mapped to ReportType values; any other
                    // text is copied into type as it stands, with their category, TableReports.
                    if (report_type.equals("tracker_report")) {
                        updateTypeStmt.setString(1, ReportType.Tracker.getValue());
                        updateTypeStmt.setString(2, ReportType.Tracker.getCategory().getValue());
                    } else if (report_type.equals("task_report")) {
                        updateTypeStmt.setString(1, ReportType.Task.getValue());
                        updateTypeStmt.setString(2, ReportType.Task.getCategory().getValue());
                    } else {
                        updateTypeStmt.setString(1, report_type);
                        updateTypeStmt.setString(2, ReportCategory.TableReports.getValue());
                    }
                    updateTypeStmt.setString(3, id);
                    updateTypeStmt.executeUpdate();
                }

                // Reads the report's item and folder data by the report's own id.
                String query = "SELECT item.title AS title, folder.project_id AS projectId, item.is_deleted AS isDeleted, " +
                        "item.date_created AS createdDate, item.created_by_id AS createdBy, " +
                        "item.date_last_modified AS modifiedDate, item.last_modified_by_id AS modifiedBy FROM " +
                        "item item, folder folder WHERE item.id=? AND item.folder_id=folder.id";
                DatabaseUtil.closeResultSet(rsTwo);
                DatabaseUtil.closeStatement(stmtTwo);
                stmtTwo = connection.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
                stmtTwo.setString(1, id);
                rsTwo = stmtTwo.executeQuery();
                while (rsTwo.next()) {
                    DatabaseUtil.closeStatement(updateStmt);
                    updateStmt = connection.prepareStatement("UPDATE " + TABLE_NAME + " SET " + NEW_PK + " = ? , " + TITLE + " = ? , "
                            + PROJECT_ID + " = ? , " + VERSION + " = ? , " + ACCESS_LEVEL + " = ? , " + IS_DELETED +
                            " = ? , " + DATE_CREATED + " = ? , " + CREATED_BY_ID + " = ? , " + DATE_LAST_MODIFIED + " = ? , "
                            + LAST_MODIFIED_BY_ID + " = ? where id = ?");
                    String createdBy = rsTwo.getString("createdBy");
                    String modifiedBy = rsTwo.getString("modifiedBy");
                    // Drops the 6-character prefix, e.g. "report1042" gives surrogate_id 1042.
                    updateStmt.setInt(1, Integer.parseInt(id.substring(6, id.length())));
                    updateStmt.setString(2, rsTwo.getString("title"));
                    updateStmt.setString(3, rsTwo.getString("projectId"));
                    updateStmt.setInt(4, ++version);
                    // Every migrated report gets access level "Public".
                    updateStmt.setString(5, "Public");
                    updateStmt.setBoolean(6, rsTwo.getBoolean("isDeleted"));
                    updateStmt.setTimestamp(7, rsTwo.getTimestamp("createdDate"));
                    // A user id like "user1000" becomes 1000. A null or empty id becomes 0.
                    updateStmt.setInt(8, splitSurrogateId(createdBy));
                    updateStmt.setTimestamp(9, rsTwo.getTimestamp("modifiedDate"));
                    updateStmt.setInt(10, splitSurrogateId(modifiedBy));
                    updateStmt.setString(11, id);

                    updateStmt.executeUpdate();
                }

                // The item row is deleted once its data has been copied into the report row.
                DatabaseUtil.closeStatement(deleteStmt);
                deleteStmt = connection.prepareStatement("DELETE FROM item WHERE id=?");
                deleteStmt.setString(1, id);
                deleteStmt.executeUpdate();
            }
        } catch (SQLException e) {
            throw new MigrationException("SQLException while updating reports table", e);
        } finally {
            DatabaseUtil.closeStatement(stmtZero);
            DatabaseUtil.closeResultSet(rsZero);
            DatabaseUtil.closeStatement(deleteStmtZero);
            DatabaseUtil.closeStatement(updateTypeStmt);
            DatabaseUtil.closeStatement(deleteStmt);
            DatabaseUtil.closeStatement(updateStmt);
            DatabaseUtil.closeResultSet(rsTwo);
            DatabaseUtil.closeStatement(stmtTwo);
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }

    /**
     * Converts the surrogate id from a text representation in the form "user1000" to the number portion, "1000" and returns
     * it as an integer.
     *
     * @param userId the user's id
     * @return the surrogate id as just the number portion
     */
    private int splitSurrogateId(String userId) {
        // A null or empty id gives 0. Any text whose part after the 4-character "user" prefix is
        // not a number throws NumberFormatException.
        int id = 0;
        if (userId != null && !userId.equals("")) {
            id = Integer.parseInt(userId.substring("user".length(), userId.length()));
        }
        return id;
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, NEW_PK);
    }
}
