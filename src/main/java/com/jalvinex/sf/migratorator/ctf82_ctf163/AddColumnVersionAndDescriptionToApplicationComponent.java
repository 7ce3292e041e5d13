/*
 * Adds an INTEGER version column and a CLOB description column to application_component.
 * preExecute asks for a run when either column is missing, execute adds only the missing ones
 * through DatabaseUtil, and postExecute asserts that both exist.
 */
package com.jalvinex.sf.migratorator.ctf82_ctf163;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Add "Version and Description" field to table "application_component"
 *
 */
public class AddColumnVersionAndDescriptionToApplicationComponent extends MigrationScript {
    private static final String TABLE_NAME = "application_component";
    private static final String VERSION_COLUMN_NAME = "version";
    private static final String DESCRIPTION_COLUMN_NAME = "description";

    /**
     * One missing column is enough; for example, version present and description absent gives
     * true.
     */
    public boolean preExecute() throws MigrationException {
        // need to run if the columns don't exist yet
        return !columnExists(TABLE_NAME, VERSION_COLUMN_NAME) || !columnExists(
                TABLE_NAME, DESCRIPTION_COLUMN_NAME);
    }

    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, VERSION_COLUMN_NAME);
        assertColumnExists(TABLE_NAME, DESCRIPTION_COLUMN_NAME);
    }

    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // Each column is checked on its own, so a run where one column is already present only
        // adds the other; no row values are written.
        if (!columnExists(TABLE_NAME, VERSION_COLUMN_NAME)) {
            dbUtil.addColumn(
                    connection, TABLE_NAME, VERSION_COLUMN_NAME, Types.INTEGER);
        }

        if (!columnExists(TABLE_NAME, DESCRIPTION_COLUMN_NAME)) {
            dbUtil.addColumn(
                    connection, TABLE_NAME, DESCRIPTION_COLUMN_NAME, Types.CLOB);
        }
    }
}
