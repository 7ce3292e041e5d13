/*
 * Adds the field_role_filter table, then renames every user-defined 'assignedTo' field and folder
 * layout entry in tracker folders to 'assignedTo_dupe' style names. It then gives each tracker a
 * new 'assignedTo' field of value type SfUser and links that tracker's system-defined layout row
 * to it. The steps run in a fixed order from execute. preExecute runs the script only while
 * field_role_filter is missing. postExecute checks that the table exists and that no user-defined
 * 'assignedTo' layout row remains.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.ColumnDescriptor;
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

/**
 * This script adds the new table 'field_role_filter'
 * Updates the user defined 'assignedTo' field so it is unique across all trackers.
 * Creates a new 'assignedTo' field in each tracker, with value type as SfUser so everything works as before
 */
@SuppressFBWarnings(value = {"SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE", 
        "SQL_PREPARED_STATEMENT_GENERATED_FROM_NONCONSTANT_STRING"})
public class ModifyAssignedToField extends MigrationScript {


    // Existence check for user-defined 'assignedTo' layout rows in tracker folders. postExecute
    // reuses it, where any match means the rename failed.
    private static final String USER_DEFINED_ASSIGNED_TO_FOLDER_LAYOUT_QUERY =
                                "select folder_layout.id, field_name, title, folder_id tracker_id" +
                                " from folder_layout, folder where field_name = 'assignedTo' " +
                                "and folder_id like 'tracker%' and folder.id = folder_layout.folder_id " +
                                "and field_type = 'userdefined'";
    
    // This check has no field_type condition, so it matches any 'assignedTo' field in a tracker
    // folder. It is broader than the rename select below, which only reaches fields linked to a
    // user-defined layout row.
    private static final String USER_DEFINED_ASSIGNED_TO_FIELD_QUERY = "select field.id, name, title, folder_id " +
                                "from field, folder where name='assignedTo' and folder_id like 'tracker%' " +
                                "and field.folder_id = folder.id";

    // The ordering by tracker keeps each tracker's rows together. The counter reset in
    // updateAssignedToInFolderLayout depends on that.
    private static final String SELECT_USER_DEFINED_ASSIGNED_TO_FROM_FOLDER_LAYOUT = "select folderLayout.id, " +
            "folderLayout.folder_id as trackerId from folder_layout folderLayout where folderLayout.field_name " +
            "= 'assignedTo' and folderLayout.folder_id " +
            "like 'tracker%' and folderLayout.field_type = 'userdefined' order by trackerId";
    
    // The join uses folder_layout.field_id and field_type, not field_name. Because of that, it
    // still finds the fields after updateAssignedToInFolderLayout has renamed the layout rows.
    private static final String SELECT_USER_DEFINED_ASSIGNED_TO_FROM_FIELD =
    		"select field.id, field.folder_id as trackerId from field field, " +
            "folder_layout folderLayout where field.name = 'assignedTo' and field.folder_id like 'tracker%' " +
            "and folderLayout.field_id = field.id and folderLayout.field_type = 'userdefined' order by trackerId";
    
    private static final String fieldName = "assignedTo";
    // The existence of this table is also the marker that decides whether the script runs at all.
    private static final String TABLE_NAME = "field_role_filter";


    @Override
    public boolean preExecute() throws MigrationException {
        // Once the table exists, the script counts as done, so a second run skips every step.
        return !tableExists(TABLE_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        // Creating the table first means a failure in the later steps leaves it in place. The
        // user-defined fields are renamed before the new fields are added, so the new field is the
        // only one in a tracker still named 'assignedTo'.
        addTableFieldUserRole();
        updateUserDefinedAssignedTo();
        modifyAssignedToFieldForEachTracker();
    }

    /**
     * @throws com.jalvinex.sf.migratorator.MigrationException If unable to create field_role_filter table.
     */
    private void addTableFieldUserRole() throws MigrationException {

        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection db = getDbConnection();

        // All three columns are 32 wide and not nullable. The two VARCHAR columns hold field and
        // role ids as text.
        ColumnDescriptor[] columns = new ColumnDescriptor[3];

        columns[0] = new ColumnDescriptor("surrogate_id", Types.INTEGER, true);
        columns[0].setSize(32);
        columns[0].setNullable(false);

        columns[1] = new ColumnDescriptor("field_id", Types.VARCHAR, false);
        columns[1].setSize(32);
        columns[1].setNullable(false);

        columns[2] = new ColumnDescriptor("role_id", Types.VARCHAR, false);
        columns[2].setSize(32);
        columns[2].setNullable(false);

        try {

            dbUtil.createTable(db, TABLE_NAME, columns, "field_role_filter_pk");

            // The index covers field_id and role_id together, so lookups by a field and a role use
            // one index.
            dbUtil.createIndex(db, true, TABLE_NAME, "field_id_role_id_index",
                    new String[] {"field_id", "role_id"});

        } catch (MigrationException e) {
            // The cause is kept, and the message names the table.
            throw new MigrationException("Unable to create table " + '\'' + TABLE_NAME + '\'' + ' ', e);
        }
    }

    /**
     * @throws MigrationException If unable to update the user defined assignedTo field names in both the
     *                            field table and folder_layout table.
     */
    private void updateUserDefinedAssignedTo() throws MigrationException {

        // Each rename runs only when its own check finds rows, so a database without user-defined
        // 'assignedTo' entries is left unchanged.
        if (rowExists(USER_DEFINED_ASSIGNED_TO_FOLDER_LAYOUT_QUERY)) {
            updateAssignedToInFolderLayout();
        }

        if (rowExists(USER_DEFINED_ASSIGNED_TO_FIELD_QUERY)) {
            updateAssignedToInField();
        }
    }

    /**
     * @throws MigrationException If there is a problem updating the assignedTo field name in folder layout table.
     */
    private void updateAssignedToInFolderLayout()
            throws MigrationException {

        Connection db = getDbConnection();
        PreparedStatement updateStmt = null;
        PreparedStatement selectStmt = null;
        ResultSet result = null;
        try {
            selectStmt = db.prepareStatement(SELECT_USER_DEFINED_ASSIGNED_TO_FROM_FOLDER_LAYOUT);
            result = selectStmt.executeQuery();

            int counter = 0;
            String previousTrackerId = null;
            while (result.next()) {
                String folderLayoutId = result.getString(1);
                String currentTrackerId = result.getString(2);

                // The counter restarts at each new tracker, so new names are unique within a
                // tracker only. Tracker A with three rows gets assignedTo_dupe, assignedTo_1_dupe,
                // assignedTo_2_dupe, and tracker B starts again at assignedTo_dupe. previousTrackerId
                // starts null, so the first row always restarts the counter.
                if (!currentTrackerId.equals(previousTrackerId)) {
                    counter = 0;
                }
                previousTrackerId = currentTrackerId;

                String newassignedToName = (counter == 0 ? "assignedTo_dupe" : ("assignedTo_" + counter + "_dupe"));
                String query = "Update folder_layout set field_name = ? where id = ?";
                // The statement from the previous row is closed before a new one is prepared, so
                // at most one update statement is open at a time. The finally block closes the
                // last one.
                DatabaseUtil.closeStatement(updateStmt);
                updateStmt = db.prepareStatement(query);
                updateStmt.setString(1, newassignedToName);
                updateStmt.setString(2, folderLayoutId);
                updateStmt.executeUpdate();
                // The counter increases after every row, so the next row of the same tracker gets
                // the next numbered name.
                counter++;
            }

        } catch (SQLException e) {

            throw new MigrationException("There was a problem updating the user defiend assignedTo field name " +
                    "in folder layout table" , e);

        } finally {
            DatabaseUtil.closeStatement(updateStmt);
            DatabaseUtil.closeStatement(selectStmt);
            DatabaseUtil.closeResultSet(result);
        }
    }

    /**
     * @throws MigrationException If there is a problem updating the assignedTo field name in field table.
     */
    private void updateAssignedToInField()
            throws MigrationException {

        Connection db = getDbConnection();
        PreparedStatement updateStmt = null;
        PreparedStatement selectStmt = null;
        ResultSet result = null;
        try {
            selectStmt = db.prepareStatement(SELECT_USER_DEFINED_ASSIGNED_TO_FROM_FIELD);
            result = selectStmt.executeQuery();

            // This uses the same per-tracker numbering as the folder layout rename. Rows are
            // renamed in the same order, so a field and its layout row end up with matching names.
            int counter = 0;
            String previousTrackerId = null;
            while (result.next()) {
                String fieldId = result.getString(1);
                String currentTrackerId = result.getString(2);

                if (!currentTrackerId.equals(previousTrackerId)) {
                    counter = 0;
                }
                previousTrackerId = currentTrackerId;

                String newAssignedToName = (counter == 0 ? "assignedTo_dupe" : ("assignedTo_" + counter + "_dupe"));
                String query = "update field set name = ? where id = ?";
                // The previous update statement is closed before a new one is prepared, as in the
                // folder layout loop.
                DatabaseUtil.closeStatement(updateStmt);
                updateStmt = db.prepareStatement(query);
                updateStmt.setString(1, newAssignedToName);
                updateStmt.setString(2, fieldId);
                updateStmt.executeUpdate();
                counter++;
            }

        } catch (SQLException e) {

            throw new MigrationException("There was a problem updating the user defined " +
                    "assignedTo field name in field table" , e);

        } finally {
            DatabaseUtil.closeStatement(updateStmt);
            DatabaseUtil.closeStatement(selectStmt);
            DatabaseUtil.closeResultSet(result);
        }
    }

    /**
     * @throws MigrationException If there is a problem creating the assignedTo fields or updating the
     * system defined folder_layout rows.
     */
    private void modifyAssignedToFieldForEachTracker() throws MigrationException {
        Connection db = getDbConnection();
        Statement selectTrackers_stmt = null;
        PreparedStatement insertStmt = null;
        ResultSet selectTrackers_rs = null;
        final String tableName = "field";
        int numInserted = 0;
        int numUpdated = 0;
        // The query selects trackers whose system-defined 'assignedTo' layout row has no field
        // attached yet. Those are the trackers that need a new field.
        final String trackerQuery = "select t.id from tracker t, folder_layout l where t.id = l.folder_id " +
                "and l.field_name = 'assignedTo' and l.field_id is null and l.field_type=" +
                "'systemdefined' order by t.id" ;

        try {
            selectTrackers_stmt = db.createStatement();
            selectTrackers_rs = selectTrackers_stmt.executeQuery(trackerQuery);

            // The system user is recorded as both creator and last modifier of every inserted
            // field.
            String systemUserId = getSystemUserId(db);
            // Numbering continues after the highest existing 'fild' counter. If the call returns
            // 1200, the first new field is fild1201 and the next is fild1202.
            int nextFieldIdCounter = DatabaseUtil.getIdMaxCounterValue(db, tableName, "fild",
                    1000, false) + 1;

            // One prepared insert is reused for every tracker. insertField binds all 18 parameters
            // again on each call.
            insertStmt = db.prepareStatement("INSERT INTO " + tableName
                    + "(id, folder_id, name, display_type, display_size, display_lines, value_type,"
                    + " is_required, is_disabled, is_hidden_on_create, default_text_value,"
                    + " version, date_created, date_last_modified, is_deleted, created_by_id,"
                    + " last_modified_by_id, user_filter)"
                    + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            while (selectTrackers_rs.next()) {
                String folderId = selectTrackers_rs.getString("id");
                // The post-increment gives each tracker its own id.
                String fieldId = "fild" + nextFieldIdCounter++;

                insertField(insertStmt, fieldId, fieldName, folderId, "DROPDOWN", 1, 1,
                        "SfUser", false, systemUserId, systemUserId, "user_edit_permission");
                numInserted++;

                // The layout row is switched to 'customizable' with the new field id, so it no
                // longer matches trackerQuery or the final count.
                updateFolderLayout(folderId, fieldId);
                numUpdated++;
            }
            log("Number of " + fieldName + " fields inserted into field table: " + numInserted);
            log("Number of rows updated in folder_layout table: " + numUpdated);
        } catch (SQLException e) {
            throw new MigrationException("There was a problem executing the query", e);
        } finally {
            DatabaseUtil.closeResultSet(selectTrackers_rs);
            DatabaseUtil.closeStatement(selectTrackers_stmt);
            DatabaseUtil.closeStatement(insertStmt);
        }

        // After the loop, no system-defined 'assignedTo' layout row may remain in a tracker
        // folder. A result of -1, meaning no count row came back, also fails this check.
        int numRows = getNumRowsInTable("folder_layout", "field_name", "assignedTo");
        if (numRows != 0) {
            throw new MigrationException("'systemdefined' assignedTo rows are still found in the " + "'folder_layout' table:" + numRows);
        }
    }

    private void insertField(PreparedStatement insertStmt, String fieldId, String fieldName, String folderId,
        String displayType, int displaySize, int displayLines, String valueType, boolean isDeleted,
        String createdById, String lastModifiedById, String filter) throws SQLException {
        // A single timestamp is used for both the created date and the last-modified date.
        Date now = new Date(new java.util.Date().getTime());

        insertStmt.setString(1, fieldId);
        insertStmt.setString(2, folderId);
        insertStmt.setString(3, fieldName);
        insertStmt.setString(4, displayType);
        insertStmt.setInt(5, displaySize);
        insertStmt.setInt(6, displayLines);
        insertStmt.setString(7, valueType);
        // The required, disabled and hidden-on-create flags are always false, and the default text
        // is always null. The version is always 0.
        insertStmt.setBoolean(8, false);
        insertStmt.setBoolean(9, false);
        insertStmt.setBoolean(10, false);
        insertStmt.setString(11, null);
        insertStmt.setInt(12, 0);
        insertStmt.setDate(13, now);
        insertStmt.setDate(14, now);
        // The caller passes false here, so the new fields are active.
        insertStmt.setBoolean(15, isDeleted);
        insertStmt.setString(16, createdById);
        insertStmt.setString(17, lastModifiedById);
        insertStmt.setString(18, filter);
        insertStmt.executeUpdate();
    }

    private void updateFolderLayout(String folderId, String fieldId) throws MigrationException {
        Connection db = getDbConnection();
        PreparedStatement updateStmt = null;

        try {
            // The constant field name is written into the SQL text, and the folder id and field id
            // are bound as parameters. Only system-defined rows of that folder are changed.
            updateStmt = db.prepareStatement("UPDATE folder_layout set " +
                    "field_id = ?, field_type = 'customizable' WHERE " +
                    "folder_id = ? and field_name='" + fieldName +
                    "' and field_type='systemdefined'");
            updateStmt.setString(1, fieldId);
            updateStmt.setString(2, folderId);
            updateStmt.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("There was a problem executing the query", e);
        } finally {
            DatabaseUtil.closeStatement(updateStmt);
        }
    }

    /**
     * @param tableName   name of the table to be searched
     * @param columnName  name of the column to be compared with the constraint specified
     * @param columnValue the constraint that is going to be used in the query
     * @return number rows returned by the query.
     * @throws MigrationException If there is a problem while getting the number of rows in a table.
     */
    private int getNumRowsInTable(String tableName, String columnName, String columnValue)
            throws MigrationException {

        Connection db = getDbConnection();
        Statement selectCount_stmt = null;
        ResultSet count_rs = null;
        // The query always counts system-defined rows in tracker folders, whatever column and
        // value are passed in.
        final String sqlCountRows = "select count(id) as numRows from " + tableName + " where "
                + columnName + " ='" + columnValue + "'"
                + "and folder_id like 'tracker%' and field_type='" + "systemdefined" + "'";
        // If the query returns no row, -1 is returned.
        int rows = -1;

        try {
            selectCount_stmt = db.createStatement();
            count_rs = selectCount_stmt.executeQuery(sqlCountRows);
            if (count_rs.next()) {
                rows = count_rs.getInt("numRows");
            }

        } catch (SQLException e) {
            throw new MigrationException("There was a problem executing the query", e);
        } finally {
            DatabaseUtil.closeResultSet(count_rs);
            DatabaseUtil.closeStatement(selectCount_stmt);
        }
        return rows;
    }

    @Override
    public void postExecute() throws MigrationException {
        // The first check confirms that addTableFieldUserRole actually created the table.
        if (!tableExists(TABLE_NAME)) {
            throw new MigrationException("Table " + '\'' + TABLE_NAME + '\'' + " does not exist");
         }

        // The existence query from the rename step is run again. Any row still called 'assignedTo'
        // with type userdefined means the rename missed it.
        if (rowExists(USER_DEFINED_ASSIGNED_TO_FOLDER_LAYOUT_QUERY)) {
            throw new MigrationException("User Defined assignedTo field still exists in folder_layout " +
                    "table with the same name");
        }
    }
}
