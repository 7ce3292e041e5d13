package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Widens custom_event_handlers.jar_file_name from 32 to 64 characters and removes the
 * orchestrate.jar handler row.
 */
public class ExpandCustomEventHandlersJarFileNameColumnLength
    extends MigrationScript {
    /** the width of the column after migration (in characters) */
    private static final int NEW_SIZE = 64;

    /** the width of the column before migration (in characters) */
    private static final int OLD_SIZE = 32;

    /** name of the table containing the column */
    private static final String TABLE = "custom_event_handlers";

    /** name of the column to change */
    private static final String COLUMN_NAME = "jar_file_name";

    @Override
    public boolean preExecute()
        throws MigrationException {
        // check if the column exists
        assertColumnExists(TABLE, COLUMN_NAME);
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection con = getDbConnection();
        // check if the column is still its old size
        int columnSize = dbUtil.getColumnSize(con, TABLE, COLUMN_NAME);
        // Only an exact width of 32 triggers the change. 64, or any other size, means the script
        // does not apply.
        return columnSize == OLD_SIZE;
    }

    @Override
    public void execute()
        throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection con = getDbConnection();
        // widen the column
        dbUtil.alterColumnType(con, TABLE, COLUMN_NAME, Types.VARCHAR, Types.VARCHAR, NEW_SIZE);
        // remove the orchestrate.jar handler entry
        dbUtil.executeUpdate(con, "delete from custom_event_handlers where jar_file_name='orchestrate.jar'");
    }

    @Override
    public void postExecute()
        throws MigrationException {
        // check if the column exists
        assertColumnExists(TABLE, COLUMN_NAME);
        // Fails unless the column now reports a width of exactly 64.
        assertColumnSize(TABLE, COLUMN_NAME, NEW_SIZE);
    }
}
