/*
 * Supplies three single-column index definitions for AddIndexesMigrationScript: two on
 * integration_data_value, for the namespace and object ids, and one on item.last_modified_by_id.
 * The constructor replaces the inherited tableIndicesMap to do this.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.general.AddIndexesMigrationScript;

import java.util.HashMap;
import java.util.Map;

public class AddIndexesToTables2 extends AddIndexesMigrationScript {

    public AddIndexesToTables2() {
        super();
        // Uses the same layout as the other index script: the table name maps to a map from index
        // name to column name.
        tableIndicesMap = new HashMap<String, Map<String, String>>();

        // table - integration_data_value
        Map<String, String> integrationDataValueMap = new HashMap<String, String>();
        integrationDataValueMap.put("integration_data_val_namesp", "integration_namespace_id");
        integrationDataValueMap.put("integration_data_val_obj_id", "object_id");
        tableIndicesMap.put("integration_data_value", integrationDataValueMap);

        // table - item
        Map<String, String> itemMap = new HashMap<String, String>();
        itemMap.put("item_last_modified_by","last_modified_by_id");
        tableIndicesMap.put("item", itemMap);
    }
}
