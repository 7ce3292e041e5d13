/*
 * Renames the integrated application called Orchestrate to EventQ, together with its 'Orchestrate
 * App' message resource. execute looks up the application's id, rewrites the message resource for
 * that id first and the application name second. postExecute fails the migration if any row named
 * Orchestrate remains.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class RenameOrchestrateToEventQ extends MigrationScript {

    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection con = getDbConnection();
        Statement st = null;
        ResultSet rs = null;

        try {
            st = con.createStatement();
            // Only the first matching row is read, so if several applications share the name, the
            // others keep it and are left for postExecute to detect.
            rs = st.executeQuery("SELECT id FROM integrated_application WHERE name = 'Orchestrate'");
            if (rs.next()) {
                String iaId = rs.getString("id");
                // A LIKE pattern with no % or _ matches the same values as equality, and the id
                // filter limits the change to this application's resources.
                dbUtil.executeUpdate(con, "UPDATE ia_message_resource SET value = 'EventQ App' WHERE value like "+
                                          "'Orchestrate App' and integrated_application_id = '" + iaId + "'");

                dbUtil.executeUpdate(con, "UPDATE integrated_application SET name = 'EventQ'  "+
                                      "WHERE name = 'Orchestrate' AND id = '" +iaId+"'");
            }
        } catch (SQLException e) {
            throw new MigrationException("Encountered SQLException ", e);
        } finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(st);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        String sql = "select name from integrated_application where name = 'Orchestrate'";
        if (rowExists(sql)) {
            throw new MigrationException("Integrated App with Orchestrate is still exists!!!");
        }
    }
}
