/*
 * Makes client_id and client_secret in oauth_client 128-character varchar columns by dropping and
 * re-adding each one. postExecute then checks that both columns exist and reads both sizes back
 * from the database. Dropping a column discards its values, so both columns hold no earlier data
 * after execute.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Recreates oauth_client.client_id and oauth_client.client_secret as varchar columns of size 128.
 */
public class ChangeOAuthColumnSize extends MigrationScript {
    private static final String TABLE_NAME = "oauth_client";

    private static final String COLUMN_NAME_ID = "client_id";
    private static final String COLUMN_NAME_SECRET = "client_secret";
    private static final int COLUMN_TYPE = Types.VARCHAR;
    private static final int COLUMN_SIZE = 128;

    /**
     * Drop and re-add the client_id and client_secret columns.
     */
    public void execute() throws MigrationException {
        final DatabaseUtil dbUtil = getDatabaseUtil();
        final Connection conn = getDbConnection();
        
        // Each column is dropped before it is re-added under the same name, since adding it first
        // would clash with the column that still exists.
        dbUtil.dropColumn(conn, TABLE_NAME, COLUMN_NAME_ID);
        dbUtil.addColumn(conn, TABLE_NAME, COLUMN_NAME_ID, COLUMN_TYPE, COLUMN_SIZE);
        dbUtil.dropColumn(conn, TABLE_NAME, COLUMN_NAME_SECRET);
        dbUtil.addColumn(conn, TABLE_NAME, COLUMN_NAME_SECRET, COLUMN_TYPE, COLUMN_SIZE);
    }

    @Override
    public void postExecute() throws MigrationException {
        final DatabaseUtil dbUtil = getDatabaseUtil();
        final Connection conn = getDbConnection();

        assertColumnExists(TABLE_NAME, COLUMN_NAME_SECRET);
        assertColumnExists(TABLE_NAME, COLUMN_NAME_ID);

        // Both sizes must equal 128 exactly; for example, a secret column reported as 64 raises
        // MigrationException before the id column is checked.
        int columnSize = dbUtil.getColumnSize(conn, TABLE_NAME, COLUMN_NAME_SECRET);
        if (columnSize != COLUMN_SIZE)
            throw new MigrationException(
                "Client secret column size in " + TABLE_NAME + " is not " + COLUMN_SIZE);

        columnSize = dbUtil.getColumnSize(conn, TABLE_NAME, COLUMN_NAME_ID);
        if (columnSize != COLUMN_SIZE)
            throw new MigrationException(
                "Client id column size in " + TABLE_NAME + " is not " + COLUMN_SIZE);
    }
}
