/*
 * Adds single-column indexes to the item, team and team_membership tables, four in all, using one
 * static map from table name to index name to column name. preExecute, execute and postExecute
 * each walk that same map. preExecute reports whether any work remains, execute creates only the
 * indexes it finds missing, and postExecute asserts that every one now exists. Because each index
 * is checked on its own, a database that already holds some of them gets just the rest.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AddIndexesToTeamTables extends MigrationScript {

    /**
     * Maps a table name to a map from index name to its single indexed column. team_membership has
     * two entries and the other tables one each. Being a HashMap, the order in which tables and
     * indexes are visited is not fixed.
     */
    private static Map<String, Map<String, String>> tableIndexMap = new HashMap<String, Map<String, String>>();
    static {
        Map<String, String> itemIndex = new HashMap<String, String>();
        itemIndex.put("item_team_id_index", "team_id"); //$NON-NLS-1$ //$NON-NLS-2$
        tableIndexMap.put("item", itemIndex); //$NON-NLS-1$

        Map<String, String> teamIndex = new HashMap<String, String>();
        teamIndex.put("team_parent_team_id_index", "parent_team_id"); //$NON-NLS-1$ //$NON-NLS-2$
        tableIndexMap.put("team", teamIndex); //$NON-NLS-1$

        Map<String, String> teamMembershipIndexes = new HashMap<String, String>();
        teamMembershipIndexes.put("team_member_user_sur_id_index", "user_surrogate_id"); //$NON-NLS-1$ //$NON-NLS-2$
        teamMembershipIndexes.put("team_member_team_sur_id_index", "team_surrogate_id"); //$NON-NLS-1$ //$NON-NLS-2$
        tableIndexMap.put("team_membership", teamMembershipIndexes); //$NON-NLS-1$
    }

    @Override
    public boolean preExecute() throws MigrationException {

        Set<Map.Entry<String, Map<String, String>>> tableIndexMapEntrySet = tableIndexMap.entrySet();

        for (Map.Entry<String, Map<String, String>> entry : tableIndexMapEntrySet) {

            String tableName = entry.getKey();
            Set<Map.Entry<String, String>> indexeSet = entry.getValue().entrySet();

            for (Map.Entry<String, String> indexEntry : indexeSet) {
                if (!indexExists(tableName, indexEntry.getKey())) {
                    // Returns true at the first missing index, so one absent index out of the four
                    // is enough to make the script run. False means all four already exist.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void postExecute() throws MigrationException {

        Set<Map.Entry<String, Map<String, String>>> tableIndexMapEntrySet = tableIndexMap.entrySet();

        for (Map.Entry<String, Map<String, String>> entry : tableIndexMapEntrySet) {

            String tableName = entry.getKey();
            Set<Map.Entry<String, String>> indexeSet = entry.getValue().entrySet();

            for (Map.Entry<String, String> indexEntry : indexeSet) {
                // Fails the migration through assertIndexExists if any mapped index is still
                // absent after execute.
                assertIndexExists(tableName, indexEntry.getKey());
            }
        }
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        Set<Map.Entry<String, Map<String, String>>> tableIndexMapEntrySet = tableIndexMap.entrySet();

        for (Map.Entry<String, Map<String, String>> entry : tableIndexMapEntrySet) {

            String tableName = entry.getKey();
            Set<Map.Entry<String, String>> indexeSet = entry.getValue().entrySet();

            for (Map.Entry<String, String> indexEntry : indexeSet) {
                // Rechecks each index so a partly migrated database does not get a second create
                // for an index it already has. The column name is wrapped in a one-element array
                // because each index covers one column.
                if (!indexExists(tableName, indexEntry.getKey())) {
                    dbUtil.createIndex(connection, false, tableName, indexEntry.getKey(),
                            new String[] { indexEntry.getValue() });
                }
            }
        }
    }

}
