/*
 * Passes the 'stage_team_closure' descriptor path to CreateTableMigrationScript and adds no
 * behaviour of its own; the superclass constructor may throw MigrationException.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Add 'stage_team_closure' table for ctf-reports 8.0
 *
 */
public class AddTableStageTeamClosure extends CreateTableMigrationScript {

    public AddTableStageTeamClosure() throws MigrationException {
        super("ctf-reports/team/01_stage_team_closure.xml");
    }

}
