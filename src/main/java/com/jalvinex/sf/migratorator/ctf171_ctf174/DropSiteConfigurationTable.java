/*
 * Drops the site_configuration table and then the site_configuration_key_seq sequence, each only
 * if it exists, so a database missing either one raises no error. postExecute asserts that neither
 * remains.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * This script drops the site_configuration table as well as its associated sequence
 */
public class DropSiteConfigurationTable extends MigrationScript {

    private static final String TABLE_NAME = "site_configuration";
    private static final String SEQUENCE_NAME = "site_configuration_key_seq";
    
    @Override
    public void execute() throws MigrationException {
        if (tableExists(TABLE_NAME)) {
            getDatabaseUtil().dropTable(getDbConnection(), TABLE_NAME);
        }
        
        // The sequence is checked on its own, so it is still dropped when the table was already
        // gone.
        if (sequenceExists(SEQUENCE_NAME)) {
            getDatabaseUtil().dropSequence(getDbConnection(), SEQUENCE_NAME);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        assertTableNotExists(TABLE_NAME);
        assertSequenceNotExists(SEQUENCE_NAME);
    }

}
