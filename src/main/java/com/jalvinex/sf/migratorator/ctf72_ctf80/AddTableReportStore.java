/*
 * Creates the report_store table, keyed by an integer surrogate_id. Each row holds a required
 * integer report_id, an optional BLOB data column and a required last_modified_time. preExecute
 * skips the script when the table already exists, and postExecute fails if the table is still
 * missing afterwards. Unlike the category and type scripts, this one inserts no rows.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.ColumnDescriptor;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

public class AddTableReportStore extends MigrationScript {
    private static final String TABLE_NAME = "report_store";

    @Override
    public boolean preExecute() throws MigrationException {

        return !tableExists(TABLE_NAME);
    }

    @Override
    public void postExecute() throws MigrationException {
        if (!tableExists(TABLE_NAME)) {
            throw new MigrationException("Table '" + TABLE_NAME + "' does not exist");
        }
    }

    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();

        ColumnDescriptor[] columns = new ColumnDescriptor[4];

        columns[0] = new ColumnDescriptor("surrogate_id", Types.INTEGER, true);
        columns[0].setNullable(false);

        columns[1] = new ColumnDescriptor("report_id", Types.INTEGER, false);
        columns[1].setNullable(false);

        columns[2] = new ColumnDescriptor("data", Types.BLOB, false);
        columns[2].setNullable(true);

        columns[3] = new ColumnDescriptor("last_modified_time", Types.DATE, false);
        columns[3].setNullable(false);

        dbUtil.createTable(connection, TABLE_NAME, columns, "report_store_pk"); //$NON-NLS-1$
        // The index on report_id is built only after createTable, because it names a column of the
        // new table.
        dbUtil.createIndex(connection, true, TABLE_NAME, "report_store_idx", new String[] { "report_id" });

    }
}
