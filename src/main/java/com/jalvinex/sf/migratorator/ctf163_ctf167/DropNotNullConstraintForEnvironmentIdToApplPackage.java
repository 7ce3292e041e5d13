/*
 * Drops the NOT NULL constraint on appl_package.environment_id and makes
 * environment_type.envr_type_class a VARCHAR of size 64. postExecute checks only the column size,
 * not the nullability.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Remove not null constraint for column environment_id in appl_package table.
 * Resize the envr_type_class column of environment_type table to 64.
 *
 */
public class DropNotNullConstraintForEnvironmentIdToApplPackage extends MigrationScript {

    private static final String TABLE_NAME = "environment_type";

    private static final String COLUMN_NAME = "envr_type_class";

    @Override
    public void postExecute() throws MigrationException {
        assertColumnSize(TABLE_NAME, COLUMN_NAME, 64);
    }

    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection db = getDbConnection();

        dbUtil.setColumnNull(db, "appl_package", "environment_id");
        // The type change is skipped when the size is already 64, so running the script again
        // leaves that column alone.
        if (dbUtil.getColumnSize(db, TABLE_NAME, COLUMN_NAME) != 64) {
            dbUtil.alterColumnType(db, TABLE_NAME, COLUMN_NAME, Types.VARCHAR, Types.VARCHAR, 64);
        }
    }
}
