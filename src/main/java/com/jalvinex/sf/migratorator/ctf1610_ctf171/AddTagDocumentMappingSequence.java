package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * Creates the sequence for the tag document mapping table.
 */
public class AddTagDocumentMappingSequence extends CreateSequenceMigrationScript {

    /**
     * One XML descriptor path defines the sequence for the tag document mapping table.
     */
    public AddTagDocumentMappingSequence() throws MigrationException {
        super("ctf/tag/tag_document_mapping_seq.xml");
    }

}
