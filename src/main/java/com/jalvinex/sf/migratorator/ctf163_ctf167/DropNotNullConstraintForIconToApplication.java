/*
 * Drops the NOT NULL constraint on application.icon. postExecute fails the migration if the column
 * still reports as not nullable afterwards.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Remove not null constraint for column icon in application table.
 *
 */
public class DropNotNullConstraintForIconToApplication extends MigrationScript {

    private static final String TABLE_NAME = "application";

    private static final String COLUMN_NAME = "icon";

    @Override
    public void postExecute() throws MigrationException {

        // This reads the constraint back from the database, so a setColumnNull call that had no
        // effect is caught here.
        if (!isColumnNullable(TABLE_NAME, COLUMN_NAME)) {
            throw new MigrationException("Column " + TABLE_NAME + "." + COLUMN_NAME + " is still NOT NULL");
        }

    }

    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection db = getDbConnection();

        dbUtil.setColumnNull(db, "application", "icon");

    }

}
