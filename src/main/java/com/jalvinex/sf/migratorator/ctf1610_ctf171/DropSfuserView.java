package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * Drop the sfuser_view view
 * 
 */
public class DropSfuserView extends MigrationScript {
    /** Name of the target view */
    private static final String VIEW_NAME = "sfuser_view";

    /**
     * Determine whether to execute or not
     * 
     * @return whether to execute or not
     * @throws MigrationException
     */
    public boolean preExecute() throws MigrationException {
        // Skips the drop when the view is already gone, so a rerun does nothing.
        return viewExists(VIEW_NAME);
    }

    /**
     * Drop the sfuser_view view.
     */
    public void execute() throws MigrationException {
        getDatabaseUtil().dropView(getDbConnection(), VIEW_NAME);
    }

    /**
     * Verify the sfuser_view view has been dropped
     * 
     * @throws MigrationException
     */
    public void postExecute() throws MigrationException {
        // Fails the migration if the view is still visible after execute, rather than assuming
        // dropView succeeded.
        if (viewExists(VIEW_NAME)) {
            throw new MigrationException(VIEW_NAME + " must be dropped");
        }
    }
}
