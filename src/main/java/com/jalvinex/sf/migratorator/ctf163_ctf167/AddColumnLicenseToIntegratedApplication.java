/*
 * Adds a VARCHAR(255) license column to the integrated_application table. preExecute tests whether
 * the column is there, execute adds it, and postExecute asserts that it now exists.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * This migration script add new column license to the integrated Application table.
 */
public class AddColumnLicenseToIntegratedApplication extends MigrationScript {

    private static final String TABLE_NAME = "integrated_application";

    private static final String COLUMN_NAME = "license";

    private static final int NEW_COLUMN_TYPE = Types.VARCHAR;

    private static final int NEW_COLUMN_SIZE = 255;

    @Override
    public boolean preExecute() throws MigrationException {
        // Returns true only while the license column is absent. execute has no check of its own
        // and calls addColumn every time it runs, unlike the scripts that test for the column
        // inside execute.
        return !columnExists(TABLE_NAME, COLUMN_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        dbUtil.addColumn(connection, TABLE_NAME, COLUMN_NAME, NEW_COLUMN_TYPE, NEW_COLUMN_SIZE);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, COLUMN_NAME);
    }
}
