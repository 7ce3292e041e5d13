/*
 * Creates the report_type_meta_data table, keyed by an integer surrogate_id. Each row holds a
 * required type and category pair, optional form and chart configuration CLOBs, an optional
 * integer time_to_live and a required is_deleted flag. No rows are inserted. preExecute skips the
 * script once the table exists, and postExecute fails if it does not.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.ColumnDescriptor;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

public class AddTableReportTypeMetaData extends MigrationScript {
    private static final String TABLE_NAME = "report_type_meta_data";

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
        ColumnDescriptor[] columns = new ColumnDescriptor[7];

        columns[0] = new ColumnDescriptor("surrogate_id", Types.INTEGER, true);
        columns[0].setNullable(false);

        columns[1] = new ColumnDescriptor("type", Types.VARCHAR, false);
        columns[1].setSize(64);
        columns[1].setNullable(false);

        columns[2] = new ColumnDescriptor("category", Types.VARCHAR, false);
        columns[2].setSize(64);
        columns[2].setNullable(false);

        columns[3] = new ColumnDescriptor("form_config", Types.CLOB, false);
        columns[3].setNullable(true);

        columns[4] = new ColumnDescriptor("chart_config", Types.CLOB, false);
        columns[4].setNullable(true);

        columns[5] = new ColumnDescriptor("time_to_live", Types.INTEGER, false);
        columns[5].setNullable(true);

        columns[6] = new ColumnDescriptor("is_deleted", Types.BOOLEAN, false);
        columns[6].setNullable(false);

        dbUtil.createTable(connection, TABLE_NAME, columns, "report_type_meta_pk"); //$NON-NLS-1$
        // The index spans type and category together, in that order, so it is built over the pair
        // and not over either column alone.
        dbUtil.createIndex(connection, true, TABLE_NAME, "report_type_meta_idx", new String[] { "type", "category" });

    }
}
