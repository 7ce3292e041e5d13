/*
 * Adds a boolean can_be_hidden column to mess_template, sets it to the database's false literal on
 * every row, then makes the column NOT NULL. preExecute runs the script when any listed column is
 * missing. execute adds only the missing columns before the update. postExecute asserts that each
 * column exists. The table array and column map are looped over, but the update and NOT NULL steps
 * use only the first table and a fixed column name.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This migration script adds the can_be_hidden column to the message template table.
 */
public class AddColumnToMessTemplateTable extends MigrationScript {
    private static final String[] TABLE_NAMES = {"mess_template"};
    /**
     * LinkedHashMap keeps insertion order, so columns are added in the order they are put; each
     * value is a java.sql.Types code handed to addColumn.
     */
    private static final Map<String, Integer> NEW_COLUMN_NAMES = new LinkedHashMap<String, Integer>();

    static {
        NEW_COLUMN_NAMES.put("can_be_hidden", Types.BOOLEAN);
    }

    @Override
    public boolean preExecute() throws MigrationException {
        for (String tableName : TABLE_NAMES) {
            for (String columnName : NEW_COLUMN_NAMES.keySet()) {
                // One missing column is enough to run the script; false comes back only when every
                // listed column is present.
                if (!columnExists(tableName, columnName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void postExecute() throws MigrationException {
        for (String tableName : TABLE_NAMES) {
            for (String columnName : NEW_COLUMN_NAMES.keySet()) {
                assertColumnExists(tableName, columnName);
            }
        }
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        for (String tableName : TABLE_NAMES) {
            for (Map.Entry<String, Integer> columnEntry : NEW_COLUMN_NAMES.entrySet()) {
                // Checking again here keeps execute from adding a column twice on a schema where
                // some columns already exist.
                if (!columnExists(tableName, columnEntry.getKey())) {
                    dbUtil.addColumn(connection, tableName, columnEntry.getKey(), columnEntry.getValue());
                }
            }
        }
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // Every row is filled with the false literal before setColumnNotNull, so no existing
            // row is left null when the constraint is applied; this runs on each execute, even if
            // the column already existed.
            stmt.execute("UPDATE " + TABLE_NAMES[0] + " SET can_be_hidden=" + dbUtil.getFalse());
        } catch (SQLException e) {
            throw new MigrationException("failed to set initial value for " + TABLE_NAMES[0] + ".can_be_hidden", e);
        } finally {
            // In finally, so the statement is released whether the update succeeded or threw.
            DatabaseUtil.closeStatement(stmt);
        }
        dbUtil.setColumnNotNull(connection, TABLE_NAMES[0], "can_be_hidden");
    }
}
