/*
 * Creates a table from the XML descriptor ctf-reports/tracker/01_date_flex_fields_bridge.xml by
 * passing that path to the CreateTableMigrationScript superclass; nothing else is overridden.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

public class AddDateFlexFieldsBridgeTable extends CreateTableMigrationScript {

    public AddDateFlexFieldsBridgeTable() throws MigrationException {
        super("ctf-reports/tracker/01_date_flex_fields_bridge.xml");
    }

}
