package com.jalvinex.sf.migratorator.general;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * A NOP MigrationScript.
 *
 */
public class NopMigrationScript extends MigrationScript
{
    /**
     * This method will not do anything at all.
     *
     * @throws com.jalvinex.sf.migratorator.MigrationException
     * @see com.jalvinex.sf.migratorator.MigrationScript#postExecute()
     */
    public void postExecute() throws MigrationException
    {
    }

    /**
     * This method will not do anything at all.
     *
     * @throws com.jalvinex.sf.migratorator.MigrationException
     * @see com.jalvinex.sf.migratorator.MigrationScript#execute()
     */
    public void execute() throws MigrationException
    {
    }
}
