/*
 * Creates the sfuser_view view over every row of sfuser. preExecute returns true only while the
 * view is absent, execute passes the full CREATE VIEW statement to createView, and postExecute
 * throws if the view still cannot be found.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * Creates the sfuser_view view over the sfuser table.
 */
public class AddSfuserView extends MigrationScript {

    /**
     * This name is used for the existence checks and passed to createView. The statement below
     * spells out the view name separately, so both must change together or postExecute will not
     * find the view.
     */
    private static final String VIEW_NAME = "sfuser_view";

    /**
     * Selects 25 columns of sfuser with no WHERE clause, so every user row appears. A column of
     * sfuser that is not listed here stays out of the view and has to be added here to show
     * through it. Each fragment ends in a space or a comma and space, so the joined pieces stay
     * separate tokens.
     */
    private static final String CREATE_VIEW_SQL = "CREATE VIEW sfuser_view "
                                                  + "AS "
                                                  + "SELECT surrogate_id, id, "
                                                  + "       username, "
                                                  + "       email, "
                                                  + "       alternate_email_1, "
                                                  + "       alternate_email_2, "
                                                  + "       alternate_email_3, "
                                                  + "       full_name, "
                                                  + "       company_name, "
                                                  + "       is_super_user, "
                                                  + "       is_restricted_user, "
                                                  + "       status, "
                                                  + "       is_eula_accepted, "
                                                  + "       locale, "
                                                  + "       time_zone, "
                                                  + "       activation_code, "
                                                  + "       email_verification_code, "
                                                  + "       version, "
                                                  + "       date_created, "
                                                  + "       date_last_modified, "
                                                  + "       created_by_id, "
                                                  + "       last_modified_by_id, "
                                                  + "       last_password_change, "
                                                  + "       detail, "
                                                  + "       profile_file_id "
                                                  + "FROM   sfuser";

    @Override
    public boolean preExecute() throws MigrationException {
        return !viewExists(VIEW_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        getDatabaseUtil().createView(getDbConnection(), VIEW_NAME, CREATE_VIEW_SQL);
    }

    @Override
    public void postExecute() throws MigrationException {
        // Throws with the view name in the message, because postExecute returns nothing and has no
        // other way to report a failure.
        if (!viewExists(VIEW_NAME)) {
            throw new MigrationException("The expected view [" + VIEW_NAME + "] was not found");
        }
    }

}
