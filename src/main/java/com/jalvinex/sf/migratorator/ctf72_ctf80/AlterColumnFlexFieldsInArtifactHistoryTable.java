/*
 * Converts artifact_history.flex_fields from SQLXML to CLOB when needed. execute alters the column
 * only if it still reports SQLXML, so rerunning leaves a converted column alone. preExecute always
 * returns true, and postExecute throws MigrationException if the column is still SQLXML.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

/**
 * Alter column 'flex_fields' to CLOB type from SQLXML type in Artifact History Table
 *
 */
public class AlterColumnFlexFieldsInArtifactHistoryTable extends MigrationScript {

    private static final String TABLE_NAME = "artifact_history";

    private static final String COLUMN_NAME = "flex_fields";

    @Override
    public boolean preExecute() throws MigrationException {
        return true ;
    }

    @Override
    public void postExecute() throws MigrationException {
        // Only SQLXML fails; a column of any other type passes this check.
        if (isColumnOfType(TABLE_NAME, COLUMN_NAME, Types.SQLXML)) {
            throw new MigrationException("flex_fields column in artifact_history table should be of CLOB type");
        }
    }

    @Override
    public void execute() throws MigrationException {
        Connection conn = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        // Checked first so an already converted column is not altered again; both the old and new
        // types are passed to alterColumnType.
        if (isColumnOfType(TABLE_NAME, COLUMN_NAME, Types.SQLXML)) {
            // still of the old type, convert it to CLOB
            dbUtil.alterColumnType(conn, TABLE_NAME, COLUMN_NAME, Types.SQLXML, Types.CLOB, 0);

        }

    }

}
