/*
 * Makes tag.description nullable. preExecute returns true only while the column is still NOT NULL,
 * execute calls setColumnNull on it, and postExecute raises MigrationException if the column is
 * still not nullable.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Drop the not-null constraint for the description column of the tag table.
 *
 */
public class DropNotNullConstraintOfTagTableDescription extends MigrationScript {
    private static final String TABLE_NAME = "tag";
    private static final String COLUMN_NAME = "description";

    @Override
    public boolean preExecute() throws MigrationException {
        // Gives false when the column already allows nulls.
        return !isColumnNullable(TABLE_NAME, COLUMN_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {
        if (!isColumnNullable(TABLE_NAME, COLUMN_NAME)) {
            throw new MigrationException("Column " + TABLE_NAME + "." + COLUMN_NAME + " is still NOT NULL");
        }
    }

    @Override
    public void execute() throws MigrationException {
        final DatabaseUtil dbUtil = getDatabaseUtil();
        final Connection connection = getDbConnection();
        dbUtil.setColumnNull(connection, TABLE_NAME, COLUMN_NAME);
    }
}
