/*
 * Adds single-column indexes listed in tableIndicesMap, which maps a table name to a map of index
 * name to column name. preExecute reports whether any listed index is still missing. execute
 * creates only the missing ones through DatabaseUtil.createIndex on the script's connection, and
 * postExecute asserts that every listed index now exists. All three walk the same map with the
 * inherited index checks, so with the default empty map nothing is created, preExecute returns
 * false and postExecute passes.
 */
package com.jalvinex.sf.migratorator.general;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class AddIndexesMigrationScript extends MigrationScript
{
    /**
     * The map of tables to indices.
     */
    protected Map<String, Map<String, String>> tableIndicesMap = Collections.emptyMap();

    /**
     * @see com.jalvinex.sf.migratorator.MigrationScript#preExecute()
     */
    public boolean preExecute() throws MigrationException
    {
        Set<Map.Entry<String, Map<String, String>>> tableIndexMapEntrySet = this.tableIndicesMap.entrySet();
        for (Map.Entry<String, Map<String, String>> entry : tableIndexMapEntrySet)
        {
            String tableName = entry.getKey();
            Set<Map.Entry<String, String>> indexeSet = (entry.getValue()).entrySet();
            for (Map.Entry<String, String> indexEntry : indexeSet)
            {
                if (!indexExists(tableName, indexEntry.getKey()))
                {
                    // One missing index is enough to need the script, so the scan stops at the
                    // first one it finds.
                    return true;
                }
            }
        }
        // Reached when every listed index exists or when the map is empty.
        return false;
    }

    /**
     * @see com.jalvinex.sf.migratorator.MigrationScript#postExecute()
     */
    public void postExecute() throws MigrationException
    {
        Set<Map.Entry<String, Map<String, String>>> tableIndexMapEntrySet = this.tableIndicesMap.entrySet();
        for (Map.Entry<String, Map<String, String>> entry : tableIndexMapEntrySet)
        {
            String tableName = entry.getKey();
            Set<Map.Entry<String, String>> indexeSet = (entry.getValue()).entrySet();
            for (Map.Entry<String, String> indexEntry : indexeSet)
            {
                assertIndexExists(tableName, indexEntry.getKey());
            }
        }
    }

    /**
     * @see com.jalvinex.sf.migratorator.MigrationScript#execute()
     */
    public void execute() throws MigrationException
    {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        Set<Map.Entry<String, Map<String, String>>> tableIndexMapEntrySet = this.tableIndicesMap.entrySet();
        for (Map.Entry<String, Map<String, String>> entry : tableIndexMapEntrySet)
        {
            String tableName = entry.getKey();
            Set<Map.Entry<String, String>> indexeSet = (entry.getValue()).entrySet();
            for (Map.Entry<String, String> indexEntry : indexeSet)
            {
                // Checking first lets a rerun skip indexes that already exist instead of trying to
                // create them again.
                if (!indexExists(tableName, indexEntry.getKey()))
                {
                    // The map value becomes a one-element column array, so each index covers
                    // exactly one column.
                    dbUtil.createIndex(connection, false, tableName, indexEntry.getKey(),
                            new String[]{indexEntry.getValue()});
                }
            }
        }
    }
}
