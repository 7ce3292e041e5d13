/*
 * Adds a 'team' field to every non-deleted tracker by writing one row to field and one to
 * folder_layout per tracker. preExecute inspects folder_layout rows on tracker folders: a
 * customizable 'team' row makes it return false, and a userdefined one aborts with
 * MigrationException. execute stores the tracker query in mTrackerListQuery and the resulting ids
 * in mTrackerIdList, then inserts rows only if that list is non-empty. postExecute reuses both
 * fields to compare the inserted counts with the list size. It therefore relies on execute having
 * run first, and skips verification when mTrackerIdList is null or empty.
 */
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

public class AddTeamFieldToTracker extends MigrationScript {

    /**
     * Tracker ids read in execute, and null until then; its size is the count that
     * verifyTeamFieldInTrackers expects.
     */
    private List<String> mTrackerIdList;
    /**
     * SQL text selecting non-deleted trackers. It is built in execute and embedded as a subquery
     * by the two count methods, so it must be set before any of them runs.
     */
    private String mTrackerListQuery;

    @SuppressFBWarnings(value = "OBL_UNSATISFIED_OBLIGATION", justification = "No idea what you mean, FB")
    @Override
    public boolean preExecute() throws MigrationException {
        //Check if 'Team' field already exists as 'userdefined' field for some tracker
        //throw error and abort the upgrade
        int existTeamFieldCustomizable = 0;
        int existTeamFieldUserdefined = 0;
        Connection conn = getDbConnection();
        try {
            // One statement serves two checks by rebinding field_name and field_type; the
            // folder_id pattern limits it to tracker folders.
            String teamFieldCountQuery = "select count(field_type) team_field_count "
                    + " from folder_layout where field_name = ? and folder_id like 'tracker%' and field_type = ? ";

            try (PreparedStatement stmt = conn.prepareStatement(teamFieldCountQuery)) {
                stmt.setString(1, "team");
                stmt.setString(2, "customizable");
                // The count query returns one row, so the loop simply keeps that row's value.
                try(ResultSet resultTeamField = stmt.executeQuery()) {
                    while (resultTeamField.next()) {
                        existTeamFieldCustomizable = resultTeamField.getInt("team_field_count");
                    }
                }
                // A customizable 'team' layout row on any tracker returns false at once, before
                // the userdefined check is made.
                if (existTeamFieldCustomizable > 0) {
                    return false;
                }

                // Both parameters are bound again: field_name stays 'team' while field_type
                // switches to userdefined.
                stmt.setString(1, "team");
                stmt.setString(2, "userdefined");
                ResultSet resultFolder = stmt.executeQuery();
                while (resultFolder.next()) {
                    existTeamFieldUserdefined = resultFolder.getInt("team_field_count");
                }
                // Any count above zero aborts; for example, 2 matching trackers give the message
                // "exists for 2 tracker(s)".
                if (existTeamFieldUserdefined > 0) {
                    throw new MigrationException("Field named 'team' exists for " + existTeamFieldUserdefined + " tracker(s), hence abort add TeamFieldToTracker migrate");
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Database Problems in AddTeamFieldToTracker pre-execute migrate", e);
        }
        return true;
    }
    @Override
    public void execute() throws MigrationException {
        // The database-specific false literal from getFalse() is concatenated into the SQL, so
        // is_deleted is compared against the right value for each database.
        mTrackerListQuery = "select t.id tracker_id from tracker t, folder f " +
                " where t.id = f.id and f.is_deleted =" + getDatabaseUtil().getFalse();
        // Must come after the assignment above, because getTrackersIdList runs mTrackerListQuery.
        mTrackerIdList = getTrackersIdList();
        // With no trackers nothing is inserted, and postExecute later skips its checks for the
        // empty list.
        if (mTrackerIdList.size() > 0) {
            createTeamField();
        }
    }                               

    /**
     * Creates the team field for all existing trackers in a TeamForge instance.
     * @throws MigrationException
     */
    public void createTeamField() throws MigrationException {
        log("creating Team field for all existing trackers");
        Connection conn = getDbConnection();
        try {
            final String fieldInsertSql = "insert into field (id, folder_id, name, member_name, display_type, " +
                    "display_size, display_lines, value_type, is_required, is_disabled, is_hidden_on_create, " +
                    "default_text_value, version, date_created, date_last_modified, is_deleted, created_by_id, " +
                    "last_modified_by_id, user_filter) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            // display_order places the new row after the tracker's current last entry: with a
            // maximum of 7 it gets 8. Parameter 5 repeats the tracker id for that subquery. If the
            // tracker has no folder_layout rows, max yields NULL and so does the sum.
            final String fieldLayoutInsertSql = "insert into folder_layout (id, folder_id, field_id, field_name, " +
                    "display_order, field_type)  values (?, " +
                    "?, ?, ?,  (select max(display_order) from folder_layout where  folder_id = ?) + 1, ?)";

            PreparedStatement fieldInsertStatement = null;
            PreparedStatement fieldLayoutInsertStatement = null;
            try {
                // One timestamp, taken once, serves as creation and modification date for every
                // inserted row.
                Date currentDate = new Date(new java.util.Date().getTime());
                // The same id is written as both creator and last modifier of each field row.
                String userId = getSystemUserId(conn);
                fieldInsertStatement = conn.prepareStatement(fieldInsertSql);
                fieldLayoutInsertStatement = conn.prepareStatement(fieldLayoutInsertSql);
                // Each tracker gets its own field row, followed by a layout row that points to it
                // through fieldId.
                for (String trckId : mTrackerIdList) {
                    // The counter is looked up again for each tracker, after the previous
                    // tracker's inserts have run. The result plus one is appended to the prefix,
                    // so a result of 1041 gives fild1042.
                    int currentCounter = DatabaseUtil.getIdMaxCounterValue(conn, "field", "fild", 1000, false, true) + 1;
                    String fieldId = "fild" + currentCounter;
                    fieldInsertStatement.setString(1, fieldId);
                    fieldInsertStatement.setString(2, trckId);
                    fieldInsertStatement.setString(3, "team");
                    // member_name, default_text_value (12) and user_filter (19) are all written as
                    // NULL.
                    fieldInsertStatement.setNull(4, Types.NULL);
                    fieldInsertStatement.setString(5, "FOLDER".toString());
                    fieldInsertStatement.setInt(6, 1);
                    fieldInsertStatement.setInt(7, 1);
                    fieldInsertStatement.setString(8, "String");
                    fieldInsertStatement.setBoolean(9, false);
                    fieldInsertStatement.setBoolean(10, false);
                    fieldInsertStatement.setBoolean(11, false);
                    fieldInsertStatement.setNull(12, Types.NULL);
                    // A new field row starts at version 0 and is marked not deleted (parameter
                    // 16).
                    fieldInsertStatement.setInt(13, 0);
                    fieldInsertStatement.setDate(14, currentDate);
                    fieldInsertStatement.setDate(15, currentDate);
                    fieldInsertStatement.setBoolean(16, false);
                    fieldInsertStatement.setString(17, userId);
                    fieldInsertStatement.setString(18, userId);
                    fieldInsertStatement.setNull(19, Types.NULL);
                    fieldInsertStatement.execute();

                    // The layout id follows the same scheme: a result of 57 gives fldly58.
                    currentCounter = DatabaseUtil.getIdMaxCounterValue(conn, "folder_layout", "fldly", 1000, false, true) + 1;
                    String folderLayoutId = "fldly" + currentCounter;
                    fieldLayoutInsertStatement.setString(1, folderLayoutId);
                    fieldLayoutInsertStatement.setString(2, trckId);
                    // Links the layout row to the field row inserted just above for the same
                    // tracker.
                    fieldLayoutInsertStatement.setString(3, fieldId);
                    fieldLayoutInsertStatement.setString(4, "team");
                    fieldLayoutInsertStatement.setString(5, trckId);
                    // This is the field_type that preExecute checks first, so once these rows
                    // exist a later preExecute returns false.
                    fieldLayoutInsertStatement.setString(6, "customizable");
                    fieldLayoutInsertStatement.execute();
                }
            } finally {
                // Both statements are closed in finally, whether the loop finished or threw.
                DatabaseUtil.closeStatement(fieldInsertStatement);
                DatabaseUtil.closeStatement(fieldLayoutInsertStatement);
            }
        } catch (SQLException e) {
            // Any SQLException from the lookups or inserts is rethrown as MigrationException; rows
            // inserted before the failure are not removed here.
            throw new MigrationException("Database Problems in AddTeamFieldToTracker migrate", e);
        }
    }

    /**
     * get the list of tracker ids from the database
     * @return List of Tracker Ids
     * @throws MigrationException
     */
    private List<String> getTrackersIdList() throws MigrationException {
        // Stays empty when the query matches no trackers.
        List<String> trackerIdList = new ArrayList<String>();
        Connection conn = getDbConnection();
        try {
            try (Statement stmt = conn.createStatement()) {
                try (ResultSet result = stmt.executeQuery(mTrackerListQuery)) {
                    while (result.next()) {
                        trackerIdList.add(result.getString("tracker_id"));
                    }
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Database problems in AddTeamFieldToTracker migration.", e);
        }
        return trackerIdList;
    }


    /**
     * Verify the existence of team field in all trackers
     * @throws MigrationException
     */
    public void verifyTeamFieldInTrackers() throws MigrationException {
        int fieldAdded = getTeamFieldAdditionCount();
        int folderLayoutAdded = getFolderLayoutCountForTeam();
        // Both counts are taken fresh at verification time. With 3 trackers, exactly 3 field rows
        // and 3 layout rows named 'team' must exist; one stray extra row makes a count 4 and
        // throws.
        if (mTrackerIdList.size() != fieldAdded) {
            throw new MigrationException("Mismatch between number of trackers and team field added ");
        }
        if (mTrackerIdList.size() != folderLayoutAdded) {
            throw new MigrationException("Mismatch between number of trackers and team field added in folder_layout");
        }
    }

    /**
     * Counting the number of trackers with team field
     * @return Number for team field count
     * @throws MigrationException
     */
    private int getTeamFieldAdditionCount() throws MigrationException {
        Connection conn = getDbConnection();
        int fieldAdded = 0;
        try {
            try (Statement stmt = conn.createStatement()) {
                // The tracker query is nested as an IN subquery, so only fields named 'team' on
                // non-deleted trackers are counted.
                String getTeamFiledCount = " select count(name) field_count from field where name='team' and folder_id in ("
                            + mTrackerListQuery + ")";
                try (ResultSet result = stmt.executeQuery(getTeamFiledCount)) {
                    while (result.next()) {
                        fieldAdded = result.getInt("field_count");
                    }
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Database problems in getTeamFieldAdditionCount.", e);
        }
        return fieldAdded;
    }

    /**
     * Counts folder_layout rows named 'team' across the same non-deleted trackers, using the same
     * nested query; the count comes back as a single row.
     */
    private int getFolderLayoutCountForTeam() throws MigrationException {
        Connection conn = getDbConnection();
        int folderLayoutAdded = 0;
        try {
            try (Statement stmt = conn.createStatement()) {
                String getTeamFolderLayoutCount = " select count(field_name) layout_count from folder_layout where field_name='team' and folder_id in  ("
                    + mTrackerListQuery + ") ";
                try (ResultSet resultFolder = stmt.executeQuery(getTeamFolderLayoutCount)) {
                    while (resultFolder.next()) {
                        folderLayoutAdded = resultFolder.getInt("layout_count");
                    }
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Database problems in getFolderLayoutCountForTeam.", e);
        }
        return folderLayoutAdded;
    }

    @Override
    public void postExecute() throws MigrationException {
        // mTrackerIdList is null if execute never ran and empty when there were no trackers; in
        // either case nothing is checked.
        if (mTrackerIdList != null
                && mTrackerIdList.size() > 0) {
            verifyTeamFieldInTrackers();
        }
    }
}
