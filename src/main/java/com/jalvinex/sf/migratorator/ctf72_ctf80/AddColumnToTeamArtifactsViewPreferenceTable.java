package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * This migration script adds the is_shared column to the team_artifacts_view_preference table.
 */
public class AddColumnToTeamArtifactsViewPreferenceTable
        extends MigrationScript {
    //
    // Private Fields
    //

    private static final String TABLE_NAME = "team_artifacts_view_preference";
    private static final String NEW_COLUMN_NAME = "is_shared";

    //
    // Super Methods
    //

    @Override
    public boolean preExecute() throws MigrationException {
        // only needed if new column is not there
        return ! columnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {

        // check table exists and have correct column added
        assertColumnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    @Override
    public void execute() throws MigrationException {

        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // Repeats the preExecute check, so execute changes nothing when the column is already
        // present.
        if (! columnExists(TABLE_NAME, NEW_COLUMN_NAME)) {
            // Added without a back-fill or NOT NULL step, unlike the tracker boolean columns.
            dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_NAME, Types.BOOLEAN);
        }
    }
}
