package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class AddBurndownViewModeColumnToPlanningFolder extends MigrationScript {
    /** The table name to which the column has to be added.*/
    private static final String TABLE_NAME       = "planning_folder";
    /** The name of the new column.*/
    private static final String NEW_COLUMN_NAME  = "burndown_view_mode";
    /** The initial value of the new column.*/
    private static final String EFFORT = "effort";

    @Override
    public boolean preExecute() throws MigrationException {
        return !columnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    /**
     * The column is added as nullable, filled, and then made NOT NULL. Setting NOT NULL before the
     * fill would fail on any table that already has rows.
     */
    @Override
    public void execute() throws MigrationException {
        // Add the burndown view mode column to the planning folder table
        Connection dbConnection = getDbConnection();
        DatabaseUtil databaseUtil = getDatabaseUtil();
        databaseUtil.addColumn(dbConnection, TABLE_NAME, NEW_COLUMN_NAME, Types.VARCHAR, 32);

        // Initialize the existing planning folders
        try (Statement stmt = dbConnection.createStatement() ) {
            // Every existing planning folder gets 'effort', including rows that were just created
            // with a NULL value.
            stmt.executeUpdate("UPDATE " + TABLE_NAME + " SET " +
                    NEW_COLUMN_NAME + "='" + EFFORT.toString() + "'");
        } catch (SQLException e) {
            throw new MigrationException("failed to set initial value for " + TABLE_NAME+"." + NEW_COLUMN_NAME, e);
        }

        // This runs only after the UPDATE succeeds. On an SQLException the method throws first,
        // and the column stays nullable.
        databaseUtil.setColumnNotNull(dbConnection, TABLE_NAME, NEW_COLUMN_NAME);
    }
}
