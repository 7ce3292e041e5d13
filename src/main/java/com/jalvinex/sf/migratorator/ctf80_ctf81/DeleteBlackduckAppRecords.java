/*
 * Removes folder rows whose id starts with BlackduckApp and objecttype rows whose application is
 * Blackduck. preExecute always returns true, so execute always runs and uses rowExists on the two
 * SELECTs to decide which DELETEs to issue. postExecute reruns the same SELECTs and fails if
 * either still finds a row.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * Delete BlackDuck records from Folder and objecttype table.
 */
public class DeleteBlackduckAppRecords extends MigrationScript {

    private static final String OBJTYPE_SQL = "SELECT id FROM objecttype WHERE application = 'Blackduck'";
    /**
     * LIKE 'BlackduckApp%' matches any id beginning with that prefix; the DELETE in execute uses
     * the same pattern, so the check and the delete cover the same rows.
     */
    private static final String FOLDER_SQL = "SELECT id FROM folder WHERE id LIKE 'BlackduckApp%'";

    @Override
    public boolean preExecute() throws MigrationException {
        return true;
    }

    @Override
    public void execute() throws MigrationException {
        // Folder rows are deleted before objecttype rows, and each DELETE runs only when its
        // SELECT finds a row.
        if (rowExists(FOLDER_SQL)) {
            // The row count returned by executeUpdate is logged.
            log("Number of rows deleted in folder table: "
                    + getDatabaseUtil().executeUpdate(getDbConnection(), "DELETE FROM folder WHERE id LIKE 'BlackduckApp%'"));
        }
        if (rowExists(OBJTYPE_SQL)) {
            log("Number of rows deleted in objecttype table: "
                    + getDatabaseUtil().executeUpdate(getDbConnection(), "DELETE FROM objecttype WHERE application = 'Blackduck'"));
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        if (rowExists(FOLDER_SQL)) {
            throw new MigrationException("In folder table still BlackDuckApp records are exists.");
        }
        if (rowExists(OBJTYPE_SQL)) {
            throw new MigrationException("In objecttype table still BlackDuckApp records are exists.");
        }
    }
}
