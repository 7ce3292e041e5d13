package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Migration to add the following tables
 * <ul>
 *  <li>artifact_flex_fields: table</li>
 * </ul>
 */
public class AddTableArtifactFlexFields extends CreateTableMigrationScript {
    /**
     * Takes one ctf-reports/tracker descriptor, which creates the table named in the class
     * comment.
     */
    public AddTableArtifactFlexFields() throws MigrationException {
        super("ctf-reports/tracker/01_artifact_flex_fields.xml");
    }
}
