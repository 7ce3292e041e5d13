/*
 * Creates a sequence from the ctf/tag/tag_artifact_mapping_seq.xml descriptor, which the
 * constructor passes to CreateSequenceMigrationScript; everything else is inherited.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddTagArtifactMappingSequence extends CreateSequenceMigrationScript {

    public AddTagArtifactMappingSequence() throws MigrationException {
        super("ctf/tag/tag_artifact_mapping_seq.xml");
    }

}
