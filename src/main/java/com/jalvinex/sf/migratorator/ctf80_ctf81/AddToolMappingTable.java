package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Migration to add the following tables
 * <ul>
 *  <li>tool_mapping: table</li>
 * </ul>
 */
public class AddToolMappingTable extends CreateTableMigrationScript {
    /**
     * Takes the sfmain descriptor for the table named in the class comment.
     */
    public AddToolMappingTable() throws MigrationException {
        super("ctf/sfmain/tool_mapping.xml");
    }
}
