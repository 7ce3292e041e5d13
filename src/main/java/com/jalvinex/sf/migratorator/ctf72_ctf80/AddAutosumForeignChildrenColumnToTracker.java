package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * This migration script adds the 'autosum_foreign_children' column to the tracker table.
 */
public class AddAutosumForeignChildrenColumnToTracker
        extends MigrationScript {
    //
    // Private Fields
    //

    private static final String TABLE_NAME = "tracker";
    private static final String NEW_COLUMN_NAME = "autosum_foreign_children";

    //
    // Super Methods
    //

    @Override
    public boolean preExecute() throws MigrationException {
        // only needed if new column is not there
        return ! columnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        // The column is added nullable, every row is set to false, and only then is it made NOT
        // NULL. This way existing tracker rows already hold a value when the constraint is
        // applied.
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // add column with allow null
        dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_NAME, Types.BOOLEAN);

        Statement stmt = null;
        try {
            // set the initial data
            stmt = connection.createStatement();
            stmt.execute("UPDATE " + TABLE_NAME + " SET " + NEW_COLUMN_NAME + "=" + dbUtil.getFalse());
        } catch (SQLException e) {
            throw new MigrationException("failed to set initial value for " + TABLE_NAME + "."
                    + NEW_COLUMN_NAME, e);
        } finally {
            // Runs whether the UPDATE succeeds or throws, so the statement is released before any
            // MigrationException leaves this method.
            DatabaseUtil.closeStatement(stmt);
        }

        // set new column to NOT NULL
        dbUtil.setColumnNotNull(connection, TABLE_NAME, NEW_COLUMN_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {
        // Only checks that the column is present. It checks neither the back-filled values nor the
        // NOT NULL constraint.
        assertColumnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }
}
