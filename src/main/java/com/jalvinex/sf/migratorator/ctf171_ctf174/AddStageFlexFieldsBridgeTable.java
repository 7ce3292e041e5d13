/*
 * Creates a table from the XML descriptor ctf-reports/tracker/01_stage_flex_fields_bridge.xml by
 * passing that path to the CreateTableMigrationScript superclass; nothing else is overridden.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

public class AddStageFlexFieldsBridgeTable extends CreateTableMigrationScript {

    public AddStageFlexFieldsBridgeTable() throws MigrationException {
        super("ctf-reports/tracker/01_stage_flex_fields_bridge.xml");
    }

}
