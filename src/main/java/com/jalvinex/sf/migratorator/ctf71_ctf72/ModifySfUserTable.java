/*
 * Moves sfuser to a numeric surrogate_id primary key and moves login tracking into user_login.
 * execute fills surrogate_id from the numeric part of each string id and marks deleted users as
 * Removed. It then copies the login fields into user_login, moves the primary key and indexes, and
 * creates the user and user_login sequences from the counters it found. It drops the old columns
 * last, because every earlier step reads them. preExecute skips the script once surrogate_id
 * exists.
 */
package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * This script populates user_login table for the existing users and also some other relevant modifications of columns in
 * sfuser table.
 */
public class ModifySfUserTable extends MigrationScript {
    private static final String TABLE_NAME = "sfuser";
    /**
     * This is both the column added and the column preExecute checks for, so its presence means
     * the script already ran.
     */
    private static final String NEW_PK = "surrogate_id";
    private static final String SEQUENCE_NAME_USER_LOGIN = "user_login_key_seq";
    private static final String SEQUENCE_NAME_USER = "sfuser_key_seq";

    /**
     * @see MigrationScript#preExecute()
     */
    public boolean preExecute() throws MigrationException {
        // Check if the table exists and contains the surrogate id
        return !columnExists(TABLE_NAME, NEW_PK);
    }

    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        // Add new column
        dbUtil.addColumn(connection, TABLE_NAME, NEW_PK, Types.INTEGER);

        // Move the information from the old column to new column (Only for users)
        log("adding values to new column" + NEW_PK);
        try {
            // The updatable cursor lets each row's surrogate_id be set in place through updateRow,
            // without a separate UPDATE per row.
            stmt = connection.prepareStatement("SELECT surrogate_id, id FROM sfuser ",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
            rs = stmt.executeQuery();
            int numRows = 0;
            while (rs.next()) {
                final String id = rs.getString(2);
                // Drops the first four characters of id and parses the rest, e.g. "user1042" gives
                // 1042; a remainder that is not digits throws NumberFormatException, which the
                // SQLException catch does not handle.
                rs.updateInt(1, Integer.parseInt(id.substring(4, id.length())));
                rs.updateRow();
                numRows++;
            }
            log("modified " + numRows);
        } catch (SQLException e) {
            throw new MigrationException("SQLException while updating surrogate ids", e);
        } finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(stmt);
        }

        // Move the information from the old column(is_deleted column) to new column(status in user table)
        try {
            // The affected rows are logged before the update, so the log records which users get
            // marked.
            stmt = connection.prepareStatement("SELECT id, status, username  FROM sfuser where is_deleted=" +
                    dbUtil.getTrue() + " and status <> 'Removed' ");
            rs = stmt.executeQuery();
            while (rs.next()) {
                log("ID : " + rs.getString(1) + "\t Status : " + rs.getString(2) + "\t UserName : " + rs.getString(3));
            }
            // The condition matches the select above, so the logged rows are the updated rows;
            // rows already Removed are left alone and get no second "(deleted)" suffix.
            dbUtil.executeUpdate(connection, "UPDATE sfuser SET status='Removed', " +
                    "full_name=full_name||'(deleted)' WHERE is_deleted=" + dbUtil.getTrue() + " " +
                    "and status <> 'Removed' ");
        } catch (SQLException e) {
            throw new MigrationException("SQLException while updating status field based on " +
                    "is_deleted column", e);
        } finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(stmt);
        }

        // fill the user_login table
        log("pushing values to user_login table");
        // This has to run after surrogate_id is filled, which it copies, and before the login
        // columns are dropped at the end, which it reads.
        int userLoginCounter = fillUserLoginTable(connection, dbUtil);

        // Drop old primary key constraint
        dbUtil.dropConstraint(connection, TABLE_NAME, "sfuser_pk");
        // Drop old indexes
        dbUtil.dropIndex(connection, "sfuser_previous_last_login");
        dbUtil.dropIndex(connection, "sfuser_last_login");

        // add primary key constraint
        dbUtil.createPrimaryKeyConstraint(connection, TABLE_NAME, "sfuser_pk", new String[]{ "surrogate_id" });

        // After the primary key moves to surrogate_id, this index keeps the old id column indexed.
        dbUtil.createIndex(connection, true, TABLE_NAME, "sfuser_id", new String[]{ "id" });

        // Get the counter for the user ids
        int userIdCounter;
        try {
            // The value returned plus one becomes the start of sfuser_key_seq.
            userIdCounter = DatabaseUtil.getIdMaxCounterValue(connection, TABLE_NAME, "user", 1000,
                    false) + 1;
        } catch (SQLException e) {
            throw new MigrationException("SQLException while getting the userId counter", e);
        }

        // Create sequences
        getDatabaseUtil().createSequence(connection, SEQUENCE_NAME_USER, userIdCounter, 1, null, true);
        // It starts at the value fillUserLoginTable returned, the first user_login id not yet
        // used.
        getDatabaseUtil().createSequence(connection, SEQUENCE_NAME_USER_LOGIN,
                userLoginCounter, 1, null, true);

        // Drop old columns

        dbUtil.dropColumn(connection, TABLE_NAME, "last_login");
        dbUtil.dropColumn(connection, TABLE_NAME, "previous_last_login");
        dbUtil.dropColumn(connection, TABLE_NAME, "login_counter");
        // These columns go last because the status update and fillUserLoginTable read them earlier
        // in execute.
        dbUtil.dropColumn(connection, TABLE_NAME, "is_deleted");
    }

    /**
     * @see MigrationScript#postExecute()
     */
    public void postExecute() throws MigrationException {
        // check if the columns got added or not
        assertColumnExists(TABLE_NAME, NEW_PK);
    }

    // fill the table and return the counter
    private int fillUserLoginTable(Connection connection, DatabaseUtil dbUtil) throws MigrationException {
        // Copies each sfuser row's login fields into one user_login row, reusing the same prepared
        // insert with new parameters for each row.
        PreparedStatement insertStmt = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            insertStmt = connection.prepareStatement(
                    "INSERT INTO user_login (id, user_surrogate_id, failed_login_count, previous_last_login, " +
                            "last_login) VALUES (?,?,?,?,?)");
            stmt = connection.prepareStatement("SELECT surrogate_id, login_counter, previous_last_login, last_login " +
                    "FROM sfuser");
            rs = stmt.executeQuery();
            // Ids start at 1001 and the return value is one past the last id used, e.g. 5 users
            // get 1001 to 1005 and 1006 is returned; with no users it returns 1001.
            int counter = 1001;
            int numRows = 0;
            while (rs.next()) {
                final int surrogateId = rs.getInt(1);
                // getInt returns 0 for SQL NULL, so a null login_counter becomes a
                // failed_login_count of 0.
                final int loginCounter = rs.getInt(2);
                final java.sql.Timestamp previousLastLogin = rs.getTimestamp(3);
                final java.sql.Timestamp lastLogin = rs.getTimestamp(4);

                insertStmt.setInt(1, counter++);
                insertStmt.setInt(2, surrogateId);
                insertStmt.setInt(3, loginCounter);
                // getTimestamp returns null for SQL NULL, so missing login times are carried over
                // as null.
                insertStmt.setTimestamp(4, previousLastLogin);
                insertStmt.setTimestamp(5, lastLogin);
                insertStmt.executeUpdate();

                numRows++;
            }
            log("inserted "  + numRows);
            return counter;
        } catch (SQLException e) {
            throw new MigrationException("SQLException while updating surrogate ids", e);
        } finally {
            // All three are closed in finally, so they are released on the error path as well.
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(stmt);
            DatabaseUtil.closeStatement(insertStmt);
        }
    }

}
