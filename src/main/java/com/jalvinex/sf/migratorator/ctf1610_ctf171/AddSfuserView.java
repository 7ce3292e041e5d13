/*
 * Creates a database view named sfuser_view that selects a fixed list of columns from sfuser. It
 * runs only when that view is absent, and fails the migration if the view is still missing
 * afterwards.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * This view allows us to access the sfuser table without affecting any other table in case of schema changes.
 */
public class AddSfuserView extends MigrationScript {

    private static final String VIEW_NAME = "sfuser_view";
    /**
     * The column list is fixed at creation time, so columns later added to sfuser do not appear in
     * the view until it is recreated.
     */
    private static final String CREATE_VIEW_SQL =
            "CREATE VIEW " + VIEW_NAME + " AS"
            + " SELECT surrogate_id, id,"
            + "        username,"
            + "        email,"
            + "        alternate_email_1,"
            + "        alternate_email_2,"
            + "        alternate_email_3,"
            + "        full_name,"
            + "        company_name,"
            + "        is_super_user,"
            + "        is_restricted_user,"
            + "        status,"
            + "        is_eula_accepted,"
            + "        locale,"
            + "        time_zone,"
            + "        activation_code,"
            + "        email_verification_code,"
            + "        version,"
            + "        date_created,"
            + "        date_last_modified,"
            + "        created_by_id,"
            + "        last_modified_by_id,"
            + "        last_password_change,"
            + "        detail,"
            + "        profile_file_id,"
            + "        is_special_user"
            + " FROM   sfuser";

    @Override
    public boolean preExecute() throws MigrationException {
        // The precondition holds only while the view is absent.
        return (!viewExists(VIEW_NAME));
    }

    @Override
    public void execute() throws MigrationException {
        // Passes both the view name and the complete CREATE VIEW text to the database utility.
        getDatabaseUtil().createView(getDbConnection(), VIEW_NAME, CREATE_VIEW_SQL);
    }

    @Override
    public void postExecute() throws MigrationException {
        // The check is by name only, so an existing view with a different column list still
        // passes.
        if (!viewExists(VIEW_NAME)) {
            throw new MigrationException("The expected view [" + VIEW_NAME + "] was not found");
        }
    }
}
