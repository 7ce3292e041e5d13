/*
 * Adds an integer version column to the tag table without filling or constraining existing rows,
 * and does nothing when the column already exists. preExecute requests execute only if the column
 * is missing, and postExecute fails the step if it is still absent afterward.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

public class AddColumnVersionToTagTable extends MigrationScript {
    private static final String TABLE_NAME = "tag";
    private static final String COLUMN_NAME = "version";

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

        // Checked again here so execute stays harmless if called without preExecute.
        if (!columnExists(TABLE_NAME, COLUMN_NAME)) {
            dbUtil.addColumn(connection, TABLE_NAME, COLUMN_NAME, Types.INTEGER);
        }
    }

}
