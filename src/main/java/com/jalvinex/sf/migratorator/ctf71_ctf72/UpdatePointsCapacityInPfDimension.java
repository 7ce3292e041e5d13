/*
 * Sets points_capacity to -1 in pf_dimension for two fixed planning-folder ids. execute runs one
 * prepared update per id. postExecute reads each id back and fails the migration if a row it finds
 * holds any other value. Both methods use the connection from getDbConnection and walk the same id
 * array in the same order.
 */
package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * UpdatePointsCapacityInPfDimension.java This script sets the default value for points_capacity column in
 * pf_dimension table.
 */

public class UpdatePointsCapacityInPfDimension extends MigrationScript {

    /**
     * The execute and postExecute loops both iterate over this array, so adding an id here updates
     * and checks it.
     */
    private String[] mPlanningFolderIds = {"plan100", "plan101"};

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.MigrationScript#preExecute()
     */
    public boolean preExecute() throws MigrationException {
        // The script runs every time, and since the update writes a fixed value, repeating it
        // leaves the same result.
        return true;
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.MigrationScript#execute()
     */
    public void execute() throws MigrationException {
        // set points_capacity to -1 for the rows with id plan100 or plan101.

        Connection datamartCon = getDbConnection();
        try {
            try (PreparedStatement datamartPfUpdateStmt = datamartCon
                    .prepareStatement("update pf_dimension set points_capacity = ? where id = ?")) {
                for (int i = 0; i < mPlanningFolderIds.length; i++) {

                    datamartPfUpdateStmt.setInt(1, PlanningConstants.CAPACITY_NULL);
                    datamartPfUpdateStmt.setString(2, mPlanningFolderIds[i]);

                    // An id with no matching row updates nothing and raises no error.
                    datamartPfUpdateStmt.executeUpdate();
                    datamartPfUpdateStmt.clearParameters();

                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Error on executing update query for " +
                    "points_capacity in pf_dimension: " + e);
        }
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.MigrationScript#postExecute()
     */
    public void postExecute() throws MigrationException {

        // confirm that each of these planning folders that is found has points_capacity set to -1.
        Connection datamartCon = getDbConnection();
        ResultSet pfResultSet = null;
        try {
            try (PreparedStatement datamartPfSelectStmt = datamartCon
                    .prepareStatement("select points_capacity from pf_dimension where id = ?")) {
                for (int i = 0; i < mPlanningFolderIds.length; i++) {

                    datamartPfSelectStmt.setString(1, mPlanningFolderIds[i]);
                    pfResultSet = datamartPfSelectStmt.executeQuery();
                    // A missing row is skipped, so only planning folders that exist are checked.
                    if (pfResultSet.next()) {
                        if (pfResultSet.getInt(1) != PlanningConstants.CAPACITY_NULL) {
                            // MigrationException is not an SQLException, so it passes the catch
                            // below, and the finally still closes the current result set.
                            throw new MigrationException(
                                    "UpdatePointsCapacityInPfDimension script failed to migrate the data properly");
                        }
                    }
                    // The result set is closed before the next executeQuery on the same statement
                    // replaces pfResultSet.
                    DatabaseUtil.closeResultSet(pfResultSet);
                    datamartPfSelectStmt.clearParameters();
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Error while executing update query for " +
                    "points_capacity in pf_dimension: " + e);
        } finally {
            DatabaseUtil.closeResultSet(pfResultSet);
        }

    }
}
