/*
 * Widens license_type in user_dimension from 32 to 255 characters and wraps every stored value in
 * pipe characters. preExecute returns true only while the column still has the old size of 32, and
 * postExecute asserts the new size.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * This migrator alters the size of the column license_type in the user_dimension table.
 */

public class AlterLicenseTypeColumnSizeInUserDimension extends MigrationScript {

    private static final int NEW_SIZE = 255;

    private static final int OLD_SIZE = 32;

    private static final String TABLE = "user_dimension";

    private static final String COLUMN_NAME = "license_type";

    @Override
    public boolean preExecute() throws MigrationException {
        // Fails at once if the column is missing, before its size is read.
        assertColumnExists(TABLE, COLUMN_NAME);
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection con = getDbConnection();
        int columnSize = dbUtil.getColumnSize(con, TABLE, COLUMN_NAME);

        // run this migrator only if the license type column size is old
        return columnSize == OLD_SIZE;
    }

    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection con = getDbConnection();

        dbUtil.alterColumnType(con, TABLE, COLUMN_NAME, Types.VARCHAR, Types.VARCHAR, NEW_SIZE);
        // Runs after the widening so the two added characters fit: a value of gold becomes |gold|,
        // and a full 32-character value becomes 34 characters. Every row is updated, because there
        // is no WHERE clause.
        dbUtil.executeUpdate(con,
                             "update user_dimension set license_type='|' || license_type || '|'");
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE, COLUMN_NAME);
        assertColumnSize(TABLE, COLUMN_NAME, NEW_SIZE);
    }
}
