/*
 * Adds a boolean is_deleted column to the tag table, sets it to false on existing rows and then
 * makes it NOT NULL. preExecute asks for execute only when the column is missing. execute checks
 * again before changing anything, and postExecute fails the step if the column is still absent.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class AddColumnIsDeletedToTagTable extends MigrationScript {
    private static final String TABLE_NAME = "tag";
    private static final String COLUMN_NAME = "is_deleted";

    @Override
    public boolean preExecute() throws MigrationException {
        return !columnExists(TABLE_NAME, COLUMN_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, COLUMN_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        if (!columnExists(TABLE_NAME, COLUMN_NAME)) {
            dbUtil.addColumn(connection, TABLE_NAME, COLUMN_NAME, Types.BOOLEAN);
            // Filling the NULLs before setColumnNotNull lets the NOT NULL constraint be applied to
            // a table that already has rows.
            try (PreparedStatement statement = connection.prepareStatement(
                    "UPDATE " + TABLE_NAME + " SET " + COLUMN_NAME + " = ? WHERE " + COLUMN_NAME + " IS NULL")) {
                // The false value is bound as a parameter, so the driver maps it to the database's
                // boolean form.
                statement.setBoolean(1, false);
                statement.executeUpdate();
            } catch (SQLException e) {
                throw new MigrationException("Could not set " + COLUMN_NAME + " on existing rows", e);
            }
            dbUtil.setColumnNotNull(connection, TABLE_NAME, COLUMN_NAME);
        }
    }

}
