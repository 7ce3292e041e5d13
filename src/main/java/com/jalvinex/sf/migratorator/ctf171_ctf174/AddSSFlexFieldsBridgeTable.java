/*
 * Creates a table from the descriptor ctf-reports/tracker/01_ss_flex_fields_bridge.xml, which the
 * constructor hands to CreateTableMigrationScript; everything else is inherited.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

public class AddSSFlexFieldsBridgeTable extends CreateTableMigrationScript {

    public AddSSFlexFieldsBridgeTable() throws MigrationException {
        super("ctf-reports/tracker/01_ss_flex_fields_bridge.xml");
    }

}
