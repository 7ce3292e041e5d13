package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * This migration script set-up for autoSummingPoints field.
 * Change in field, field_value, folder_layout table.
 * Also adds the autosumming_points column to the artifact and artifact_history tables.
 */

@SuppressFBWarnings({"SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE",
        "SQL_PREPARED_STATEMENT_GENERATED_FROM_NONCONSTANT_STRING"})

public class AddAutosummingPointsFieldToTracker
        extends MigrationScript {

    //
    // Private Fields
    //
    private List<String> mFieldIdsList;

    // mFieldIdsList carries state between steps. The folder_layout step fills it and the
    // field_value step reads it, so both must run on the same instance.
    public AddAutosummingPointsFieldToTracker() {
        super();
        mFieldIdsList = new ArrayList<>();
    }

    /**
     * This is need to be executed every time.
     *
     * @return true
     */
    @Override
    public boolean preExecute()
            throws MigrationException {
        // Each step checks the database itself and returns early if its rows or column already
        // exist. The field_value step has no such check. When the folder_layout step returns
        // early, mFieldIdsList stays empty and no field_value rows are inserted.
        return true;
    }

    @Override
    public void execute()
            throws MigrationException {

        // Order matters. field rows must exist before the folder_layout step looks up their ids by
        // folder and name. That step then fills the list the field_value step iterates.
        addAutoSummingPointsColumn("artifact");
        insertFieldsRowsForEachTrackerInFieldTable();
        insertFolderLayoutRowsForEachTrackerInFolderLayoutTable();
        insertFieldValuesRowsForEachFieldInFieldValueTable();
        addAutoSummingPointsColumn("artifact_history");
    }

    @Override
    public void postExecute()
            throws MigrationException {
    }

    //
    // Private methods
    //

    /**
     * Method to add the autosumming_points column to the given table and set its value in all rows.
     *
     * @param tableName the name of the table to be altered
     * @throws MigrationException if the column could not be added
     */
    private void addAutoSummingPointsColumn(String tableName)
            throws MigrationException {

        // Returns without change if the column exists, so a rerun leaves the table and its values
        // as they are.
        String columnName = "autosumming_points";
        // Check if the autosumming_points column already exists.. then just return, nothing to do.
        if (columnExists(tableName, columnName)) {
            return;
        }

        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();
        dbUtil.addColumn(connection, tableName, columnName, Types.BOOLEAN);

        // Re-checks after addColumn so a column that was not created fails here with a clear
        // message, not in the UPDATE below.
        if (!columnExists(tableName, columnName)) {
            throw new MigrationException("Addition of the '" + columnName + "' column to the '" + tableName + "' table failed.");
        }

        //Set the initial value of set column to false
        dbUtil.execute(connection, "UPDATE " + tableName + " SET " + columnName + "=" + dbUtil.getFalse());
        // NOT NULL is applied only after the UPDATE has given every row false.
        dbUtil.setColumnNotNull(connection, tableName, columnName);
    }

    /**
     * Method to add a row to the field table for each tracker. Based on the fields within
     * each tracker.
     *
     * @throws MigrationException if the query fails or the row count does not match
     */
    private void insertFieldsRowsForEachTrackerInFieldTable()
            throws MigrationException {
        Connection connection = getDbConnection();
        String tableName = "field";
        String fieldName = "autoSummingPoints";
        // One autoSummingPoints field is created for each 'points' field in a tracker folder. It
        // copies that field's folder_id and is_deleted. The ordering by folder_id fixes which
        // folder gets which new id.
        String pointsRows = "select folder_id, is_deleted from " + tableName + " where folder_id like 'tracker%' "
                + "and name='points' order by folder_id";

        int numInserted = 0;

        // Check if the fields already exists.. then just return, nothing to do.
        int numRows = getNumRowsInTable(tableName, "name", fieldName);
        // Any existing autoSummingPoints field in a tracker folder skips the whole step, even if
        // other trackers still lack one. A -1 from the count also skips it.
        if (numRows != 0) {
            return;
        }

        // Now insert a field record for each tracker using the row count of
        // field table as the seed
        try (Statement statement = connection.createStatement()) {

            try (ResultSet rows = statement.executeQuery(pointsRows)) {

                String systemUserId = getSystemUserId(connection);
                // New ids continue from the returned counter. For example, a returned 1042 gives
                // fild1043, fild1044, and so on, one per inserted row.
                int nextIdCounter = 1 + DatabaseUtil.getIdMaxCounterValue(connection, tableName, "fild", 1000, false);

                // insert a field record based on the number of rows in the
                // query
                try (PreparedStatement insertStmt = connection.prepareStatement("INSERT INTO " + tableName
                        + "(id, folder_id, name, display_type, display_size, display_lines, "
                        + "value_type, is_required, is_disabled, is_hidden_on_create, default_text_value, version, "
                        + "date_created, date_last_modified, is_deleted, created_by_id, "
                        + "last_modified_by_id, user_filter) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?," + "?,?,"
                        + "?,?,?)")) {

                    // Each field is a DROPDOWN of size 1 and 1 line, with value type "Boolean". It
                    // is not disabled, has no default text, and uses the system user as both
                    // creator and modifier.
                    while (rows.next()) {
                        // insert one field for each 'points' field
                        insertField(insertStmt, nextIdCounter++, fieldName, rows.getString("folder_id"), "DROPDOWN",
                                1, 1, "Boolean", false, null, rows.getBoolean("is_deleted"), systemUserId, systemUserId);
                        numInserted++;
                    } // end while there are 'points' fields

                    log("Number of " + fieldName + " fields inserted: " + numInserted);
                } // end prepared statement auto close
            } // end resultSet auto close
        } // end statement auto close
        catch (SQLException e) {
            throw new MigrationException("There was a problem executing the query", e);
        }

        // let's now ensure that the update completed ok, by checking the number of rows for each table.
        numRows = getNumRowsInTable(tableName, "name", fieldName);
        // The step runs only when the count was 0. After inserting, the tracker-folder count must
        // therefore equal the number inserted here, or the migration stops.
        if (numInserted != numRows) {
            throw new MigrationException("Unexpected number of '" + fieldName + "' rows in the '" + tableName + "' table.:" + numRows);
        }
    }

    /**
     * Method to add a row to the folder_layout table for each autoSummingPoints field just inserted.
     *
     * @throws MigrationException if the query fails or the row count does not match
     */
    private void insertFolderLayoutRowsForEachTrackerInFolderLayoutTable()
            throws MigrationException {
        Connection connection = getDbConnection();
        Statement statement = null;
        PreparedStatement insertStmt = null;
        PreparedStatement fieldIdStatement = null;
        String tableName = "folder_layout";
        String fieldName = "autoSummingPoints";
        // Yields one row per tracker folder with its highest display_order. The new layout row
        // goes at max + 1, so a max of 7 places it at 8, after all existing entries.
        String maxDisplaySQL = "select folder_id, max(display_order) as max_display from " + tableName
                + " where folder_id like 'tracker%' group by folder_id";

        int numInserted = 0;

        // Check if the autoSummingPoints already exists.. then just return, nothing to do.
        if (getNumRowsInTable(tableName, "field_name", fieldName) != 0) {
            return;
        }
        // we need to loop over all folder ids in this table and insert a row
        // with the next position available
        try {
            statement = connection.createStatement();

            ResultSet trackerFolderIds = statement.executeQuery(maxDisplaySQL);

            insertStmt = connection
                    .prepareStatement("INSERT INTO folder_layout (id, folder_id, field_id, field_name, "
                            + "display_order, field_type) VALUES (?,?,?,?,?,?)");

            fieldIdStatement = connection
                    .prepareStatement("select id as field_id from field where folder_id=? and name='" + fieldName
                            + "'");

            // folder_layout ids use the "fldly" prefix and continue from the returned counter, as
            // in the field step.
            int nextIdCounter = 1 + DatabaseUtil.getIdMaxCounterValue(connection, tableName, "fldly", 1000, false);

            while (trackerFolderIds.next()) {
                String folderId = trackerFolderIds.getString("folder_id");
                int maxDisplay = trackerFolderIds.getInt("max_display");
                // fetch this row's field id
                fieldIdStatement.setString(1, folderId);
                ResultSet fieldIdResultSet = fieldIdStatement.executeQuery();
                // A folder with no autoSummingPoints field gets no layout row. Its id is not added
                // to mFieldIdsList, so it also gets no field_value rows.
                if (fieldIdResultSet.next()) {
                    String fieldId = fieldIdResultSet.getString("field_id");
                    // remember the field id for the field_value rows
                    mFieldIdsList.add(fieldId);
                    // insert a folder_layout record to this tracker's folder with a max +1 position
                    insertFolderLayout(insertStmt, nextIdCounter++, folderId, fieldId, fieldName, maxDisplay + 1);
                    // Counted only when a row was inserted, to match the count check below.
                    numInserted++;
                }
            }

            log("Number of folder_layout for " + fieldName + " inserted: " + numInserted);
        } catch (SQLException e) {
            throw new MigrationException("There was a problem executing the query", e);
        } finally {
            DatabaseUtil.closeStatement(statement);
            DatabaseUtil.closeStatement(insertStmt);
            DatabaseUtil.closeStatement(fieldIdStatement);
        }

        // let's now ensure that the update completed ok, by checking the number of rows for each table.
        int numRows = getNumRowsInTable(tableName, "field_name", fieldName);
        // Compares the table's tracker-folder count with the rows inserted in this run. The step
        // only runs when that count started at 0.
        if (numInserted != numRows) {
            throw new MigrationException("Unexpected number of '" + fieldName + "' rows in the '" + tableName + "' table." + numRows);
        }
    }

    /**
     * Method to add a row to the field_value table for each autoSummingPoints field just inserted.
     * 2 rows are added with value false,true and default_value true,false respectively.
     *
     * @throws MigrationException if the query fails or the row count does not match
     */
    private void insertFieldValuesRowsForEachFieldInFieldValueTable()
            throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement insertStmt = null;
        String tableName = "field_value";
        String fieldName = "autoSummingPoints";

        int numInserted = 0;

        try {
            // field_value ids use the "fldv" prefix. Each field consumes two consecutive counters.
            int nextIdCounter = 1 + DatabaseUtil.getIdMaxCounterValue(connection, tableName, "fldv", 1000, false);

            insertStmt = connection.prepareStatement("INSERT INTO field_value (id, field_id, is_default_value, "
                    + "value, value_class, display_order, is_deleted) VALUES (?,?,?,?,?,?,?)");

            // Each field gets "false" as the default value at display order 0 and "true" at order
            // 1. For an empty list nothing is inserted, and the check below passes with 0.
            for(String fieldId : mFieldIdsList) {
                insertFieldValueRow(insertStmt, nextIdCounter++, fieldId, true, "false", 0);
                numInserted ++;
                insertFieldValueRow(insertStmt, nextIdCounter++, fieldId, false, "true", 1);
                numInserted ++;
            }

            log("Number of field_value for " + fieldName + " inserted: " + numInserted);
        } catch (SQLException e) {
            throw new MigrationException("There was a problem executing the query", e);
        } finally {
            DatabaseUtil.closeStatement(insertStmt);
        }

        // let's now ensure that the update completed ok, by checking the number of rows inserted.
        if (numInserted != mFieldIdsList.size() * 2) {
            // The expected total is two rows per remembered field id. For example, 5 ids require
            // 10 inserts.
            throw new MigrationException("Unexpected number of '" + fieldName + "' rows in the '" + tableName + "' table.");
        }
    }

    /**
     * Utility method to get the number of rows in the table based on given column name, column value and
     * folder id starting with 'tracker'.
     *
     * @param tableName  - the table to check
     * @param columnName - field name of table to fetch record.
     * @param columnValue - field value of given fieldName.
     * @return - number of rows in the table.
     * @throws MigrationException if there was a problem determining number
     *                            of rows for a table.
     */
    private int getNumRowsInTable(String tableName, String columnName, String columnValue)
            throws MigrationException {
        Connection connection = getDbConnection();
        // Counts only rows whose folder_id starts with 'tracker', so the table passed in must have
        // a folder_id column.
        String sqlCountRows = "select count(id) as numRows from " + tableName + " where " + columnName + " ='"
                + columnValue + "'and folder_id like 'tracker%'";

        try (Statement statement = connection.createStatement();
             ResultSet result = statement.executeQuery(sqlCountRows)) {
            // Stays -1 when the query returns no row. Callers then treat the step as already done
            // and skip it.
            int rows = -1;
            if (result.next()) {
                rows = result.getInt("numRows");
            }
            return rows;
        } catch (SQLException e) {
            throw new MigrationException("There was a problem executing the query", e);
        }
    }

    /**
     * Helper method to insert value in field table to prepared statement.
     */
    private void insertField(PreparedStatement insertStmt, int nextIdCounter, String fieldName, String folderId,
                             String displayType, int displaySize, int displayLines, String valueType, boolean isDisabled,
                             String defaultTextValue, boolean isDeleted, String createdById, String lastModifiedById)
            throws SQLException {

        // One value is used for both date_created and date_last_modified, so the two match for
        // every inserted field.
        final java.sql.Date now = new java.sql.Date(new java.util.Date().getTime());
        insertStmt.setString(1, "fild" + nextIdCounter);
        insertStmt.setString(2, folderId);
        insertStmt.setString(3, fieldName);
        insertStmt.setString(4, displayType);
        insertStmt.setInt(5, displaySize);
        insertStmt.setInt(6, displayLines);
        insertStmt.setString(7, valueType);
        // Positions 8 and 10 (is_required, is_hidden_on_create) are always false. The version is 0
        // and user_filter is null.
        insertStmt.setBoolean(8, false);
        insertStmt.setBoolean(9, isDisabled);
        insertStmt.setBoolean(10, false);

        insertStmt.setString(11, defaultTextValue);

        insertStmt.setInt(12, 0);
        insertStmt.setDate(13, now);
        insertStmt.setDate(14, now);
        insertStmt.setBoolean(15, isDeleted);

        insertStmt.setString(16, createdById);
        insertStmt.setString(17, lastModifiedById);
        insertStmt.setString(18, null);

        insertStmt.executeUpdate();
    }

    /**
     * Helper method to insert value in folder_layout table to prepared statement.
     */
    private void insertFolderLayout(PreparedStatement insertStmt, int counter, String folderId, String fieldId,
                                    String fieldName, int displayPosition) throws SQLException {
        insertStmt.setString(1, "fldly" + counter);
        insertStmt.setString(2, folderId);
        insertStmt.setString(3, fieldId);
        insertStmt.setString(4, fieldName);
        insertStmt.setInt(5, displayPosition);
        // Every inserted layout row has the field_type "customizable".
        insertStmt.setString(6, "customizable");

        insertStmt.executeUpdate();
    }

    /**
     * Helper method to insert value in field_value table to prepared statement.
     */
    private void insertFieldValueRow(PreparedStatement insertStmt, int counter, String fieldId,
                                     boolean isDefaultValue, String value, int displayOrder) throws SQLException {
        insertStmt.setString(1, "fldv" + counter);
        insertStmt.setString(2, fieldId);
        insertStmt.setBoolean(3, isDefaultValue);
        insertStmt.setString(4, value);
        // value_class is always null and is_deleted always false for the new values.
        insertStmt.setString(5, null);
        insertStmt.setInt(6, displayOrder);
        insertStmt.setBoolean(7, false);

        insertStmt.executeUpdate();
    }
}
