/*
 * Inserts a "Pipeline trusted association" row into ia_permission for the integrated application
 * named EventQ. isPermissionPresent drives both preExecute and postExecute. execute looks up the
 * EventQ id, takes the next ia_permission_key_seq value for the row id and inserts the row. When
 * no EventQ row exists, nothing is inserted and both checks treat the permission as present.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Adds the pipeline trusted association permission to the EventQ integrated application.
 */
public class AddPipelineTrustedPermissionForOrchestrate extends MigrationScript {

    @Override
    public boolean preExecute() throws MigrationException {
        return !isPermissionPresent();
    }

    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection con = getDbConnection();
        PreparedStatement insertStmt = null;

        Statement st = null;
        ResultSet rs = null;

        try {
            st = con.createStatement();
            rs = st
                .executeQuery("SELECT id FROM integrated_application WHERE name = 'EventQ'");

            if (rs.next()) {
                String iaId = rs.getString("id");

                String insertQuery = "INSERT INTO ia_permission "
                        + "(id, integrated_application_id, permission, is_default_access_permission, is_site_admin_permission) "
                        + "VALUES (?, ?, ?, ?, ?)";

                insertStmt = con.prepareStatement(insertQuery);
                // The id is "perm" followed by the sequence value, so a next value of 42 gives the
                // id perm42.
                int permissionIdSeq = dbUtil.getNextSequence(con, "ia_permission_key_seq");
                insertStmt.setString(1, "perm" + permissionIdSeq);
                insertStmt.setString(2, iaId);
                insertStmt.setString(3, "Pipeline trusted association");
                // is_default_access_permission is left NULL, and is_site_admin_permission gets the
                // string "false". Both are bound as strings rather than booleans.
                insertStmt.setNull(4, Types.VARCHAR);
                insertStmt.setString(5, "false");
                insertStmt.executeUpdate();
            }
        }
        catch (SQLException e) {
            throw new MigrationException("Encountered SQLException ", e);
        }
        finally {
            // insertStmt is still null here when no EventQ row was found or when the select
            // failed.
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(st);
            DatabaseUtil.closeStatement(insertStmt);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        if (!isPermissionPresent()) {
            throw new MigrationException("Pipleine trusted association permission is not created..");
        }
    }

    private boolean isPermissionPresent() throws MigrationException {
        // Starts as true, so a database without an EventQ application counts as already migrated.
        boolean permissionPresent = true;
        Connection con = getDbConnection();
        Statement st = null;
        ResultSet rs = null;

        try {
            st = con.createStatement();
            rs = st.executeQuery("SELECT id FROM integrated_application WHERE name = 'EventQ'");

            // The result is false only when EventQ exists and no ia_permission row carries this
            // permission text. The second query does not filter by application id, so such a row
            // for any application counts.
            if (rs.next()
                    && !rowExists("select permission from ia_permission where permission = 'Pipeline trusted association'")) {
                permissionPresent = false;
            }
        }
        catch (SQLException e) {
            throw new MigrationException("Encountered SQLException while checking pre/post conditions.", e);
        }
        finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(st);
        }

        return permissionPresent;
    }
}
