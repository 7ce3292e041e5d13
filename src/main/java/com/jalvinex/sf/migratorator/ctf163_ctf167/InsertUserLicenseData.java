package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This script is to insert user license data into user_license table from sfuser.license_type column.
 *
 */
public class InsertUserLicenseData extends MigrationScript {

    /**
     * {@inheritDoc}
     * Checks if license_type column is present in sfuser table; perform the upgrade only if it is present.
     */
    @Override
    public boolean preExecute() throws MigrationException {
        // Column presence marks pending work. execute drops the column as its last step, so a
        // completed run is skipped on rerun.
        return columnExists("sfuser", "license_type");
    }

    /**
     * {@inheritDoc}
     * First inserts license data into user_license table from sfuser table.
     * <p/>
     * Then checks the data consistency ie, whether data is inserted into user_license table for all users
     * whose license data is present in sfuser table.
     * <p/>
     * Next drops the license_type column from sfuser table.
     */
    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection db = getDbConnection();
        PreparedStatement selectStmt_sfUser = null,
                insertStmt_userLicense = null;
        ResultSet selectStmt_sfUser_rS = null;
        int insertCount = 0;
        try {
            selectStmt_sfUser = db.prepareStatement("SELECT surrogate_id, license_type FROM sfuser");
            insertStmt_userLicense = db.prepareStatement(
                    "INSERT INTO user_license (surrogate_id, user_surrogate_id, license_type) VALUES (?,?,?)");
            selectStmt_sfUser_rS = selectStmt_sfUser.executeQuery();
            while (selectStmt_sfUser_rS.next()) {
                // Each sfuser row yields exactly one user_license row, with a fresh id from
                // user_license_seq. license_type is copied as read, whatever its value.
                int surrogateId = dbUtil.getNextSequence(db, "user_license_seq");
                int user_surrogate_id = selectStmt_sfUser_rS.getInt(1);
                String license_type = selectStmt_sfUser_rS.getString(2);
                insertStmt_userLicense.setInt(1, surrogateId);
                insertStmt_userLicense.setInt(2, user_surrogate_id);
                insertStmt_userLicense.setString(3, license_type);
                insertStmt_userLicense.executeUpdate();
                insertCount++;
            }
            // The insert total is compared with a fresh count of sfuser. For example, 120 rows
            // read and 120 inserted passes. Any difference aborts before the drop, so the source
            // column is kept.
            if (getUserCounInSfUserTable(db) != insertCount) {
                throw new MigrationException(
                        "Unexpected count. Unable to migrate license data from sfuser to user_license table");
            }
            // The drop must come last. Once the column is gone, preExecute returns false and the
            // license data cannot be read again.
            dbUtil.dropColumn(db, "sfuser", "license_type");
        } catch (SQLException e) {
            throw new MigrationException("Unable to migrate license data from sfuser to user_license table", e);
        } finally {
            DatabaseUtil.closeStatement(selectStmt_sfUser);
            DatabaseUtil.closeStatement(insertStmt_userLicense);
            DatabaseUtil.closeResultSet(selectStmt_sfUser_rS);
        }
    }

    /**
     * {@inheritDoc}
     * Checks whether license_type column is dropped from sfuser table
     */
    @Override
    public void postExecute() throws MigrationException {
        assertColumnNotExists("sfuser", "license_type");
    }

    /**
     * Gets the total count of users in the sfuser table.
     *
     * @param db     Connection object
     * @return Total count of users in sfuser table.
     * @throws MigrationException If unable to get user count from sfuser table.
     */
    private int getUserCounInSfUserTable(Connection db) throws MigrationException {
        int count = 0;
        try (PreparedStatement selectStmt_count = db.prepareStatement("SELECT COUNT(1) FROM sfuser");
                ResultSet selectStmt_count_rS = selectStmt_count.executeQuery();) {
            // COUNT always returns one row, so the result of next() is not checked.
            selectStmt_count_rS.next();
            count = selectStmt_count_rS.getInt(1);
        } catch (SQLException e) {
            throw new MigrationException("Unable to get count from sfuser table", e);
        }
        return count;
    }

}
