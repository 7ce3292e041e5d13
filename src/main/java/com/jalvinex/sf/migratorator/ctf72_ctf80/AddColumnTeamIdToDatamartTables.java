package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * This migration script adds the team_id column to the stage_artifact_fact and artifact_bad_data tables.
 */
public class AddColumnTeamIdToDatamartTables
        extends MigrationScript {
    //
    // Private Fields
    //

    private static final String[] TABLE_NAMES = new String[] {"stage_artifact_fact", "artifact_bad_data"};
    private static final String NEW_COLUMN_NAME = "team_id";
    private static final int NEW_COLUMN_TYPE = Types.VARCHAR;
    /**
     * team_id is added as VARCHAR(32) on both tables.
     */
    private static final int NEW_COLUMN_SIZE = 32;

    //
    // Super Methods
    //

    @Override
    public boolean preExecute() throws MigrationException {
        // only needed if new column is not there
        for (String tableName : TABLE_NAMES) {
            // Returns true as soon as either table lacks the column.
            if (! columnExists(tableName, NEW_COLUMN_NAME)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void postExecute() throws MigrationException {
        // check tables exist and have correct column added
        for (String tableName : TABLE_NAMES) {
            // Both tables must end up with the column, or the script fails.
            assertColumnExists(tableName, NEW_COLUMN_NAME);
        }
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        for (String tableName : TABLE_NAMES) {
            // Each table is checked on its own, so one that already has team_id is left as is.
            if (! columnExists(tableName, NEW_COLUMN_NAME)) {
                dbUtil.addColumn(connection, tableName, NEW_COLUMN_NAME, NEW_COLUMN_TYPE, NEW_COLUMN_SIZE);
            }
        }
    }
}
