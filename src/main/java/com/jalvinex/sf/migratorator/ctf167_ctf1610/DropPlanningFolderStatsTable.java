/*
 * Drops the planning_folder_stats table. preExecute returns false when the table is already
 * absent, and postExecute throws a MigrationException if the table still exists after execute.
 */
package com.jalvinex.sf.migratorator.ctf167_ctf1610;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

public class DropPlanningFolderStatsTable
    extends MigrationScript
{
    private static final String TABLE_NAME = "planning_folder_stats";

    @Override
    public boolean preExecute()
        throws MigrationException
    {
        return tableExists(TABLE_NAME);
    }

    @Override
    public void postExecute()
        throws MigrationException
    {
        if (tableExists(TABLE_NAME))
        {
            throw new MigrationException("Unable to drop table " + TABLE_NAME);
        }
    }

    @Override
    public void execute()
        throws MigrationException
    {
        getDatabaseUtil().dropTable(getDbConnection(), TABLE_NAME);
    }
}
