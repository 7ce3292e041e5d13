/*
 * preExecute always returns false, and execute and postExecute have empty bodies, so running this
 * script makes no change to the database.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

// TODO Implement
public class AlterSiteConfigurationTable extends MigrationScript {

    @Override
    public boolean preExecute() throws MigrationException {
        return false;
    }

    @Override
    public void execute() throws MigrationException {
        
    }

    @Override
    public void postExecute() throws MigrationException {
       
    }

}
