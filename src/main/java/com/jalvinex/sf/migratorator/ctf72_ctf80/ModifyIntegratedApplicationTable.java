package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Adds category_id, is_base_app and search_enabled to integrated_application. Each column has its
 * own existence check, so a rerun skips columns already added.
 */
public class ModifyIntegratedApplicationTable extends MigrationScript {

    private static final String ISBASEAPP = "is_base_app";
    private static final String CATEGORY_ID = "category_id";
    private static final String TABLE_INTEGRATED_APPLICATION = "integrated_application";
    private static final String IS_SEARCH_ENABLED = "search_enabled";

    /**
     * Called before attempts to execute this script. Always returns true; the
     * checks for already present columns are done in execute()
     */
    public boolean preExecute() throws MigrationException {

        // Always true, so execute always runs. The columnExists checks there keep repeated runs
        // from adding a column twice.
        return true;
    }

    /**
     * The method adds and set value for the columns category_id, is_base_app
     * and search_enabled to the table integrated_application if the columns do
     * not exist
     */
    public void execute() throws MigrationException {

        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();

        // Each column is added, then existing rows are backfilled, then it is made not null.
        // Setting not null before the backfill would fail on rows that already exist.
        if (!columnExists(TABLE_INTEGRATED_APPLICATION, CATEGORY_ID)) {
            // add the new column
            dbUtil.addColumn(connection, TABLE_INTEGRATED_APPLICATION,
                    CATEGORY_ID, Types.VARCHAR, 32);
            // set its value to the default uuid of generic category
            dbUtil
                    .executeUpdate(
                            connection,
                            "UPDATE integrated_application SET category_id = (select id from ia_category where category='generic') where category_id is null");
            // set the column to not null
            dbUtil.setColumnNotNull(connection, TABLE_INTEGRATED_APPLICATION,
                    CATEGORY_ID);
        }

        // Existing rows get false before the column is made not null.
        if (!columnExists(TABLE_INTEGRATED_APPLICATION, ISBASEAPP)) {
            // add the new column
            dbUtil.addColumn(connection, TABLE_INTEGRATED_APPLICATION,
                    ISBASEAPP, Types.BOOLEAN);
            // set its value
            dbUtil.executeUpdate(connection,
                    "UPDATE integrated_application SET is_base_app = "
                            + dbUtil.getFalse() + " WHERE is_base_app is null");
            // set the column to not null
            dbUtil.setColumnNotNull(connection, TABLE_INTEGRATED_APPLICATION,
                    ISBASEAPP);
        }

        // updateIsSearchEnabled must leave no null values, or setColumnNotNull fails.
        if (!columnExists(TABLE_INTEGRATED_APPLICATION, IS_SEARCH_ENABLED)) {
            // add the new column search_enabled
            dbUtil.addColumn(connection, TABLE_INTEGRATED_APPLICATION,
                    IS_SEARCH_ENABLED, Types.BOOLEAN);
            // set its value
            updateIsSearchEnabled(connection, dbUtil);

            // set the column to not null
            dbUtil.setColumnNotNull(connection, TABLE_INTEGRATED_APPLICATION,
                    IS_SEARCH_ENABLED);
        }
    }

    /**
     * Called after execute() method to ensure the script has run corrctly. This
     * method asserts the newly added columns dont have any null values and also
     * id the columns category id,isbaseapp,issearchabled exists in the
     * integrated_application table
     */
    public void postExecute() throws MigrationException {

        assertColumnExists(TABLE_INTEGRATED_APPLICATION, CATEGORY_ID);
        assertColumnExists(TABLE_INTEGRATED_APPLICATION, ISBASEAPP);
        assertColumnExists(TABLE_INTEGRATED_APPLICATION, IS_SEARCH_ENABLED);

        // Beyond the columns existing, no row may hold a null in any of the three.
        assertValueSetForNewColumns();
    }

    /**
     * Checks the newly added columns contains non null values.
     * 
     * @throws MigrationException
     */
    private void assertValueSetForNewColumns() throws MigrationException {

        Connection connection = getDbConnection();
        Statement stmt = null;
        ResultSet result = null;

        try {
            stmt = connection.createStatement();
            result = stmt
                    .executeQuery("select count(id) from integrated_application where category_id is null or is_base_app is null or search_enabled is null");
            // A count query always returns exactly one row, so next() is not checked.
            result.next();
            if (result.getInt(1) > 0) {
                throw new MigrationException(
                        "Invalid Entries in integrated_application still exist");
            }
        }
        catch (SQLException e) {
            throw new MigrationException(
                    "Unable to verify integrated application table", e);
        }
        finally {
            DatabaseUtil.closeResultSet(result);
            DatabaseUtil.closeStatement(stmt);
        }
    }

    /**
     * Updates the search_enabled field, enabling it for the Project Tracker
     * entries
     * 
     * @param con
     * @param dbUtil
     * @throws MigrationException
     */
    private void updateIsSearchEnabled(Connection con, DatabaseUtil dbUtil)
            throws MigrationException {

        // Turning off search_enabled for all entries without a value
        dbUtil
                .executeUpdate(
                        con,
                        "UPDATE integrated_application SET search_enabled ="
                                + dbUtil.getFalse()
                                + " where search_enabled is null");

        // Matches the name exactly. Every other row keeps the false set by the previous update.
        dbUtil.executeUpdate(con,
                "UPDATE integrated_application SET search_enabled ="
                        + dbUtil.getTrue() + " where name ='"
                        + "Project Tracker" + "'");
    }
}
