package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Adds a date_deleted column to the tag table.
 * Sets all existing deleted rows to have the date_last_modified value.
 * Sets all existing non-deleted rows to have null as the date value.
 *
 */
public class AddTagTableColumnDateDeleted extends MigrationScript {
    public static final String TABLE_NAME = "tag";
    private static final String COLUMN_DATE_DELETED = "date_deleted";
    private static final String COLUMN_LAST_MODIFIED = "date_last_modified";
    private static final String COLUMN_IS_DELETED = "is_deleted";

    /**
     * Runs only while is_deleted still exists, because the backfill below reads it, and only while
     * date_deleted is absent, so a rerun does not try to add the column twice.
     */
    @Override
    public boolean preExecute() throws MigrationException {
        // Source column must exist
        return columnExists(TABLE_NAME, COLUMN_IS_DELETED) &&
                !columnExists(TABLE_NAME, COLUMN_DATE_DELETED);  // Table is not already setup
    }

    public void execute() throws MigrationException {
        final DatabaseUtil dbUtil = getDatabaseUtil();
        final Connection conn = getDbConnection();
        dbUtil.addColumn(conn, TABLE_NAME, COLUMN_DATE_DELETED, Types.DATE);
        // The new column must accept null: rows not marked deleted keep null, and only the update
        // below fills in values.
        dbUtil.setColumnNull(conn, TABLE_NAME, COLUMN_DATE_DELETED);
        Statement stmt = null;
		try {
			stmt = conn.createStatement();
			// For rows flagged deleted, copies date_last_modified into date_deleted; getTrue()
			// supplies the true literal in the form this database uses.
			stmt.execute("UPDATE " + TABLE_NAME + " SET " + COLUMN_DATE_DELETED + "=" + COLUMN_LAST_MODIFIED + 
			        " WHERE " + COLUMN_IS_DELETED + " = " + getDatabaseUtil().getTrue());
		} catch (SQLException e) {
			throw new MigrationException("failed to init/update column " + COLUMN_DATE_DELETED, e);
		} finally {
			DatabaseUtil.closeStatement(stmt);
		}
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, COLUMN_DATE_DELETED);
    }
}
