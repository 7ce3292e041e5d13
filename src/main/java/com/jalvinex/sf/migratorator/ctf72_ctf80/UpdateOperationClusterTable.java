package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Updates the operation_cluster table to rename the "docman_delete" operation cluster to "docman_folder_delete".
 */
public class UpdateOperationClusterTable extends MigrationScript {

    /**
     * Fails if any cluster still carries the old name after execute.
     */
    @Override
    public void postExecute() throws MigrationException {
        if (hasClusters("docman_delete")) {
            throw new MigrationException("Violated post condition: table 'operation_cluster' must not "
                        + "have any records with cluster name 'docman_delete'.");
        }
    }

    /**
     * Renames every docman_delete row in one statement. When none exist, nothing is written, so a
     * repeat run does no work.
     */
    @Override
    public void execute() throws MigrationException {
        if (hasClusters("docman_delete")) {

            Connection connection = getDbConnection();
            PreparedStatement operationClusterStmt = null;

            try {
                operationClusterStmt = connection.prepareStatement(
                        "UPDATE operation_cluster SET cluster_name = ? WHERE cluster_name = ?");
                operationClusterStmt.setString(1, "docman_folder_delete");
                operationClusterStmt.setString(2, "docman_delete");
                operationClusterStmt.executeUpdate();
            } catch (SQLException e) {
                throw new MigrationException("Unable to modify table 'operation_cluster'.", e);
            } finally {
                DatabaseUtil.closeStatement(operationClusterStmt);
            }
        }
    }

    /**
     * Returns a boolean value indicating if operation cluster exists in table or not.
     *
     * @param cluster  Cluster name.
     * @return boolean  - Check to see if the clusters exist
     * @throws MigrationException if there is a problem checking for the presence of the cluster
     */
    private boolean hasClusters(String cluster) throws MigrationException {

        // Returns true only if at least one row has this exact cluster name. If the query returns
        // no row, the result is false.
        Connection connection = getDbConnection();
        PreparedStatement operationClusterStmt = null;
        ResultSet resultSet = null;

        try {
            operationClusterStmt = connection.prepareStatement("SELECT count(id) FROM operation_cluster WHERE cluster_name = ?");
            operationClusterStmt.setString(1, cluster);
            resultSet = operationClusterStmt.executeQuery();
            return resultSet.next() && resultSet.getInt(1) > 0;
        } catch (SQLException e) {
            throw new MigrationException("Failed to read from table 'operation cluster'.", e);
        } finally {
            DatabaseUtil.closeResultSet(resultSet);
            DatabaseUtil.closeStatement(operationClusterStmt);
        }
    }
}
