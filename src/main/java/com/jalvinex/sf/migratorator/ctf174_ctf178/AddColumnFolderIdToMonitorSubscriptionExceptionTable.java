package com.jalvinex.sf.migratorator.ctf174_ctf178;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Adds column folder_id to the mntr_subscription_exception table.
 */
public class AddColumnFolderIdToMonitorSubscriptionExceptionTable
    extends MigrationScript {
    /** The table name to which the column has to be added.*/
    private static final String TABLE_NAME          = "mntr_subscription_exception";
    /** Column name to be added to table (if already not added).*/
    private static final String COLUMN_NAME         = "folder_id";
    /** The type of the new column.*/
    private static final int    NEW_COLUMN_TYPE     = Types.VARCHAR;
    /** The size of the column.*/
    private static final int    NEW_COLUMN_SIZE     = 32;

    /**
     * Returns false once folder_id exists, so running this script again does not add the column
     * twice.
     */
    @Override
    public boolean preExecute()
        throws MigrationException {
        return !columnExists(TABLE_NAME, COLUMN_NAME);
    }

    /**
     * Adds column folder_id to the mntr_subscription_exception table.
     */
    @Override
    public void execute()
        throws MigrationException {

        Connection dbConn = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // Adds folder_id as VARCHAR(32). Existing rows get no value here, because nothing in this
        // script fills the column.
        dbUtil.addColumn(dbConn, TABLE_NAME, COLUMN_NAME, NEW_COLUMN_TYPE, NEW_COLUMN_SIZE);
    }

    @Override
    public void postExecute()
        throws MigrationException {
        // Throws MigrationException if the column is still missing after execute.
        assertColumnExists(TABLE_NAME, COLUMN_NAME);
    }
}
