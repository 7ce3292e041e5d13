package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Migration to add the following tables
 * <ul>
 *  <li>artifact_dependency_dimension: table</li>
 * </ul>
 */
public class AddTableArtifactDependencyDimension extends CreateTableMigrationScript {
    /**
     * Takes one ctf-reports/tracker descriptor, which creates the dimension table named in the
     * class comment.
     */
    public AddTableArtifactDependencyDimension() throws MigrationException {
        super("ctf-reports/tracker/01_artifact_dependency_dimension.xml");
    }
}
