package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * This migrator adds sequences related to Application Component and Application Attribute 
 */
public class AddApplnAttrCompSequences extends CreateSequenceMigrationScript {

    /**
     * These descriptors sit under the application folder, not the release management folder used
     * by the other application scripts.
     */
    public AddApplnAttrCompSequences() throws MigrationException {
        super("ctf/application/appl_attr_seq.xml",
              "ctf/application/appl_component_seq.xml");
    }

}
