/*
 * Creates a sequence from the ctf/sfmain/app_configuration_key_seq.xml descriptor, which the
 * constructor passes to CreateSequenceMigrationScript; the class adds no other behaviour.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddSequenceForAppConfigurationSurrogateId extends CreateSequenceMigrationScript {

    public AddSequenceForAppConfigurationSurrogateId() throws MigrationException {
        super("ctf/sfmain/app_configuration_key_seq.xml");
    }

}
