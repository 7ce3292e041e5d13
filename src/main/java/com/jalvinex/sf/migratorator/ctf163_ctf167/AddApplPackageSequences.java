/*
 * Creates three sequences, for application packages, their attributes and their components, by
 * passing the three release management descriptor paths to the sequence-creating base class.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * Add application package sequences.
 */
public class AddApplPackageSequences extends CreateSequenceMigrationScript {

    public AddApplPackageSequences() throws MigrationException {
        super("ctf/releasemanagement/appl_pkg_seq.xml",
                "ctf/releasemanagement/appl_pkg_attr_seq.xml",
                "ctf/releasemanagement/appl_pkg_comp_seq.xml");
    }
}
