package com.jalvinex.sf.migratorator.ctf174_ctf178;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * Adds a plain index named artifact_rank on artifact.rank. The rank column must already exist, so
 * AddColumnRankToArtifactTable has to run before this script.
 */
public class AddRankIndexToArtifactTable
    extends MigrationScript {
    /** The table name to which the index has to be added.*/
    public static final String     TABLE_NAME  = "artifact";
    /** Index name to create.*/
    private static final String INDEX_NAME  = "artifact_rank";
    /** Column list on which the index has to be created.*/
    private static final String COLUMN_NAME = "rank";
    
    /**
     * Checks if the index already exists.
     * @return true if the index does not exist,
     *         false otherwise.
     * @throws MigrationException if unable to check index existence
     */
    @Override
    public boolean preExecute()
        throws MigrationException {
        // The check is by index name only. An index with another name on the same column does not
        // stop this one from being created.
        return !indexExists(TABLE_NAME, INDEX_NAME);
    }

    /**
     * Executes the migration.
     * Add index to the ARTIFACT table.
     * @throws MigrationException if unable to add index
     */
    @Override
    public void execute()
        throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        dbUtil.createIndex(getDbConnection(), false, TABLE_NAME, INDEX_NAME, new String[]{COLUMN_NAME});
    }
    
    /**
     * Performs the POST-migration verification.
     * Verifies that artifact_rank index gets created successfully.
     * @throws MigrationException if index artifact_rank does not exists in the database
     */
    @Override
    public void postExecute()
        throws MigrationException {
        assertIndexExists(TABLE_NAME, INDEX_NAME);
    }
}
