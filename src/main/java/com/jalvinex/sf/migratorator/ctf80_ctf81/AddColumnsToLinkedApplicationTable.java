/*
 * Brings linked_application up to date through three independent checks. It adds a boolean visible
 * column set to the database's true literal, adds a 32-character varchar tooltype column, and
 * makes application_url nullable. preExecute runs the script if any condition is unmet, execute
 * fixes only the unmet ones, and postExecute verifies all three.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

public class AddColumnsToLinkedApplicationTable extends MigrationScript {
    private static final String TABLE_NAME = "linked_application";
    private static final String COLUMN_VISIBLE = "visible";
    private static final String COLUMN_TOOLTYPE = "tooltype";
    private static final String COLUMN_APPLICATION_URL = "application_url";

    @Override
    public boolean preExecute() throws MigrationException {
        // Stops at the first unmet condition; false only when both columns exist and
        // application_url already accepts nulls.
        return !columnExists(TABLE_NAME, COLUMN_VISIBLE) || !columnExists(TABLE_NAME, COLUMN_TOOLTYPE)
                || !isColumnNullable(TABLE_NAME, COLUMN_APPLICATION_URL);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, COLUMN_VISIBLE);
        assertColumnExists(TABLE_NAME, COLUMN_TOOLTYPE);
        // The same nullability test as preExecute, now treated as a failure because execute should
        // have relaxed the constraint.
        if (!isColumnNullable(TABLE_NAME, COLUMN_APPLICATION_URL)) {
            throw new MigrationException("application_url of linked_application table should be nullable");
        }
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // Whichever of the two columns is missing is added.
        if (!columnExists(TABLE_NAME, COLUMN_VISIBLE)) {
            dbUtil.addColumn(connection, TABLE_NAME, COLUMN_VISIBLE, Types.BOOLEAN);
            // Runs only right after the column is added, so rows in a table that already had
            // visible keep their values.
            dbUtil.executeUpdate(connection, "UPDATE " + TABLE_NAME + " SET " + COLUMN_VISIBLE + "=" + dbUtil.getTrue());
        }
        if (!columnExists(TABLE_NAME, COLUMN_TOOLTYPE)) {
            dbUtil.addColumn(connection, TABLE_NAME, COLUMN_TOOLTYPE, Types.VARCHAR, 32);
        }
        if (!isColumnNullable(TABLE_NAME, COLUMN_APPLICATION_URL)) {
            dbUtil.setColumnNull(connection, TABLE_NAME, COLUMN_APPLICATION_URL);
        }
    }
}
