/*
 * Creates a table from the XML descriptor ctf-reports/tracker/01_bad_xml_records.xml; the only
 * code is a constructor that passes that path to CreateTableMigrationScript.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

public class AddBadXmlRecordsTable extends CreateTableMigrationScript {

    public AddBadXmlRecordsTable() throws MigrationException {
        super("ctf-reports/tracker/01_bad_xml_records.xml");
    }

}
