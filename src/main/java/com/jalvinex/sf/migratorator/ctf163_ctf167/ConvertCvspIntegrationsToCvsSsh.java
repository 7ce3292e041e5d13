/*
 * Rewrites the adapter name of external_system rows from CVS_PSERVER to CVS in a single UPDATE run
 * from execute. postExecute is empty, so nothing is checked afterwards.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ConvertCvspIntegrationsToCvsSsh extends MigrationScript {

    public ConvertCvspIntegrationsToCvsSsh() {
    }

    private void changeAdapterTypes() throws MigrationException {
        Connection connection = getDbConnection();

        PreparedStatement updateStatement = null;
        try {
            updateStatement = connection.prepareStatement(
                    "UPDATE external_system SET adapter_name='CVS' WHERE adapter_name='CVS_PSERVER'");
            // Rows with any other adapter name are left alone. When no row matches, the update
            // changes nothing and raises no error.
            updateStatement.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("Failed to convert CVSP SCM integrations");
        } finally {
            DatabaseUtil.closeStatement(updateStatement);
        }
    }

    @Override
    public void execute() throws MigrationException {
        changeAdapterTypes();
    }

    @Override
    public void postExecute() throws MigrationException {
    }
}
