/*
 * Adds a VARCHAR column of size 32 named envr_type_class to environment_type, fills every row with
 * "Staging" and then makes the column NOT NULL. preExecute asks for a run only while the column is
 * missing. execute adds the column if it is absent, backfills it, then applies the constraint.
 * postExecute asserts that the column exists.
 */
package com.jalvinex.sf.migratorator.ctf82_ctf163;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Add "envr_type_class" field to table "environment_type"
 *
 */
public class AddColumnTypeClassToEnvironmentType extends MigrationScript {
    private static final String TABLE_NAME = "environment_type";
    private static final String NEW_COLUMN_NAME = "envr_type_class";
    private static final String DEFAULT_VALUE_STAGING = "Staging";
    private static final int NEW_COLUMN_TYPE = Types.VARCHAR;
    private static final int NEW_COLUMN_SIZE = 32;

    public boolean preExecute() throws MigrationException {
        // need to run if the column doesn't exist yet
        return !columnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        Statement stmt = null;

        try {
            // Checked again here, so execute can run when the column already exists; the backfill
            // and NOT NULL steps still run in that case.
            if (!columnExists(TABLE_NAME, NEW_COLUMN_NAME)) {
                dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_NAME, 
                                 NEW_COLUMN_TYPE, NEW_COLUMN_SIZE);
            }

            stmt = connection.createStatement();
            // With no WHERE clause this overwrites the column in every existing row, not only rows
            // where it is null.
            String sql = "UPDATE " + TABLE_NAME + " SET " + 
                         NEW_COLUMN_NAME + " = '" + DEFAULT_VALUE_STAGING + "'";
            stmt.executeUpdate(sql);

            // Must come after the UPDATE, because a NOT NULL constraint cannot be applied while
            // rows still hold null in the new column.
            dbUtil.setColumnNotNull(connection, TABLE_NAME, NEW_COLUMN_NAME);
        } catch (SQLException e) {
            // Wraps a SQLException from creating or running the UPDATE, naming the table and
            // column in the message.
            throw new MigrationException("failed to set initial value for " + 
                                         TABLE_NAME + "." + NEW_COLUMN_NAME, e);
        } finally {
            DatabaseUtil.closeStatement(stmt);
        }
    }
}
