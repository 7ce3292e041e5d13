/*
 * Adds the boolean columns is_download_restricted and allow_force_unlock to the document table and
 * fills them for existing rows. Each column is checked and added on its own, so a table that
 * already holds one of them gets only the other. postExecute asserts that both columns exist.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Adds new columns to the document table if they do not exist.
 */

public class ModifyDocumentTable extends MigrationScript {

    private static final String DOC_TABLE_NAME = "document";
    private static final String IS_DOWNLOAD_RESTRICTED_COLUMN = "is_download_restricted";
    private static final String ALLOW_FORCE_UNLOCK_COLUMN = "allow_force_unlock";

    @Override
    public boolean preExecute() throws MigrationException {
        return true;
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        if (!columnExists(DOC_TABLE_NAME, IS_DOWNLOAD_RESTRICTED_COLUMN)) {
            dbUtil.addColumn(connection, DOC_TABLE_NAME, IS_DOWNLOAD_RESTRICTED_COLUMN, Types.BOOLEAN);
            // Right after the column is added, sets every row to the dialect's false literal from
            // getFalse.
            dbUtil.executeUpdate(connection, "UPDATE " + DOC_TABLE_NAME + " SET " + IS_DOWNLOAD_RESTRICTED_COLUMN + " = "
                    + dbUtil.getFalse());
        }
        // Checked separately from is_download_restricted, so a partly migrated table still gets
        // this column.
        if (!columnExists(DOC_TABLE_NAME, ALLOW_FORCE_UNLOCK_COLUMN)) {
            dbUtil.addColumn(connection, DOC_TABLE_NAME, ALLOW_FORCE_UNLOCK_COLUMN, Types.BOOLEAN);
            // Documents that are currently locked (locked_by_id set) get true. The next update
            // gives false to rows whose locked_by_id is null, so together the two updates fill
            // every row.
            String sql = "UPDATE " + DOC_TABLE_NAME + " SET " + ALLOW_FORCE_UNLOCK_COLUMN + " = " + dbUtil.getTrue()
                    + " WHERE locked_by_id is not null";
            dbUtil.executeUpdate(connection, sql);
            sql = "UPDATE " + DOC_TABLE_NAME + " SET " + ALLOW_FORCE_UNLOCK_COLUMN + " = " + dbUtil.getFalse()
                    + " WHERE locked_by_id is null";
            dbUtil.executeUpdate(connection, sql);
        }

    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(DOC_TABLE_NAME, IS_DOWNLOAD_RESTRICTED_COLUMN);
        assertColumnExists(DOC_TABLE_NAME, ALLOW_FORCE_UNLOCK_COLUMN);
    }
}
