package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * Creates a nonunique index on the project_id column
 * 
 */
public class CreateTagTableProjectIdIndex extends MigrationScript {
    public static final String TABLE_NAME = "tag";
    private static final String INDEX_NAME = "tag_project_id";
    private static final String COLUMN_PROJECT_ID = "project_id";

    @Override
    public boolean preExecute() throws MigrationException {
        // Skips when tag_project_id already exists, so a rerun does not fail on a duplicate index
        // name.
        return !indexExists(TABLE_NAME, INDEX_NAME);  // Index does not exist
    }

    /**
     * Create a nonunique index on the project_id column
     */
    public void execute() throws MigrationException {
        
        // false makes the index non-unique, since many tags share one project_id.
        getDatabaseUtil().createIndex(getDbConnection(), false, TABLE_NAME, INDEX_NAME, 
            new String[] {COLUMN_PROJECT_ID});
    }

    @Override
    public void postExecute() throws MigrationException {
        assertIndexExists(TABLE_NAME, INDEX_NAME);
    }
}
