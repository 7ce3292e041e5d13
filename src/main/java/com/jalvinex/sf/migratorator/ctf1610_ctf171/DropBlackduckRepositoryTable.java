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
 * Drop the blackduck_repository table
 * 
 */
public class DropBlackduckRepositoryTable extends MigrationScript {

    /** Name of the target table */
    private static final String TABLE_NAME = "blackduck_repository";

    /**
     * Determine whether to execute or not
     * 
     * @return whether to execute or not
     * @throws MigrationException
     */
    public boolean preExecute() throws MigrationException {
        // Skips the migration when the table is absent, since the drop below would fail on a
        // missing table.
        return tableExists();
    }

    /**
     * Drop the blackduck_repository table.
     */
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement pstmt = null;
        try {
            // The table name is a constant, so the SQL is fixed; preExecute is the only guard
            // against the table being missing.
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
     * Verify the blackduck_repository table has been dropped
     * 
     * @throws MigrationException
     */
    public void postExecute() throws MigrationException {
        // Checks the catalog again rather than trusting that executeUpdate returning means the
        // table is gone.
        if (tableExists()) {
            throw new MigrationException("Error: " + TABLE_NAME + " table still exists in db");
        }
    }

    /**
     * Determine whether the blackduck_repository table Exists
     * 
     * @throws MigrationException
     */
    private boolean tableExists() throws MigrationException {
        try {
            Connection connection = getDbConnection();
            DatabaseMetaData meta = connection.getMetaData();
            // Looks only for type TABLE in any catalog or schema. "_" in the name acts as a
            // single-character wildcard, and name case must match the database's stored form.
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
