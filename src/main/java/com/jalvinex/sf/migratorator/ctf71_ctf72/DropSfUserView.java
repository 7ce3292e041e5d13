/*
 * Drops sfuser_view when it exists. preExecute returns true only while the view is present, and
 * the empty postExecute never confirms that the view is gone.
 */
package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

public class DropSfUserView
    extends MigrationScript {
    /** the name of the view to be dropped (might exist) */
    private static final String VIEW_NAME = "sfuser_view";

    @Override
    public boolean preExecute() throws MigrationException {
        return viewExists(VIEW_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        // drop this view
        DatabaseUtil dbUtil = getDatabaseUtil();
        dbUtil.dropView(getDbConnection(), VIEW_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {
    }

}
