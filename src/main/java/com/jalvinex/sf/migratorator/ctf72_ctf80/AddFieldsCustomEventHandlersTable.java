package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * This migration script adds the following columns to the custom event handlers.
 * (1) enabled - default false. (2) priority - default 100. (3) customization_name - default null
 */
public class AddFieldsCustomEventHandlersTable extends MigrationScript {

    //
    // Private Fields
    //

    private static final String TABLE_NAME = "custom_event_handlers";
    /**
     * The class comment lists the defaults: enabled false, priority 100 and customization_name
     * null.
     */
    private static final String CUSTOMIZATION_ENABLE = "enabled";
    private static final String CUSTOMIZATION_PRIORITY = "priority";
    private static final String CUSTOMIZATION_NAME = "customization_name";

    //
    // Super Methods
    //
    @Override
    public boolean preExecute() throws MigrationException {
        // only needed if new column is not there
        return ! columnExists(TABLE_NAME, CUSTOMIZATION_ENABLE) || ! columnExists(TABLE_NAME, CUSTOMIZATION_NAME)
                || ! columnExists(TABLE_NAME, CUSTOMIZATION_PRIORITY);
    }

    /**
     * Each column is handled on its own, so a partly migrated table only gets what it still lacks.
     */
    @Override
    public void execute() throws MigrationException {

        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();

        // Setup 'enabled' column
        if (! columnExists(TABLE_NAME, CUSTOMIZATION_ENABLE)) {
            dbUtil.addColumn(connection, TABLE_NAME, CUSTOMIZATION_ENABLE, Types.BOOLEAN);
            // Back-fill and NOT NULL apply only to a newly added column. An existing enabled
            // column is left untouched.
            setDefaultValues(CUSTOMIZATION_ENABLE, dbUtil.getFalse());
        }

        // Setup 'priority' column
        if (! columnExists(TABLE_NAME, CUSTOMIZATION_PRIORITY)) {
            dbUtil.addColumn(connection, TABLE_NAME, CUSTOMIZATION_PRIORITY, Types.INTEGER);
            // "100" is passed as a SQL literal and concatenated into the UPDATE as it stands.
            setDefaultValues(CUSTOMIZATION_PRIORITY, "100");
        }

        // Setup 'customization_name' column
        if (! columnExists(TABLE_NAME, CUSTOMIZATION_NAME)) {
            // This column stays nullable with no back-fill, giving the null default the class
            // comment describes.
            dbUtil.addColumn(connection, TABLE_NAME, CUSTOMIZATION_NAME, Types.VARCHAR, 255);
        }
    }

    /**
     * Sets the given value on the column in all rows and makes the column NOT NULL.
     * @param columnName the column to update
     * @param defaultValue the SQL literal to set
     * @throws MigrationException if the update fails
     */
    private void setDefaultValues(String columnName, String defaultValue) throws MigrationException {

        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();

        Statement stmt = null;

        try {

            stmt = connection.createStatement();
            // defaultValue is inserted verbatim, so it must already be a SQL literal such as
            // dbUtil.getFalse() or "100".
            stmt.execute("UPDATE " + TABLE_NAME + " SET " + columnName + "=" + defaultValue);
            // NOT NULL comes only after every row holds the default. A failure in either step is
            // reported with the column name.
            dbUtil.setColumnNotNull(connection, TABLE_NAME, columnName);

        } catch (SQLException e) {
            throw new MigrationException("failed to set default values for column " + columnName + ".", e);
        }
        finally {
            // Runs whether the UPDATE or the constraint change succeeds or throws.
            DatabaseUtil.closeStatement(stmt);
        }
    }

    @Override
    public void postExecute() throws MigrationException {

        // check table exists and have correct columns added
        assertColumnExists(TABLE_NAME, CUSTOMIZATION_ENABLE);
        assertColumnExists(TABLE_NAME, CUSTOMIZATION_PRIORITY);
        assertColumnExists(TABLE_NAME, CUSTOMIZATION_NAME);
    }

}
