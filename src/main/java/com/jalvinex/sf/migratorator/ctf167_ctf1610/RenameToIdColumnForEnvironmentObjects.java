/*
 * Renames the key column of the environment table from environment_id to id, and the key column of
 * environment_type from envr_type_id to id. execute checks each table on its own and renames only
 * where the old column is still present, so a rerun skips work already done. postExecute then
 * asserts that neither old column remains.
 */
package com.jalvinex.sf.migratorator.ctf167_ctf1610;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

public class RenameToIdColumnForEnvironmentObjects
    extends MigrationScript
{
    public static final String ENV_TABLE_NAME = "environment";

    public static final String ENV_TYPE_TABLE_NAME = "environment_type";

    public static final String OLD_ENV_COLUMN_NAME = "environment_id";

    public static final String OLD_ENV_TYPE_COLUMN_NAME = "envr_type_id";

    public static final String NEW_COLUMN_NAME = "id";

    public RenameToIdColumnForEnvironmentObjects()
    {
        // No-Op
    }

    @Override
    public void postExecute()
        throws MigrationException
    {
        assertColumnNotExists(ENV_TABLE_NAME, OLD_ENV_COLUMN_NAME);
        assertColumnNotExists(ENV_TYPE_TABLE_NAME, OLD_ENV_TYPE_COLUMN_NAME);
    }

    @Override
    public void execute()
        throws MigrationException
    {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // The two checks are independent, so one table can be renamed while the other was already
        // done earlier.
        if (columnExists(ENV_TABLE_NAME, OLD_ENV_COLUMN_NAME))
        {
            dbUtil.renameColumn(connection, ENV_TABLE_NAME, OLD_ENV_COLUMN_NAME, NEW_COLUMN_NAME);
        }

        if (columnExists(ENV_TYPE_TABLE_NAME, OLD_ENV_TYPE_COLUMN_NAME))
        {
            dbUtil.renameColumn(connection, ENV_TYPE_TABLE_NAME, OLD_ENV_TYPE_COLUMN_NAME, NEW_COLUMN_NAME);
        }
    }
}
