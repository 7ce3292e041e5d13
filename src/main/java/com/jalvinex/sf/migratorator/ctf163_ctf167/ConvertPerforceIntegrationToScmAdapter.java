/*
 * Converts external systems that use the 'Perforce' adapter to the generic 'SCM Adapter'.
 * preExecute lets the migration run only when at least one such row exists in external_system.
 * execute then blanks the ScmViewerUrl parameter of those systems and renames their adapter, in
 * that order. postExecute does no checking.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Converts Perforce SCM integrations to the generic SCM Adapter.
 *
 */
public class ConvertPerforceIntegrationToScmAdapter extends MigrationScript {

    @Override
    public boolean preExecute() throws MigrationException {
        Connection db = getDbConnection();
        try (PreparedStatement selectStmt =
                db.prepareStatement("select adapter_name from external_system WHERE adapter_name='Perforce'");
                ResultSet rs = selectStmt.executeQuery()) {
            // One matching row is enough to run the migration, so only the first row is read.
            if (rs.next()) {
                return true;
            }
        } catch (SQLException e) {
            throw new MigrationException("Failed to get Perforce SCM integrations");
        }

        return false;
    }

    private void changeAdapterTypes() throws MigrationException {
        Connection db = getDbConnection();
        PreparedStatement updateStmt = null;
        PreparedStatement updateViewerURLStmt = null;

        try {
            // Remove old viewer URL from the external system parameters.
            updateViewerURLStmt = db.prepareStatement("UPDATE external_system_parameter SET value='' WHERE "
                + "external_system_id IN (SELECT id from external_system WHERE adapter_name='Perforce') and "
                + "name='ScmViewerUrl'");
            // Update adapter name.
            updateStmt = db.prepareStatement("UPDATE external_system SET adapter_name='SCM Adapter' WHERE adapter_name='Perforce'");
            // This update must run before the rename, because its subquery picks systems by
            // adapter_name='Perforce'; after the rename that subquery would match no rows and the
            // viewer URLs would stay.
            updateViewerURLStmt.executeUpdate();
            updateStmt.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("Failed to convert Perforce SCM integrations");
        } finally {
            DatabaseUtil.closeStatement(updateStmt);
            DatabaseUtil.closeStatement(updateViewerURLStmt);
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
