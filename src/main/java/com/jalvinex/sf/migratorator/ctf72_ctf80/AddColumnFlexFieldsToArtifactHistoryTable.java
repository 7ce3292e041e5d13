package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * This migration script adds the flex_fields column to the artifact_history table.
 */
public class AddColumnFlexFieldsToArtifactHistoryTable
        extends MigrationScript {
    //
    // Private Fields
    //

    private static final String TABLE_NAME = "artifact_history";
    private static final String NEW_COLUMN_NAME = "flex_fields";

    //
    // Super Methods
    //

    @Override
    public boolean preExecute() throws MigrationException {
        // only needed if new column is not there
        return ! columnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    /**
     * Only the column's presence is verified.
     */
    @Override
    public void postExecute() throws MigrationException {

        // check table exists and have correct column added
        assertColumnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    @Override
    public void execute() throws MigrationException {

        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // No back-fill or NOT NULL step follows, unlike the tracker columns. Existing history rows
        // get no value set here.
        dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_NAME, Types.CLOB);
    }
}
