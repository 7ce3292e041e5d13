package com.jalvinex.sf.migratorator.ctf174_ctf178;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Adds column 'rank' to the 'artifact' table. 
 */
public class AddColumnRankToArtifactTable
    extends MigrationScript {
    /** The table name to which the column has to be added.*/
    private static final String TABLE_NAME      = "artifact";
    /** Column name to be added to table.*/
    private static final String COLUMN_NAME     = "rank";
    /** The type of the new column.*/
    private static final int    NEW_COLUMN_TYPE = Types.BIGINT;

    /**
     * Checks if the column already exists.
     * @return true if the column does not exist,
     *         false otherwise.
     * @throws MigrationException if unable to check column existence
     */
    @Override
    public boolean preExecute()
        throws MigrationException {
        // A column that is already there, from an earlier run or created by hand, makes this
        // return false.
        return !columnExists(TABLE_NAME, COLUMN_NAME);
    }

    /**
     * Executes the migration.
     * Adds column rank to the artifact table.
     * @throws MigrationException if unable to add column rank
     */
    @Override
    public void execute()
        throws MigrationException {
        Connection dbConn = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // Unlike the VARCHAR columns, no size is passed here, because BIGINT has no width. No
        // default is set either; UpdateRankInArtifactTable fills the values later.
        dbUtil.addColumn(dbConn, TABLE_NAME, COLUMN_NAME, NEW_COLUMN_TYPE);
    }

    /**
     * Performs the post-migration verification.
     * Verifies that artifact.rank gets created successfully.
     * @throws MigrationException if column artifact.rank not exists in the database
     */
    @Override
    public void postExecute()
        throws MigrationException {
        assertColumnExists(TABLE_NAME, COLUMN_NAME);
    }
}
