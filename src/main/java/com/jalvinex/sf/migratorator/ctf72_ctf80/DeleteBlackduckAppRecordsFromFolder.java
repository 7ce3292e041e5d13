/*
 * Soft-deletes folder rows whose id matches the LIKE prefix by setting is_deleted to the
 * database's true literal. preExecute and postExecute build the same count of matching rows that
 * are not yet marked deleted. preExecute returns true only when that count is above zero, and
 * postExecute throws when any such row remains after execute. The true and false literals come
 * from DatabaseUtil, so each statement uses the form the connected database accepts.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This script soft deletes the Blackduck records from folder table.
 */
public class DeleteBlackduckAppRecordsFromFolder extends MigrationScript
{
    public boolean preExecute()
            throws MigrationException
    {
        String sqlQuery = new StringBuilder().append("SELECT COUNT(id) FROM folder WHERE id LIKE 'Blackduck%' AND is_deleted = ").append(getDatabaseUtil().getFalse()).toString();
        try
        {
            // The statement is taken from the result set so try-with-resources closes both; the
            // statement is closed after the result set, in reverse declaration order.
            try(ResultSet rs= getDatabaseUtil().executeQuery(getDbConnection(), sqlQuery);
                Statement st = rs.getStatement())
            {
            // COUNT returns exactly one row, so this reduces to whether the count is one or more.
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
        // Without an is_deleted filter, rows already marked deleted are updated again and are
        // included in the logged count.
        String sqlQuery = "UPDATE folder SET is_deleted = " + getDatabaseUtil().getTrue() + " WHERE id like 'Blackduck%'";

        int deletedRowsCount = getDatabaseUtil().executeUpdate(getDbConnection(), sqlQuery);
        log("Number of rows  marked for soft deletion in folder table " + deletedRowsCount);
    }

    public void postExecute()
            throws MigrationException
    {
        String sqlQuery = new StringBuilder().append("SELECT COUNT(id) FROM folder WHERE id LIKE 'Blackduck%' AND is_deleted = ").append(getDatabaseUtil().getFalse()).toString();

        ResultSet rs = getDatabaseUtil().executeQuery(getDbConnection(), sqlQuery);
        try
        {
            if (rs.next() && rs.getInt(1) > 0)
            {
                throw new MigrationException("In folder table still BlackDuckApp records are exists.");
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException("Error :", e);
        }
        finally
        {
            // The statement has to be obtained from the result set before that set is closed; if
            // obtaining it fails, a MigrationException is thrown and neither close call runs.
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
