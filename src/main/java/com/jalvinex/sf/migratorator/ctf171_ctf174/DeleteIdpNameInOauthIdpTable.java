/*
 * Removes every oauth_idp row whose name is 'teamforge'. The private hasOldData counts such rows
 * with a parameterized query and drives all three phases: preExecute returns its result, execute
 * checks it again before running the DELETE, and postExecute throws MigrationException if any
 * matching row remains.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Description:
 * This script deletes old records from the 'teamforge' idp name in 'name' column from the 'oauth_idp'
 * table
 */
public class DeleteIdpNameInOauthIdpTable extends MigrationScript {

    /**
     * Used only in exception messages; the SQL strings name oauth_idp directly, so both must
     * change together.
     */
    private static final String TABLE_NAME = "oauth_idp";

    private static final String IDP_NAME = "teamforge";
    
    @Override
    public boolean preExecute() throws MigrationException {
        return hasOldData(IDP_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        String sql;

        // Re-checks rather than relying on preExecute, so execute called on its own skips the
        // DELETE when there is nothing to remove.
        if (hasOldData(IDP_NAME)) {

            Connection connection = getDbConnection();
            PreparedStatement deleteStmt = null;

            try {
                sql = "DELETE FROM oauth_idp WHERE name = ?";

                deleteStmt = connection.prepareStatement(sql);
                deleteStmt.setString(1, IDP_NAME);
                deleteStmt.executeUpdate();
            } catch (SQLException e) {
                throw new MigrationException("Unable to modify table " + TABLE_NAME, e);
            } finally {
                // Closes the statement on success and on SQLException alike; the connection comes
                // from getDbConnection and is not closed here.
                DatabaseUtil.closeStatement(deleteStmt);
            }
            
        }
    }

    private boolean hasOldData(String name) throws MigrationException {
        String sql;
        Connection connection = getDbConnection();
        PreparedStatement countStmt = null;
        ResultSet resultSet = null;

        try {
            sql = "SELECT count(name) from oauth_idp where name = ?";
            countStmt = connection.prepareStatement(sql);
            countStmt.setString(1, name);
            resultSet = countStmt.executeQuery();
            // An aggregate count returns one row, so a count of 0 or a missing row gives false.
            // Example: two teamforge rows give a count of 2, so the result is true.
            if(resultSet.next() && resultSet.getInt(1) > 0) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            throw new MigrationException("Failed to read from table " + TABLE_NAME, e);
        } finally {
            DatabaseUtil.closeResultSet(resultSet);
            DatabaseUtil.closeStatement(countStmt);
        }
    }

    @Override
	public void postExecute() throws MigrationException {
		 if (hasOldData(IDP_NAME)) {
			 throw new MigrationException("Violated post condition: table"
				  + TABLE_NAME + "must not have any records with idp name " +
				  IDP_NAME);
		 }
		
	}
}
