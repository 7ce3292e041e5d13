/*
 * Adds a 32-character varchar profile_file_id column to team. preExecute runs the script only when
 * the column is absent, execute adds it after checking again, and postExecute asserts that it
 * exists.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * This migration script adds reference 'profile image' to Team
 */
public class AddProfileColumnToTeamTable extends MigrationScript {
    private static final String TABLE_NAME = "team";
    private static final String NEW_COLUMN_NAME = "profile_file_id";

    @Override
    public boolean preExecute() throws MigrationException {
        return !columnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, NEW_COLUMN_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // The repeated check keeps execute from adding the column twice if it is called on a
        // schema that already has it.
        if (!columnExists(TABLE_NAME, NEW_COLUMN_NAME)) {
            dbUtil.addColumn(connection, TABLE_NAME, NEW_COLUMN_NAME, Types.VARCHAR, 32);
        }
    }
}
