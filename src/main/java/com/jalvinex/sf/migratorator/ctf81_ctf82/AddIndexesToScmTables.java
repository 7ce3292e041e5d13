/*
 * Ensures two composite indexes exist on the SCM file tables, driven entirely by a static map from
 * table name to index name to column list. preExecute asks for a run as soon as any listed index
 * is missing, execute creates only the missing ones, and postExecute fails unless every listed
 * index is present, so a rerun after a partial run finishes the remaining indexes. Adding an entry
 * to the map is enough for all three phases to cover a new index.
 */
package com.jalvinex.sf.migratorator.ctf81_ctf82;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * For SCM module add index on scm_{file/file_version} tables
 */
public class AddIndexesToScmTables extends MigrationScript {

	/**
	 * Table name maps to index name, which maps to ordered column names; for example scm_file maps
	 * scm_file_repid_id_idx to (repository_id, id). HashMap iteration leaves the order in which
	 * indexes are checked and built unspecified.
	 */
	private static Map<String, Map<String, String[]>> tableIndexMap = new HashMap<String, Map<String, String[]>>();
	static {
		Map<String, String[]> anIndex = new HashMap<String, String[]>();
		anIndex.put("scm_file_repid_id_idx", new String[] {"repository_id","id" });
		tableIndexMap.put("scm_file", anIndex);
		// A fresh inner map is needed here so that scm_file_version does not share the scm_file
		// map or add its index to it.
		anIndex = new HashMap<String, String[]>();
		anIndex.put("scm_fv_version_fileid_idx", new String[] {"version","file_id" });
		tableIndexMap.put("scm_file_version", anIndex);
	}

	@Override
	public boolean preExecute() throws MigrationException {
		Set<Entry<String, Map<String, String[]>>> tableIndexMapEntrySet = tableIndexMap.entrySet();
		for (Entry<String, Map<String, String[]>> entry : tableIndexMapEntrySet) {
			String tableName = entry.getKey();
			Set<Entry<String, String[]>> indexSet = entry.getValue().entrySet();
			for (Entry<String, String[]> indexEntry : indexSet) {
				if (!indexExists(tableName, indexEntry.getKey())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void postExecute() throws MigrationException {
	    Set<Entry<String, Map<String, String[]>>> tableIndexMapEntrySet = tableIndexMap.entrySet();
        for (Entry<String, Map<String, String[]>> entry : tableIndexMapEntrySet) {
            String tableName = entry.getKey();
            Set<Entry<String, String[]>> indexSet = entry.getValue().entrySet();
            for (Entry<String, String[]> indexEntry : indexSet) {
                assertIndexExists(tableName, indexEntry.getKey());
            }
        }
	}

	@Override
	public void execute() throws MigrationException {
		Connection connection = getDbConnection();
		DatabaseUtil dbUtil = getDatabaseUtil();
		Set<Entry<String, Map<String, String[]>>> tableIndexMapEntrySet = tableIndexMap.entrySet();
		for (Entry<String, Map<String, String[]>> entry : tableIndexMapEntrySet) {
			String tableName = entry.getKey();
			Set<Entry<String, String[]>> indexSet = entry.getValue().entrySet();
			for (Entry<String, String[]> indexEntry : indexSet) {
				// The check is made per index, so an index created by an earlier run is not
				// created again.
				if (!indexExists(tableName, indexEntry.getKey())) {
					dbUtil.createIndex(connection, false, tableName, indexEntry.getKey(), indexEntry.getValue());
				}
			}
		}
	}

}
