/*
 * Adds the autosumming_points column, with JDBC type BOOLEAN, to two datamart tables. preExecute
 * reports work when any table lacks the column. execute adds it only where it is still missing, so
 * a partly finished earlier run is completed rather than repeated. postExecute asserts that every
 * table now has it. All three phases walk the same table array and column map, so a new column
 * needs only a new map entry.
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
 * This migration script adds the autosumming_points column to the stage_artifact_fact and artifact_bad_data tables.
 */
public class AddColumnAutoSummingPointsToDatamartTables
        extends MigrationScript {

    //
    // Private Fields
    //

    private static final String[] TABLE_NAMES = new String[] {"stage_artifact_fact", "artifact_bad_data"};
    /**
     * Maps each column name to its java.sql.Types code; LinkedHashMap keeps the columns in the
     * order they are put.
     */
    private static final Map<String, Integer> NEW_COLUMN_NAMES = new LinkedHashMap<>();
    static {
        NEW_COLUMN_NAMES.put("autosumming_points", Types.BOOLEAN);
    }

    //
    // Super Methods
    //

    @Override
    public boolean preExecute() throws MigrationException {

        // only needed if new columns not there
        for (String tableName : TABLE_NAMES) {
            for (String columnName : NEW_COLUMN_NAMES.keySet()) {
                if (! columnExists(tableName, columnName)) {
                    // One missing pair is enough to run execute: if only artifact_bad_data lacks
                    // the column, this returns true on the second table.
                    return true;
                }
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
                if (! columnExists(tableName, columnEntry.getKey())) {
                    dbUtil.addColumn(connection, tableName, columnEntry.getKey(), columnEntry.getValue());
                }
            }
        }
    }
}
