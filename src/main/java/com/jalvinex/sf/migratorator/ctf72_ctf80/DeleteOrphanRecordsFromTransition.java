/*
 * Deletes transition rows whose to_value_id matches no field_value id, but leaves rows whose value
 * is 'fldv-any'. The sqlQuery field counts those orphan rows. preExecute returns true only when
 * the count is positive, and postExecute throws if the count is still positive after execute.
 * execute's DELETE uses the same two conditions as the count, so a delete that succeeds brings the
 * count to zero.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This script deletes the orphan records from transition table.
 */
public class DeleteOrphanRecordsFromTransition extends MigrationScript
{
    /**
     * An instance field read by both preExecute and postExecute, so the two checks always apply
     * identical conditions.
     */
    String sqlQuery = "SELECT COUNT(id) FROM transition WHERE to_value_id != 'fldv-any' AND to_value_id NOT IN( SELECT id FROM field_value)";

    public boolean preExecute()
            throws MigrationException
    {
        try
        {
            try(ResultSet rs = getDatabaseUtil().executeQuery(getDbConnection(), sqlQuery);
                Statement st = rs.getStatement())
            {
            // The count query yields one row; the method returns true for a count of one or more.
            return rs.next() && rs.getInt(1) > 0;
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException("Error :", e);
        }

    }

    public void execute()
            throws MigrationException
    {
        String deleteQuery = "DELETE FROM transition t " +
                "WHERE to_value_id NOT IN( SELECT id FROM field_value) AND t.to_value_id != 'fldv-any'";

        // The affected-row count is only logged; postExecute's recount decides whether the cleanup
        // succeeded.
        int deletedRowsCount = getDatabaseUtil().executeUpdate(getDbConnection(), deleteQuery);
        log("Number of rows deleted in transition table " + deletedRowsCount);

    }

    public void postExecute()
            throws MigrationException
    {
        ResultSet rs = getDatabaseUtil().executeQuery(getDbConnection(), sqlQuery);
        try
        {
            if (rs.next() && rs.getInt(1) > 0)
            {
                throw new MigrationException("In transition table still orphan records are exists.");
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException("Error :", e);
        }
        finally
        {
            // The statement is read from the result set before either is closed, because it cannot
            // be reached once the set is closed.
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
