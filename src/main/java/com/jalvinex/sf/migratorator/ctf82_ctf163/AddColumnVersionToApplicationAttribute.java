/*
 * Adds an INTEGER version column to application_attribute when it is missing: preExecute decides
 * whether to run, execute adds the column, and postExecute asserts that it exists.
 */
package com.jalvinex.sf.migratorator.ctf82_ctf163;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Add "version" field to table "application_attribute"
 *
 */
public class AddColumnVersionToApplicationAttribute extends MigrationScript {
    private static final String TABLE_NAME = "application_attribute";
    private static final String COLUMN_NAME = "version";

    public boolean preExecute() throws MigrationException {
        // need to run if the column doesn't exist yet
        return !columnExists(TABLE_NAME, COLUMN_NAME);
    }

    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, COLUMN_NAME);
    }

    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // Checked again so that calling execute when the column already exists adds nothing.
        if (!columnExists(TABLE_NAME, COLUMN_NAME)) {
            dbUtil.addColumn(
                    connection, TABLE_NAME, COLUMN_NAME, Types.INTEGER);
        }
    }
}
