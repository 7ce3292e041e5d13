package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This migration sets the default value (false) on NULL effort disabled fields.
 */
public class UpdateDefaultValueToEffortDisableFields extends MigrationScript {

    /** The name of the table being updated. */
    public static final String TABLE_NAME = "tracker";

    /** The name of actual effort disabled column. */
    public static final String ACTUAL_EFFORT_DISABLED_COL_NAME = "actual_effort_disabled";

    /** The name of remaining effort disabled column. */
    public static final String REMAINING_EFFORT_DISABLED_COL_NAME = "remaining_effort_disabled";

    /** The name of estimated effort disabled column. */
    public static final String ESTIMATED_EFFORT_DISABLED_COL_NAME = "estimated_effort_disabled";

    /** The keyword part of SQL for NULL checking. */
    public static final String IS_NULL = " is null";

    /**
     * Always runs. A repeat run changes nothing once no nulls remain, because each update only
     * touches null values.
     */
    @Override
    public boolean preExecute() throws MigrationException {
        // no checking for preexecute conditions
        return true;
    }

    /**
     * Fails the migration if any row still has a null in any of the three columns. An empty table
     * counts 0 and passes.
     */
    @Override
    public void postExecute() throws MigrationException {
        Connection connection = getDbConnection();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            // no effort disabled field may be left null
            rs = stmt.executeQuery("select count(id) from " + TABLE_NAME + " where " + ACTUAL_EFFORT_DISABLED_COL_NAME
                               + IS_NULL + " or " + REMAINING_EFFORT_DISABLED_COL_NAME + IS_NULL
                               + " or " + ESTIMATED_EFFORT_DISABLED_COL_NAME + IS_NULL);
            if (rs.next() && rs.getInt(1) > 0) {
                throw new MigrationException("Effort disabled fields values still having null values in " + TABLE_NAME);
            }
        } catch (SQLException e) {
            throw new MigrationException("Failed to verify update values for effort disabled fields in " + TABLE_NAME);
        } finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(stmt);
        }
    }

    /**
     * Each column is updated on its own, so a row that is null in one column only has that column
     * set. The value written is whatever dbUtil.getFalse() returns, placed directly into the SQL.
     */
    @Override
    public void execute() throws MigrationException {

        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        Statement updateStmt = null;

        try {
            updateStmt = connection.createStatement();

            // set default value for actual effort disabled field
            updateStmt.executeUpdate("update " + TABLE_NAME + " set " + ACTUAL_EFFORT_DISABLED_COL_NAME
                                     + " = " + dbUtil.getFalse() + " where " + ACTUAL_EFFORT_DISABLED_COL_NAME + IS_NULL);

            // set default value for remaining effort disabled field
            updateStmt.executeUpdate("update " + TABLE_NAME + " set " + REMAINING_EFFORT_DISABLED_COL_NAME
                                     + " = " + dbUtil.getFalse() + " where " + REMAINING_EFFORT_DISABLED_COL_NAME + IS_NULL);

            // set default value for estimated effort disabled field
            updateStmt.executeUpdate("update " + TABLE_NAME + " set " + ESTIMATED_EFFORT_DISABLED_COL_NAME
                                     + " = " + dbUtil.getFalse() + " where " + ESTIMATED_EFFORT_DISABLED_COL_NAME + IS_NULL);

        } catch (SQLException e) {
            throw new MigrationException("Failed to set default value", e);
        } finally {
            DatabaseUtil.closeStatement(updateStmt);
        }
    }
}
