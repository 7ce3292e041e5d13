/*
 * Adds a VARCHAR(32) template_id column to the project table when the column is missing, and
 * postExecute asserts that the column exists.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/*
 * This migration script add a new extended column.  
 *
 */
public class AddColumnTemplateIdToProject extends MigrationScript {

    private static final String TABLE_NAME = "project";

    private static final String COLUMN_NAME = "template_id";

    private static final int NEW_COLUMN_TYPE = Types.VARCHAR;

    private static final int NEW_COLUMN_SIZE = 32;

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // The existence test sits in execute because preExecute is not overridden. Running the
        // script on a database that already has template_id therefore changes nothing.
        if (!columnExists(TABLE_NAME, COLUMN_NAME)) {
            dbUtil.addColumn(connection, TABLE_NAME, COLUMN_NAME, NEW_COLUMN_TYPE, NEW_COLUMN_SIZE);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        assertColumnExists(TABLE_NAME, COLUMN_NAME);
    }
}
