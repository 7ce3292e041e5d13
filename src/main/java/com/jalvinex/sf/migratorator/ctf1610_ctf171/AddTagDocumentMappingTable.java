/*
 * Migration step that supplies the single tag document mapping table descriptor path to the
 * table-creation base class.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Creates the tag document mapping table.
 */
public class AddTagDocumentMappingTable extends CreateTableMigrationScript {

    public AddTagDocumentMappingTable() throws MigrationException {
        super("ctf/tag/tag_document_mapping.xml");
    }

}
