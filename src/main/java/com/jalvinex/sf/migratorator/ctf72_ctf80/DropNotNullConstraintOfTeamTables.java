/*
 * Makes surrogate_id of team_dimension and surrogate_id, team_key and user_key of
 * team_membership_dimension nullable. A static map from table name to column set drives both
 * execute and postExecute. execute calls DatabaseUtil.setColumnNull only for columns that are
 * currently not nullable, and postExecute walks the same map and throws, naming the first column
 * found still not nullable. preExecute returns true unconditionally.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Dropping the not null constraint on team_dimension table column surrogate_id column
 * and team_membership_dimension table columns surrogate_id team_Key user_key column
 */
public class DropNotNullConstraintOfTeamTables extends MigrationScript
{
    /**
     * Keys are table names and values the columns to relax; an entry added here is both changed by
     * execute and verified by postExecute.
     */
    private static final Map<String,Set<String>> TABLE_COLUMN_MAP = new HashMap<String,Set<String>>();

    static
    {
        Set<String> teamDimColumns = new HashSet<String>();
        teamDimColumns.add("surrogate_id");

        TABLE_COLUMN_MAP.put("team_dimension", teamDimColumns);

        Set<String> teamMemberDimColumns = new HashSet<String>();
        teamMemberDimColumns.add("surrogate_id");
        teamMemberDimColumns.add("team_key");
        teamMemberDimColumns.add("user_key");

        TABLE_COLUMN_MAP.put("team_membership_dimension", teamMemberDimColumns);
    }

    public boolean preExecute()
            throws MigrationException
    {
        return true;
    }

    public void postExecute()
            throws MigrationException
    {
        for (Map.Entry<String,Set<String>> entry : TABLE_COLUMN_MAP.entrySet())
        {
            for (String columnName : entry.getValue())
            {
                if (!isColumnNullable(entry.getKey(), columnName))
                {
                    throw new MigrationException(columnName + " of " + entry.getKey() + " table"
                            + " should be nullable");
                }
            }
        }
    }

    public void execute()
            throws MigrationException
    {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        for (Map.Entry<String,Set<String>> entry : TABLE_COLUMN_MAP.entrySet())
        {
            for (String columnName : entry.getValue())
            {
                // Columns that are already nullable are skipped, so a rerun makes no setColumnNull
                // calls for them.
                if (!isColumnNullable(entry.getKey(), columnName))
                {
                    dbUtil.setColumnNull(connection, entry.getKey(), columnName);
                }
            }
        }
    }
}
