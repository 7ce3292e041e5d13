package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Drop the blackduck_project table
 * 
 */
public class DropBlackduckProjectTable extends MigrationScript {

    /** Name of the target table */
    private static final String TABLE_NAME = "blackduck_project";

    /**
     * Determine whether to execute or not
     * 
     * @return whether to execute or not
     * @throws MigrationException
     */
    public boolean preExecute() throws MigrationException {
        // Skips the migration when the table is absent, because the DROP TABLE below has no IF
        // EXISTS guard.
        return tableExists();
    }

    /**
     * Drop the blackduck_project table.
     */
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement pstmt = null;
        try {
            // Plain DROP TABLE with the name concatenated in; it depends on preExecute having
            // confirmed the table exists.
            pstmt = connection.prepareStatement("Drop table " + TABLE_NAME);
            pstmt.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("Failed to drop " + TABLE_NAME +" table");
        }
        finally {
        	DatabaseUtil.closeStatement(pstmt);
        }
    }

    /**
     * Verify the blackduck_project table has been dropped
     * 
     * @throws MigrationException
     */
    public void postExecute() throws MigrationException {
        // Success is judged by the catalog through the same metadata lookup, not by the statement
        // having returned.
        if (tableExists()) {
            throw new MigrationException("Error: " + TABLE_NAME + " table still exists in db");
        }
    }

    /**
     * Determine whether the blackduck_project table Exists
     * 
     * @throws MigrationException
     */
    private boolean tableExists() throws MigrationException {
        try {
            Connection connection = getDbConnection();
            DatabaseMetaData meta = connection.getMetaData();
            // Matches only type TABLE in any catalog or schema. The name is a JDBC pattern, so "_"
            // matches any single character, and case must match how the database stores the name.
            ResultSet rs = meta.getTables(null, null, TABLE_NAME, new String[] {"TABLE"});
            try {
                return rs.next();
            } finally {
                rs.close();
            }
        } catch (SQLException e) {
            throw new MigrationException("Error: Could not determine existence of "+TABLE_NAME, e);
        }
    }
}
