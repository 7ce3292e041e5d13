/*
 * Deletes rows of integration_data_value that repeat the same integration_namespace_id, object_id
 * and name, keeping one row per group. It then puts a unique constraint on those three columns and
 * drops the older intgr_data_nm_ob index if present. execute builds count and delete queries for
 * the database type and compares the distinct-triple count with the total row count. It deletes
 * only when the two differ, then recounts before creating the constraint. getRowCount serves every
 * count query.
 */
package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AddUniqueConstraintIntegrationDataValue
    extends MigrationScript {
    private static final String TABLE_NAME = "integration_data_value";

    private static final String CONSTRAINT_NAME = "uniq_namespace_object_name";

    private static final String COLUMN_NAMESPACE_ID = "integration_namespace_id";

    private static final String COLUMN_OBJECT_ID = "object_id";

    private static final String COLUMN_NAME = "name";

    private static final String EXISTING_TWO_COLUMN_INDEX = "intgr_data_nm_ob";

    @Override
    public void execute()
        throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection conn = getDbConnection();

        PreparedStatement selectStatement = null;
        int totalCount = 0;
        int distinctCount = 0;
        String totalCountQuery = "SELECT COUNT(*) FROM " + TABLE_NAME;
        String distinctCountQuery;
        String removeDuplicateQuery;

        // Build the database specific queries
        if ("postgresql".equals(dbUtil.getDatabaseType())) {
            // PostgreSQL gets a row-value COUNT(DISTINCT(...)) and a rank() window delete. Any
            // other database type gets a DISTINCT subquery and a rowid-based row_number() delete.
            distinctCountQuery =
                "SELECT COUNT (DISTINCT(" + COLUMN_NAMESPACE_ID + ", " + COLUMN_OBJECT_ID + ", " + COLUMN_NAME + "))" +
                    "FROM " + TABLE_NAME;

            // Within each triple, rows are ranked by the number left in id after removing 'indv',
            // highest first, and every row not ranked 1 is deleted. For example, ids indv7 and
            // indv12 in one group keep indv12. rank() gives tied rows the same rank, so two rows
            // with equal numbers both survive, and the final count check then throws.
            removeDuplicateQuery =
                "DELETE FROM "+ TABLE_NAME +" WHERE id IN (SELECT id FROM (SELECT id, rank() OVER (PARTITION BY " +
                    COLUMN_NAMESPACE_ID + ", " + COLUMN_OBJECT_ID + ", " + COLUMN_NAME +
                    " ORDER BY cast(replace(id, 'indv', '') AS INTEGER) DESC) FROM " + TABLE_NAME + ") AS t WHERE rank != 1)";
        } else {
            distinctCountQuery = "SELECT COUNT(*) FROM (SELECT DISTINCT "
                                    + COLUMN_NAMESPACE_ID + ", " + COLUMN_OBJECT_ID + ", " + COLUMN_NAME + " FROM " + TABLE_NAME + ")";

            // row_number() never ties, so exactly one row per triple survives: the one with the
            // highest rowid.
            removeDuplicateQuery =
                "DELETE FROM " + TABLE_NAME + " WHERE rowid IN (SELECT rid FROM (SELECT rowid rid, row_number() OVER " +
                    "(PARTITION BY " + COLUMN_NAMESPACE_ID + ", " + COLUMN_OBJECT_ID + ", " + COLUMN_NAME +
                    " ORDER BY rowid DESC) rn FROM " + TABLE_NAME + ") WHERE rn != 1)";
        }
        // distinctCount is computed once and not refreshed after the delete, so it is the row
        // count the table must reach. For example, 10 rows with 8 distinct triples must drop to 8.
        distinctCount = getRowCount(conn, dbUtil, distinctCountQuery);
        totalCount = getRowCount(conn, dbUtil, totalCountQuery);

        //If duplicate records elements exist
        if (distinctCount != totalCount) {
            try {
                // Removing the duplicate records
                selectStatement = conn.prepareStatement(removeDuplicateQuery);
                selectStatement.executeUpdate();
                // Recheck whether the duplicate records are deleted or not
                totalCount = getRowCount(conn, dbUtil, totalCountQuery);
            } catch (SQLException sqlEx) {
                throw new MigrationException("SQLException while removing duplicate records", sqlEx);
            } finally {
                DatabaseUtil.closeStatement(selectStatement);
            }
        }

        if (distinctCount == totalCount) {
            // Any constraint with this name is dropped first so the create does not collide with
            // it. The create waits for the counts to match because a unique constraint cannot be
            // built while duplicates remain.
            dbUtil.dropConstraint(conn, TABLE_NAME, CONSTRAINT_NAME);
            dbUtil.createUniqueConstraint(conn, TABLE_NAME, CONSTRAINT_NAME,
                    new String[]{COLUMN_NAMESPACE_ID, COLUMN_OBJECT_ID, COLUMN_NAME});

            // The old index is dropped only after the three-column constraint is in place.
            if (indexExists(TABLE_NAME, EXISTING_TWO_COLUMN_INDEX)) {
                dbUtil.dropIndex(conn, EXISTING_TWO_COLUMN_INDEX);
            }

        } else {
            throw new MigrationException("Duplicate records not getting removed properly");
        }
    }

    @Override
    public void postExecute() throws MigrationException {
            /* Empty on purpose */
    }

    /**
     * Runs a count query and returns its result.
     * @return the count, or 0 if the query returns no row
     * @throws MigrationException if the query fails
     */
    private int getRowCount(Connection connection, DatabaseUtil dbUtil, String countQuery)
            throws MigrationException {
        PreparedStatement selectStatement = null;
        ResultSet result = null;
        try {
            selectStatement = connection.prepareStatement(countQuery);
            result = selectStatement.executeQuery();
            if (result.next()) {
                return result.getInt(1);
            }
            return 0;

        } catch (SQLException sqlEx) {
            throw new MigrationException("SQLException while getting row count", sqlEx);
        } finally {
            DatabaseUtil.closeResultSet(result);
            DatabaseUtil.closeStatement(selectStatement);
        }
    }
}
