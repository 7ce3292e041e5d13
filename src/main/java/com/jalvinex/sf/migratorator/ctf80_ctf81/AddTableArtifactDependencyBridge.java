package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Migration to add the following tables
 * <ul>
 *  <li>artifact_dependency_bridge: table</li>
 * </ul>
 */
public class AddTableArtifactDependencyBridge extends CreateTableMigrationScript {
    /**
     * Takes one ctf-reports/tracker descriptor, which creates the bridge table named in the class
     * comment.
     */
    public AddTableArtifactDependencyBridge() throws MigrationException {
        super("ctf-reports/tracker/01_artifact_dependency_bridge.xml");
    }
}
