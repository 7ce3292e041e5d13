/*
 * Runs one migration step; MigrationSchedule calls it per step.
 */
package com.jalvinex.sf.migratorator;

public interface MigrationStepExecutor {
    void runStep(MigrationStep step) throws MigrationException;
}
