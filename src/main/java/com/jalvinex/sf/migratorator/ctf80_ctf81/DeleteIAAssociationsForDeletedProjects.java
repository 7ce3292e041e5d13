/*
 * Deletes IA association rows tied to projects flagged as deleted, in two passes. First come
 * ia_prefix_association rows whose prpl_id points to an ia_project_association row of a deleted
 * project, then those ia_project_association rows. preExecute always returns true. execute checks
 * each table with rowExists before deleting, and postExecute reruns both checks and fails if a row
 * remains. The order matters: the prefix query reaches its rows through ia_project_association, so
 * deleting project associations first would leave those prefix rows unmatched.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * Migration script to delete rows with deleted projects for tables
 * <ul>
 *  <li>ia_prefix_association: rows are deleted where prpl_id is associated with a deleted project</li>
 *  <li>ia_project_association: rows are deleted where project_id is for a deleted project</li>
 * </ul>
 */
public class DeleteIAAssociationsForDeletedProjects extends MigrationScript {
    /**
     * Both queries end open after "is_deleted = ", so callers append the true literal plus closing
     * parentheses: two for PREFIX_SQL, one for PROJ_SQL.
     */
    private static final String PREFIX_SQL = "SELECT id FROM ia_prefix_association WHERE prpl_id IN " +
            "(SELECT id FROM ia_project_association WHERE project_id IN (SELECT id FROM project WHERE is_deleted = ";
    private static final String PROJ_SQL = "SELECT id FROM ia_project_association WHERE project_id IN " +
            "(SELECT id FROM project WHERE is_deleted = ";

    @Override
    public boolean preExecute() throws MigrationException {
        return true;
    }

    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        // is_deleted is compared with the literal DatabaseUtil supplies, the same getTrue used to
        // fill boolean columns elsewhere in these scripts.
        String trueStr = dbUtil.getTrue();
        // For instance, if getTrue returned 1, the check would end "is_deleted = 1))", closing
        // both nested subqueries, and it matches the DELETE built below.
        if (rowExists(PREFIX_SQL + trueStr + "))")) {
            String sqlQuery = "DELETE FROM ia_prefix_association WHERE prpl_id IN " +
                    "(SELECT id FROM ia_project_association WHERE project_id IN " +
                    "(SELECT id FROM project WHERE is_deleted = " + trueStr + "))";
            // executeUpdate returns the number of deleted rows, which is logged.
            int cnt = dbUtil.executeUpdate(getDbConnection(), sqlQuery);
            log("Number of rows deleted in ia_prefix_association table: " + cnt);
        }
        // Runs after the prefix delete, so the prefix rows have already been removed while their
        // project associations could still be found.
        if (rowExists(PROJ_SQL + trueStr + ")")) {
            String sqlQuery = "DELETE FROM ia_project_association WHERE project_id IN " +
                    "(SELECT id FROM project WHERE is_deleted = " + trueStr + ")";
            int cnt = dbUtil.executeUpdate(getDbConnection(), sqlQuery);
            log("Number of rows deleted in ia_project_association table: " + cnt);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        String trueStr = getDatabaseUtil().getTrue();
        // The same literal and queries as execute are used, so postExecute fails only on rows that
        // execute would have targeted.
        if (rowExists(PREFIX_SQL + trueStr + "))")) {
            throw new MigrationException("In ia_prefix_association table rows still exists that are associated with deleted projects.");
        }
        if (rowExists(PROJ_SQL + trueStr + ")")) {
            throw new MigrationException("In ia_project_association table rows still exists that are associated with deleted projects.");
        }
    }
}
