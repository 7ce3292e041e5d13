/*
 * Adds column redirect_uris to oauth_client with JDBC type CLOB, calling the
 * DatabaseUtil.addColumn overload that takes no size argument. preExecute checks that the column
 * is absent beforehand, and postExecute asserts that it exists afterwards.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Description:
 * This script adds a new column 'redirect_uris' to the oauth_client.
 *
 */
public class AddColumnRedirectUrisToOauthClientTable extends MigrationScript {

    private static final String TABLE_NAME = "oauth_client";
    private static final String COLUMN_NAME = "redirect_uris";
    private static final int NEW_COLUMN_TYPE = Types.CLOB;

    @Override
    public boolean preExecute() throws MigrationException {
        return !columnExists(TABLE_NAME, COLUMN_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // Unlike the VARCHAR column script, no length is passed here, so any column size is left
        // to DatabaseUtil for this type.
        dbUtil.addColumn(connection, TABLE_NAME, COLUMN_NAME, NEW_COLUMN_TYPE);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, COLUMN_NAME);
    }

}
