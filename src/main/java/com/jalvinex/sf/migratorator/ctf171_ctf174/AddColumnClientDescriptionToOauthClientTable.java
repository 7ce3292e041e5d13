/*
 * Adds a VARCHAR column client_desc of size 255 to oauth_client through DatabaseUtil.addColumn,
 * using the script's own connection. preExecute reports whether the column is still missing, and
 * postExecute asserts that it is present afterwards.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

public class AddColumnClientDescriptionToOauthClientTable extends MigrationScript {

    private static final String TABLE_NAME = "oauth_client";
    private static final String COLUMN_NAME = "client_desc";
    private static final int NEW_COLUMN_TYPE = Types.VARCHAR;
    private static final int NEW_COLUMN_SIZE = 255;

    /**
     * Returns false once the column exists, so a schema that already has it reports that no work
     * is needed.
     */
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
        dbUtil.addColumn(connection, TABLE_NAME, COLUMN_NAME, NEW_COLUMN_TYPE, NEW_COLUMN_SIZE);
    }

}
