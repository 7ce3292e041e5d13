/*
 * Reshapes password_history from one row per user with ten password columns (pass0 to pass9) into
 * one row per stored password, keyed by a numeric id and linked to the user by surrogate id.
 * execute first adds the new columns and loads a username-to-surrogate-id map from sfuser. It then
 * copies each non-null password into a new row through insert, giving each an id and a date. After
 * that it deletes the old rows, rebuilds the primary key on id, indexes user_surrogate_id, starts
 * the id sequence after the last id used, and drops the old columns. preExecute lets the script
 * run only while pass0 still exists, so a completed run is not repeated.
 */
package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * This script is required as third normal forms has to be provided for password_history Table It removes the columns
 * and change the architecture.
 */
public class ModifyPasswordHistoryTable extends MigrationScript {
    private static final String TABLE = "password_history";
    private static final String PASSWORD_COLUMN_NAME = "password";
    private static final String USER_SURROGATE_ID_COLUMN = "user_surrogate_id";
    private static final String DATE_CHANGED_COLUMN = "date_changed";
    private static final String ID_COLUMN = "id";
    private static final String SEQUENCE_NAME = "password_history_key_seq";
    /**
     * Filled from sfuser before any password is copied; insert reads it for every new row, and a
     * username seen twice keeps the surrogate id read last, since put overwrites.
     */
    private Map<String, Integer> userMap = new HashMap<String, Integer>();

    /**
     * @see MigrationScript#preExecute()
     */
    public boolean preExecute() throws MigrationException {
        // we should run only if the pass0 column is found
        return columnExists(TABLE, "pass0");
    }

    /**
     * @see MigrationScript#execute()
     */
    public void execute() throws MigrationException {

        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection conn = getDbConnection();

        // Add new columns
        dbUtil.addColumn(conn, TABLE, PASSWORD_COLUMN_NAME, Types.VARCHAR, 128);
        // The new columns start nullable because existing rows have no values for them; NOT NULL
        // is applied at the end, once only migrated rows remain.
        dbUtil.addColumn(conn, TABLE, USER_SURROGATE_ID_COLUMN, Types.INTEGER);
        dbUtil.addColumn(conn, TABLE, DATE_CHANGED_COLUMN, Types.DATE);
        // id stays null on every pre-migration row, and the later delete depends on that to find
        // the old rows.
        dbUtil.addColumn(conn, TABLE, ID_COLUMN, Types.INTEGER);

        // store the username and surrogate id in the hash map
        try {
            String selectSQL = " select username, surrogate_id from sfuser";
            try (PreparedStatement selectStatement = conn.prepareStatement(
                    selectSQL)) {
                try (ResultSet rs = selectStatement.executeQuery()) {
                    while (rs.next()) {
                        String username = rs.getString(1);
                        int surrogateId = rs.getInt(2);
                        userMap.put(username, surrogateId);
                    }
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Problem in getting surrogate ids: " + e);
        }

        // Move the information from old columns to the new columns
        int counter = 101;

        try {
            // The subquery copies only usernames present in sfuser, so each lookup in insert finds
            // an entry from userMap; rows for other usernames are not copied and go away in the
            // delete.
            String selectSQL = " select username, pass0, pass1,pass2, pass3, pass4, pass5, pass6, pass7, " +
                    "pass8, pass9, last_changed  from password_history " +
                    "where username in (select username from sfuser)";
            try (PreparedStatement selectStatement = conn.prepareStatement(selectSQL,
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE)) {
                try (ResultSet rs = selectStatement.executeQuery()) {
                    log("adding rows to password_history table");
                    // For each of the user
                    while (rs.next()) {
                        String username = rs.getString(1);

                        // last_changed is read as seconds and scaled to milliseconds, e.g.
                        // 1,000,000 becomes 1,000,000,000 ms for the Timestamp.
                        Timestamp dateChanged = new Timestamp(1000 * rs.getLong(12));
                        // Result columns 2 to 11 are pass0 to pass9; passN is dated N days before
                        // last_changed, e.g. pass3 three days earlier, and null slots are skipped
                        // without using an id.
                        for (int i = 0; i < 10; i++) {
                            String pass = rs.getString(i + 2);
                            if (pass != null) {
                                // counter++ gives each new row its own id from 101 upward, and
                                // afterwards counter is one past the last id used, which becomes
                                // the sequence start; e.g. users with 3 and 10 passwords get ids
                                // 101 to 113 and the sequence starts at 114.
                                insert(dbUtil, conn, counter++, username, pass, removeDays(dateChanged, i + 0));
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Problem in getting surrogate ids: " + e);
        }

        // delete old rows
        log("deleting old rows of password_history");
        try {

            try (Statement deleteStatement = conn.createStatement()) {
                // Every row written by insert has an id, so only pre-migration rows match; this
                // must come before the primary key on id is created, since null ids would block
                // it.
                deleteStatement.executeUpdate("DELETE FROM password_history WHERE id is null");
            }
        } catch (SQLException e) {
            throw new MigrationException("Unable to remove the old password history rows");
        }

        // Drop primary key constraint
        dbUtil.dropConstraint(conn, TABLE, "password_history_pk");

        // add primary key constraint
        dbUtil.createPrimaryKeyConstraint(conn, TABLE, "password_history_pk", new String[]{ "id" });

        // add the index on  user_surrogate_id column
        dbUtil.createIndex(conn, false, TABLE, "pwd_hist_usr_sur_id", new String[]{ "user_surrogate_id" });

        // create the sequence
        getDatabaseUtil().createSequence(conn, SEQUENCE_NAME, counter,
                1, null, true);

        // The old columns are dropped only after their data is copied and the old rows are gone;
        // dropping them earlier would lose the passwords.
        dbUtil.dropColumn(conn, TABLE, "username");
        dbUtil.dropColumn(conn, TABLE, "last_changed");
        dbUtil.dropColumn(conn, TABLE, "pass0");
        dbUtil.dropColumn(conn, TABLE, "pass1");
        dbUtil.dropColumn(conn, TABLE, "pass2");
        dbUtil.dropColumn(conn, TABLE, "pass3");
        dbUtil.dropColumn(conn, TABLE, "pass4");
        dbUtil.dropColumn(conn, TABLE, "pass5");
        dbUtil.dropColumn(conn, TABLE, "pass6");
        dbUtil.dropColumn(conn, TABLE, "pass7");
        dbUtil.dropColumn(conn, TABLE, "pass8");
        dbUtil.dropColumn(conn, TABLE, "pass9");

        // The NOT NULL constraints come last, when every remaining row was written by insert with
        // all three values set.
        dbUtil.setColumnNotNull(conn, TABLE, USER_SURROGATE_ID_COLUMN);
        dbUtil.setColumnNotNull(conn, TABLE, PASSWORD_COLUMN_NAME);
        dbUtil.setColumnNotNull(conn, TABLE, DATE_CHANGED_COLUMN);
    }

    /**
     * Writes one password row using the surrogate id from userMap; the username column gets the
     * row id with a fixed prefix rather than the user's name, and that column is dropped later in
     * execute.
     */
    private void insert(DatabaseUtil dbUtil, Connection connection, int id, String username,
            String password, Timestamp date) throws MigrationException {
        PreparedStatement insertStmt = null;
        try {
            String insertSQL = " insert into password_history (id, username, user_surrogate_id, " +
                    "password, date_changed) VALUES (?,?,?,?,?)";
            insertStmt = connection.prepareStatement(insertSQL);
            insertStmt.setInt(1, id);
            // A username missing from userMap would give null here and throw on intValue; the
            // subquery in execute's select keeps such usernames out.
            int surrogateId = userMap.get(username).intValue();
            insertStmt.setString(2, "_user!*_" + id);
            insertStmt.setInt(3, surrogateId);
            insertStmt.setString(4, password);
            insertStmt.setTimestamp(5, date);
            insertStmt.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("SQLException while updating surrogate ids", e);
        } finally {
            DatabaseUtil.closeStatement(insertStmt);
            DatabaseUtil.closeStatement(insertStmt);
        }
    }

    /**
     * Only the new password column is checked, as proof that execute got past its first step.
     */
    public void postExecute() throws MigrationException {
        // check if the columns got added or not
        assertColumnExists(TABLE, PASSWORD_COLUMN_NAME);
    }

    /**
     * Adding a negative amount to DAY_OF_WEEK moves the date back by whole days, rolling into
     * earlier months or years as needed; days of 0 returns the same instant.
     */
    private Timestamp removeDays(Timestamp date, int days) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.add(Calendar.DAY_OF_WEEK, -1 * days);
        return new Timestamp(cal.getTime().getTime());

    }
}
