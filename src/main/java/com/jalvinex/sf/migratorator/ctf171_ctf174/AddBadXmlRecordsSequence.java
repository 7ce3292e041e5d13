/*
 * Creates a database sequence by handing the CreateSequenceMigrationScript superclass the XML
 * descriptor path ctf-reports/tracker/01_bad_xml_records_key_seq.xml; all other behaviour is
 * inherited.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddBadXmlRecordsSequence extends CreateSequenceMigrationScript {

    public AddBadXmlRecordsSequence() throws MigrationException {
        super("ctf-reports/tracker/01_bad_xml_records_key_seq.xml");
    }

}
