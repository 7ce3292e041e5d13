/*
 * Adds autosumming_points, team_key and flex_fields_key to artifact_transaction_fact and
 * artifact_daily_snapshot_fact, each column typed by its code in one ordered map. preExecute
 * returns true at the first table and column pair that is missing. execute checks every pair again
 * and adds only the absent ones. postExecute asserts that all six pairs exist and fails through
 * assertColumnExists otherwise.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This migration script adds the autosumming_points, team_key, and flex_fields_key columns to the
 * artifact_transaction_fact and artifact_daily_snapshot_fact tables.
 */
public class AddColumnToArtifactFactTables
        extends MigrationScript {

    //
    // Private Fields
    //

    private static final String[] TABLE_NAMES = new String[] {"artifact_transaction_fact", "artifact_daily_snapshot_fact"};
    private static final Map<String, Integer> NEW_COLUMN_NAMES = new LinkedHashMap<>();
    static {
        NEW_COLUMN_NAMES.put("autosumming_points", Types.BOOLEAN);
        NEW_COLUMN_NAMES.put("team_key", DatabaseUtil.INT); // non-standard JDBC type code
        NEW_COLUMN_NAMES.put("flex_fields_key", Types.BIGINT);
    }

    //
    // Super Methods
    //

    @Override
    public boolean preExecute() throws MigrationException {

        // only needed if new columns not there
        for (String tableName : TABLE_NAMES) {
            for (String columnName : NEW_COLUMN_NAMES.keySet()) {
                if (columnExists(tableName, columnName)) {
                    // Present columns are skipped. If only flex_fields_key is missing from
                    // artifact_daily_snapshot_fact, the five earlier pairs are checked before the
                    // method returns true.
                    continue;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void postExecute() throws MigrationException {

        // check tables exist and have correct column added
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
                // Checking each pair here keeps a rerun from adding a column that an earlier
                // partial run already created.
                if (! columnExists(tableName, columnEntry.getKey())) {
                    dbUtil.addColumn(connection, tableName, columnEntry.getKey(), columnEntry.getValue());
                }
            }
        }
    }
}
