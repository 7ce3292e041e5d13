package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * Creates password_history_view, which shows id, user_surrogate_id and date_changed from
 * password_history.
 */
public class AddPasswordHistoryUserView
    extends MigrationScript {
    /** the name of the view to be added */
    private static final String      VIEW_NAME          = "password_history_view";

    /** the view definition */
    private static final String      CREATE_VIEW_SQL =
        "CREATE VIEW " + VIEW_NAME +
            " AS SELECT user_surrogate_id, id, " +
            "      date_changed FROM   password_history";

    public AddPasswordHistoryUserView() {
    }

    /**
     * Always true, so the view definition is applied on every run, whether or not the view already
     * exists.
     */
    @Override
    public boolean preExecute()
        throws MigrationException {
        // this one is easy - create it if we need to
        return true;
    }

    @Override
    public void execute()
        throws MigrationException {
        // replace this view (might exist but be out of date)
        DatabaseUtil dbUtil = getDatabaseUtil();
        dbUtil.createView(getDbConnection(), VIEW_NAME, CREATE_VIEW_SQL);
    }

    @Override
    public void postExecute()
        throws MigrationException {
        if (!viewExists(VIEW_NAME)) {
            throw new MigrationException("The expected view [" + VIEW_NAME + "] was not found");
        }
    }

}
