/*
 * Drops sfuser_view. preExecute runs the migration only while the view exists, and postExecute
 * fails if it is still there after the drop.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * Drops the view sfuser_view.
 * 
 */
@SuppressWarnings({"PMD.LooseCoupling"})
public class DropSfuserView extends MigrationScript {

    private static final String VIEW_NAME = "sfuser_view";

    @Override
    public boolean preExecute() throws MigrationException {
        return viewExists(VIEW_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        getDatabaseUtil().dropView(getDbConnection(), VIEW_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {
        if (viewExists(VIEW_NAME)) {
            throw new MigrationException(VIEW_NAME + " must be dropped");
        }
    }

}
