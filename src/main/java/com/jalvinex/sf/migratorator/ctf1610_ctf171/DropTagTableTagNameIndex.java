package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Drop the tag_name index on the tag table
 * 
 */
public class DropTagTableTagNameIndex extends MigrationScript {
    public static final String TABLE_NAME = "tag";
    private static final String INDEX_NAME = "tag_name";

    @Override
    public boolean preExecute() throws MigrationException {
        // Skips when tag has no tag_name index, so a rerun makes no drop calls.
        return indexExists(TABLE_NAME, INDEX_NAME);  // Index exists
    }

    public void execute() throws MigrationException {
        final DatabaseUtil dbUtil = getDatabaseUtil();
        final Connection conn = getDbConnection();

        // Drop both the constraint and the index of that name
        dbUtil.dropConstraint(conn, TABLE_NAME, INDEX_NAME);
        // The constraint comes off first, because a database generally refuses to drop an index
        // that still enforces a constraint.
        dbUtil.dropIndex(conn, INDEX_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertIndexNotExists(TABLE_NAME, INDEX_NAME);
    }
}
