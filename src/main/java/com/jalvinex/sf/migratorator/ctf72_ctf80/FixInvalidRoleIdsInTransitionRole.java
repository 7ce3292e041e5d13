/*
 * Repairs transition_role rows whose role_id points at a role marked deleted, with a type other
 * than Site and a status of A. preExecute and postExecute count such rows under the same
 * conditions: preExecute returns true when any exist, and postExecute throws when any remain. For
 * each matching row, execute counts all transition_role rows of the same transition. A row that is
 * its transition's only entry gets WILDCARD_EDIT_PERMISSION as its role_id, and any other matching
 * row is deleted. Each statement is built by concatenating ids read from the database.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Fixing the invalid role ids in Transition Role Table.
 */
@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class FixInvalidRoleIdsInTransitionRole extends MigrationScript
{
    /**
     * The role_id written into a transition's last remaining role row in place of the invalid one.
     */
    public static final String WILDCARD_EDIT_PERMISSION = "*1";

    public boolean preExecute()
            throws MigrationException
    {
        String sqlQuery = new StringBuilder().append("SELECT COUNT(id) FROM transition_role")
                .append(" WHERE role_id IN(SELECT id FROM role WHERE is_deleted=")
                .append(getDatabaseUtil().getTrue())
                .append(" AND type != '").append("Site")
                .append("' AND status = '").append("A")
                .append("')")
                .toString();
        try
        {
            try(ResultSet rs =getDatabaseUtil().executeQuery(getDbConnection(), sqlQuery);
                    Statement st = rs.getStatement())
            {
            return rs.next() && rs.getInt(1) > 0;
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException("Error :" + e);
        }

    }

    public void execute()
            throws MigrationException
    {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection dbConn = getDbConnection();

        String selectQuery = new StringBuilder().append("SELECT id,transition_id FROM transition_role")
                .append(" WHERE role_id IN(SELECT id FROM role WHERE is_deleted = ")
                .append(getDatabaseUtil().getTrue())
                .append(" AND type != '").append("Site")
                .append("' AND status = '").append("A")
                .append("')")
                .toString();

        // Each of these prefixes ends on an opening quote, and the appended id closes it; for
        // example, id trr1 gives DELETE FROM transition_role WHERE id = 'trr1'.
        String roleCountQuery = "SELECT count(transition_id) FROM transition_role WHERE transition_id = '";
        String deleteTranQuery = "DELETE FROM transition_role WHERE id = '";
        String updateTranQuery = "UPDATE transition_role SET role_id ='" + WILDCARD_EDIT_PERMISSION + "' WHERE id = '";

        ResultSet rs = dbUtil.executeQuery(dbConn, selectQuery);
        ResultSet roleCountRs = null;
        try
        {
            while (rs.next())
            {
                // The count includes the invalid row itself and every other role row of the same
                // transition.
                roleCountRs = dbUtil.executeQuery(dbConn, roleCountQuery + rs.getString("transition_id") + "'");
                // COUNT always yields one row, so the result of next() is not checked.
                roleCountRs.next();
                // The trailing quote closes the literal left open at the end of deleteTranQuery or
                // updateTranQuery.
                String id = rs.getString("id") + "'";

                String sql;
                // Counts are taken after earlier deletes on the same connection. A transition
                // holding one invalid and one valid row gives 2, so the invalid row is deleted. A
                // transition holding two invalid rows only gives 2 for the first, which is
                // deleted, then 1 for the second, which is kept and repointed.
                if (roleCountRs.getInt(1) == 1)
                {
                    sql = updateTranQuery;
                }
                else
                {
                    sql = deleteTranQuery;
                }
                dbUtil.executeUpdate(getDbConnection(), sql + id);
                // A new count result set and statement are opened for every matched row, so they
                // are closed within the same iteration; failures while closing them are ignored.
                try
                {
                    Statement roleCountSt = roleCountRs.getStatement();
                    DatabaseUtil.closeStatement(roleCountSt);
                    DatabaseUtil.closeResultSet(roleCountRs);
                }
                catch (SQLException e)
                {
                    // failures while closing are ignored
                }
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException("Error while retriveing records from transition_role table", e);
        }
        finally
        {
            // Runs on every exit path, so the outer select is closed even when processing a row
            // throws.
            try
            {
                Statement st = rs.getStatement();
                DatabaseUtil.closeStatement(st);
                DatabaseUtil.closeResultSet(rs);
            }
            catch (SQLException e)
            {
                // failures while closing are ignored
            }
        }

    }

    public void postExecute()
            throws MigrationException
    {
        String sqlQuery = new StringBuilder().append("SELECT COUNT(id) FROM transition_role")
                .append(" WHERE role_id IN(SELECT id FROM role WHERE is_deleted=")
                .append(getDatabaseUtil().getTrue())
                .append(" AND type != '").append("Site")
                .append("' AND status = '").append("A")
                .append("')")
                .toString();
        // Rows that were repointed or deleted no longer match this count, so any positive result
        // fails the migration.
        ResultSet rs = getDatabaseUtil().executeQuery(getDbConnection(), sqlQuery);
        try
        {
            if (rs.next() && rs.getInt(1) > 0)
            {
                throw new MigrationException("Invalid role id references are still exist in Transition Role"
                        + " table.");
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException("Error :", e);
        }
        finally
        {
            // Same order as the other checks: obtain the statement first, then close the result
            // set and the statement.
            Statement st = null;
            try
            {
                st = rs.getStatement();
            }
            catch (SQLException e)
            {
                throw new MigrationException("Error :", e);
            }

            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(st);
        }
    }
}
