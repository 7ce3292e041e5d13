/*
 * Renames team_bridge's parent and child columns to their surrogate-id names, driven by a static
 * map from old column name to new. execute renames an old column only while the table exists and
 * that old column is still present, so a rerun after success makes no calls. postExecute asserts
 * that every new name exists, but only when the table itself exists. preExecute returns true
 * unconditionally.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * This script renames the columns parent and child of Team_bridge table to
 * parent_surrogate_id, child_surrogate_id respectively.
 */
public class AlterColumnsInTeamBridgeTable extends MigrationScript
{
    private static final String TABLE_NAME = "team_bridge";

    /**
     * Keys are the current column names and values the names they become; a HashMap has no fixed
     * iteration order, so the two renames may run in either order.
     */
    private static final Map<String,String> OLD_VS_NEW_COLUMN_NAME_MAP = new HashMap<String,String>();

    static
    {
        OLD_VS_NEW_COLUMN_NAME_MAP.put("parent", "parent_surrogate_id");
        OLD_VS_NEW_COLUMN_NAME_MAP.put("child", "child_surrogate_id");
    }

    public boolean preExecute()
            throws MigrationException
    {
        return true;
    }

    public void postExecute()
            throws MigrationException
    {
        if (tableExists(TABLE_NAME))
        {
            for (Map.Entry<String,String> columnEntry : OLD_VS_NEW_COLUMN_NAME_MAP.entrySet())
            {
                assertColumnExists(TABLE_NAME, columnEntry.getValue());
            }
        }
    }

    public void execute()
            throws MigrationException
    {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        for (Map.Entry<String,String> columnEntry : OLD_VS_NEW_COLUMN_NAME_MAP.entrySet())
        {
            // Checking the old column for each entry lets a partly renamed table finish the
            // remaining column instead of failing on a name that is already gone.
            if (tableExists(TABLE_NAME) && columnExists(TABLE_NAME, columnEntry.getKey()))
            {
                dbUtil.renameColumn(connection, TABLE_NAME, columnEntry.getKey(), columnEntry.getValue());
            }
        }
    }
}
