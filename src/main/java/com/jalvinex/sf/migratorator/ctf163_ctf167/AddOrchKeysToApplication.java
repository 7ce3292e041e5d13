/*
 * Adds two VARCHAR(254) columns, source_key and orch_id, to the application table, each one only
 * if it is missing. postExecute then asserts that both columns exist.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * This migration script adds orchestrate keys to the application table. 
 */
public class AddOrchKeysToApplication extends MigrationScript {

    private static final String TABLE_NAME = "application";

    private static final String SOURCE_COLUMN_NAME = "source_key";

    private static final String ORCH_ID_COLUMN_NAME = "orch_id";

    private static final int NEW_COLUMN_TYPE = Types.VARCHAR;

    private static final int NEW_COLUMN_SIZE = 254;

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // Each column is tested on its own. If an earlier run added source_key but stopped before
        // orch_id, a rerun adds only orch_id.
        if (!columnExists(TABLE_NAME, SOURCE_COLUMN_NAME)) {
            dbUtil.addColumn(connection, TABLE_NAME, SOURCE_COLUMN_NAME, NEW_COLUMN_TYPE, NEW_COLUMN_SIZE);
        }
        if (!columnExists(TABLE_NAME, ORCH_ID_COLUMN_NAME)) {
            dbUtil.addColumn(connection, TABLE_NAME, ORCH_ID_COLUMN_NAME, NEW_COLUMN_TYPE, NEW_COLUMN_SIZE);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        // Both asserts must pass. A missing orch_id fails the step even when source_key is
        // present.
        assertColumnExists(TABLE_NAME, SOURCE_COLUMN_NAME);
        assertColumnExists(TABLE_NAME, ORCH_ID_COLUMN_NAME);
    }
}
