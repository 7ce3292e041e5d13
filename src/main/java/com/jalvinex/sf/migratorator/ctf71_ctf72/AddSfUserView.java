/*
 * Creates the view sfuser_view over a fixed list of sfuser columns, then checks that the view
 * exists. preExecute always returns true, so this script never reports itself as already done.
 * execute passes the full CREATE VIEW text to createView on every run, and postExecute throws when
 * the view is still absent.
 */
package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

public class AddSfUserView
    extends MigrationScript {
    /** the name of the view to be added */
    private static final String      VIEW_NAME          = "sfuser_view";

    /** the view definition */
    private static final String      CREATE_VIEW_SQL =
        "CREATE VIEW " + VIEW_NAME +
            " AS SELECT surrogate_id, id, " +
            "       username, " +
            "       email, " +
            "       alternate_email_1, " +
            "       alternate_email_2, " +
            "       alternate_email_3, " +
            "       full_name, " +
            "       company_name, " +
            "       is_super_user, " +
            "       is_restricted_user, " +
            "       status, " +
            "       is_eula_accepted, " +
            "       locale, " +
            "       time_zone, " +
            "       activation_code, " +
            "       email_verification_code, " + 
            "       version, " +
            "       date_created, " +
            "       date_last_modified, " +
            "       created_by_id, " +
            "       last_modified_by_id, " +
            "       last_password_change, " +
            "       detail, " +
            "       profile_file_id " +
            "FROM   sfuser";

    public AddSfUserView() {
    }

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
        // This is the only check, and it confirms that a view with this name exists, not that its
        // columns match the definition above.
        if (!viewExists(VIEW_NAME)) {
            throw new MigrationException("The expected view [" + VIEW_NAME + "] was not found");
        }
    }

}
