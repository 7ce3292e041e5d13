/*
 * Adds an INTEGER surrogate_id column to the application_component table. It tests for the column
 * in both preExecute and execute, and postExecute asserts that the column exists.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/*
 * This migration script add a new extended column. 
 * 
 */
public class AddColumnSurrogateIdToApplicationComponent extends MigrationScript {

    private static final String TABLE_NAME = "application_component";

    private static final String COLUMN_NAME = "surrogate_id";

    public AddColumnSurrogateIdToApplicationComponent() {
    }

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

        // This second existence check makes execute harmless on its own when the column is already
        // there. The size-less addColumn overload fits the INTEGER type used here, unlike the
        // VARCHAR scripts, which pass a size.
        if (!columnExists(TABLE_NAME, COLUMN_NAME)) {
            dbUtil.addColumn(connection, TABLE_NAME, COLUMN_NAME, Types.INTEGER);
        }
    }
}
