/*
 * Creates the user_login table with five columns when it does not exist yet, then adds three
 * indexes to it. preExecute returns true only while the table is missing, and postExecute throws
 * if the table is still missing after execute.
 */
package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.ColumnDescriptor;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

public class AddUserLoginTable
    extends MigrationScript {
    /** the name for the new table */
    private static final String TABLE_NAME = "user_login";

    @Override
    public boolean preExecute()
        throws MigrationException {
        return !tableExists(TABLE_NAME);
    }

    @Override
    public void postExecute()
        throws MigrationException {
        if (!tableExists(TABLE_NAME)) {
            throw new MigrationException("Table '" + TABLE_NAME + "' does not exist");
        }
    }

    @Override
    public void execute()
        throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();
        // id is the only column built with true as its third argument. Only last_login and
        // previous_last_login accept nulls, so every insert must supply id, user_surrogate_id and
        // failed_login_count.
        ColumnDescriptor[] columns = new ColumnDescriptor[5];
        columns[0] = new ColumnDescriptor("id", Types.INTEGER, true);
        columns[0].setNullable(false);
        columns[1] = new ColumnDescriptor("user_surrogate_id", Types.INTEGER, false);
        columns[1].setNullable(false);
        columns[2] = new ColumnDescriptor("last_login", Types.DATE, false);
        columns[2].setNullable(true);
        columns[3] = new ColumnDescriptor("previous_last_login", Types.DATE, false);
        columns[3].setNullable(true);
        columns[4] = new ColumnDescriptor("failed_login_count", Types.INTEGER, false);
        columns[4].setNullable(false);
        dbUtil.createTable(connection, TABLE_NAME, columns, "user_login_idx");

        // The indexes need the table, so they follow createTable. This first index is unique and
        // allows at most one user_login row per user_surrogate_id, while the two date indexes
        // allow duplicates.
        dbUtil.createIndex(connection, true, TABLE_NAME, "user_user_surrogate_id", new String[] { "user_surrogate_id" });
        dbUtil.createIndex(connection, false, TABLE_NAME, "user_login_last_login", new String[] { "last_login" });
        dbUtil.createIndex(connection, false, TABLE_NAME, "user_login_prv_last_login", new String[] { "previous_last_login" });
    }
}
