/*
 * Sets enabled on every custom_event_handlers row whose jar_file_name is 'rbctfevents.jar' to the
 * value dbUtil.getTrue() returns, spliced into the SQL text. An UPDATE that matches no rows is not
 * an error, and postExecute checks nothing.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

public class EnableRBCustomEvents extends MigrationScript {

    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = this.getDatabaseUtil();
        String sql = "UPDATE custom_event_handlers SET enabled = " + dbUtil.getTrue() +
                " WHERE jar_file_name = 'rbctfevents.jar'";
        dbUtil.execute(this.getDbConnection(), sql);
    }

    @Override
    public void postExecute() throws MigrationException {
    }
}
