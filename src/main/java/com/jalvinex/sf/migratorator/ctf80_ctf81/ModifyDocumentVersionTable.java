package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Adds new columns to the document_version table if they do not exist.
 */

public class ModifyDocumentVersionTable extends MigrationScript {

    private static final String USER_TABLE = "sfuser";
    private static final String DOC_VERSION_TABLE_NAME = "document_version";
    private static final String IS_DELETED_COLUMN = "is_deleted";
    private static final String DATE_DELETED_COLUMN = "date_deleted";
    private static final String DELETED_BY_COLUMN = "deleted_by_id";
    private static final String NOBODY_USERNAME = "nobody";

    @Override
    public boolean preExecute() throws MigrationException {
        return true;
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // Set the is_deleted column to false for existing records and make it not nullable
        if (!columnExists(DOC_VERSION_TABLE_NAME, IS_DELETED_COLUMN)) {
            dbUtil.addColumn(connection, DOC_VERSION_TABLE_NAME, IS_DELETED_COLUMN, Types.BOOLEAN);
            // Existing rows get null in the new column, so they must be filled before the not-null
            // change, which would otherwise fail on them.
            setDefaultValueAndNotNull(IS_DELETED_COLUMN, dbUtil.getFalse());
        }

        // Create the date_deleted column (nullable)
        if (!columnExists(DOC_VERSION_TABLE_NAME, DATE_DELETED_COLUMN)) {
            dbUtil.addColumn(connection, DOC_VERSION_TABLE_NAME, DATE_DELETED_COLUMN, Types.DATE);
        }

        // Set the deleted_by_id to nobody by default for existing records and set it to be not nullable
        if (!columnExists(DOC_VERSION_TABLE_NAME, DELETED_BY_COLUMN)) {
            dbUtil.addColumn(connection, DOC_VERSION_TABLE_NAME, DELETED_BY_COLUMN, Types.INTEGER);
            // Set all of the document_versions deleted_by_id column to nobody by default while we upgrade
            String sql = "UPDATE " + DOC_VERSION_TABLE_NAME + " SET " + DELETED_BY_COLUMN
                    + " = (SELECT surrogate_id FROM " + USER_TABLE + " WHERE username = '" + NOBODY_USERNAME + "')";
            // The subquery needs exactly one sfuser row named 'nobody'. If there is none, every
            // row is left null, which the following not-null step rejects. If there are more, the
            // query is an SQL error.
            dbUtil.executeUpdate(connection, sql);

            // Set the column to be not nullable
            dbUtil.setColumnNotNull(connection, DOC_VERSION_TABLE_NAME, DELETED_BY_COLUMN);
        }

    }
    
    /**
     * Overwrites the column in every document_version row, then makes it not null. defaultValue is
     * placed into the SQL unquoted, so it must be a literal the database accepts, such as
     * getFalse().
     */
    private void setDefaultValueAndNotNull(String columnName, String defaultValue) throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();
        dbUtil.executeUpdate(connection, "UPDATE " + DOC_VERSION_TABLE_NAME + " SET " + columnName + " = " + defaultValue);
        dbUtil.setColumnNotNull(connection, DOC_VERSION_TABLE_NAME, columnName);
    }

    @Override
    public void postExecute() throws MigrationException {
        // Checks existence only, not nullability or values.
        assertColumnExists(DOC_VERSION_TABLE_NAME, IS_DELETED_COLUMN);
        assertColumnExists(DOC_VERSION_TABLE_NAME, DATE_DELETED_COLUMN);
        assertColumnExists(DOC_VERSION_TABLE_NAME, DELETED_BY_COLUMN);
    }
}
