/*
 * Migration step that passes one table descriptor path, taken from the tracker report descriptors,
 * to the table-creation base class.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Creates the artifact fact staging table.
 */
public class AddStageArtifactFactStgTable extends CreateTableMigrationScript {

    public AddStageArtifactFactStgTable() throws MigrationException {
        super("ctf-reports/tracker/01_stage_artifact_fact_stg.xml");
    }

}
