/*
 * Adds a boolean is_special_user column to sfuser, sets it to false on every row and makes it NOT
 * NULL; postExecute then asserts that the column exists. preExecute is not overridden here, so the
 * column check inside execute is what skips the work when the column is already there.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class AddColumnIsSpecialUserToSfUser extends MigrationScript {
    private static final String TABLE_NAME = "sfuser";
    private static final String COLUMN_NAME = "is_special_user";
    private static final int NEW_COLUMN_TYPE = Types.BOOLEAN;

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // The false literal comes from dbUtil.getFalse and is concatenated into the SQL; with no
        // WHERE clause the update touches all rows.
        String updateString = "update " + TABLE_NAME + " set " + COLUMN_NAME + " = " +
                dbUtil.getFalse();
        try (PreparedStatement updateStmt = connection.prepareStatement(updateString)) {

            if (!columnExists(TABLE_NAME, COLUMN_NAME)) {
                dbUtil.addColumn(connection, TABLE_NAME, COLUMN_NAME, NEW_COLUMN_TYPE);
                // Runs only after addColumn, so the column it sets exists, and before
                // setColumnNotNull, so no row is left NULL.
                updateStmt.executeUpdate();
                dbUtil.setColumnNotNull(connection, TABLE_NAME, COLUMN_NAME);
            }
         } catch (SQLException e) {
            throw new MigrationException("Unable to add coulumn " + COLUMN_NAME + " to " + TABLE_NAME, e);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, COLUMN_NAME);
    }

}
