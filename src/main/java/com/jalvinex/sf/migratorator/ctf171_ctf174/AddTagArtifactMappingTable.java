/*
 * Creates a table from the ctf/tag/tag_artifact_mapping.xml descriptor, which the constructor
 * passes to CreateTableMigrationScript; everything else is inherited.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

public class AddTagArtifactMappingTable extends CreateTableMigrationScript {

    public AddTagArtifactMappingTable() throws MigrationException {
        super("ctf/tag/tag_artifact_mapping.xml");
    }

}
