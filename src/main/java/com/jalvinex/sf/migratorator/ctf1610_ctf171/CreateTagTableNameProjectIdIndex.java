/*
 * Creates a nonunique index named tag_lower_name_project_id on the tag table, keyed on the
 * expression LOWER(name) and then project_id. preExecute returns true only when no index of that
 * name exists, and postExecute asserts that it is present afterwards.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Creates an index on LOWER(name), project_id columns
 * 
 */
public class CreateTagTableNameProjectIdIndex extends MigrationScript {
    public static final String TABLE_NAME = "tag";
    private static final String INDEX_NAME = "tag_lower_name_project_id";
    /**
     * This is an SQL expression rather than a plain column name; it goes to createIndex as an
     * index key as written.
     */
    private static final String COLUMN_TAG_NAME_LOWER = "LOWER(name)";
    private static final String COLUMN_PROJECT_ID = "project_id";

    @Override
    public boolean preExecute() throws MigrationException {
        return !indexExists(TABLE_NAME, INDEX_NAME);  // Index does not exist
    }

    public void execute() throws MigrationException {
        final DatabaseUtil dbUtil = getDatabaseUtil();
        final Connection conn = getDbConnection();
        
        // The array order sets the key order, so LOWER(name) is the leading key and project_id the
        // second.
        dbUtil.createIndex(conn, false, TABLE_NAME, INDEX_NAME, new String[] {COLUMN_TAG_NAME_LOWER, 
            COLUMN_PROJECT_ID});
    }

    @Override
    public void postExecute() throws MigrationException {
        assertIndexExists(TABLE_NAME, INDEX_NAME);
    }
}
