/*
 * Drops the is_deleted column from the tag table when preExecute finds it present, and postExecute
 * asserts that it is gone afterwards.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * Drops the is_deleted bit column from the tag table
 *
 */
public class DropTagTableColumnIsDeleted extends MigrationScript {
    public static final String TABLE_NAME = "tag";
    private static final String COLUMN_IS_DELETED = "is_deleted";

    @Override
    public boolean preExecute() throws MigrationException {
        // Gives false when the column is already absent, for example after an earlier successful
        // drop.
        return columnExists(TABLE_NAME, COLUMN_IS_DELETED);
    }

    public void execute() throws MigrationException {
        getDatabaseUtil().dropColumn(getDbConnection(), TABLE_NAME, COLUMN_IS_DELETED);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnNotExists(TABLE_NAME, COLUMN_IS_DELETED);
    }
}
