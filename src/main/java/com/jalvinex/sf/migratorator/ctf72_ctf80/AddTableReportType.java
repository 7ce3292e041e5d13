/*
 * Creates the report_type table and seeds one row per ReportType enum constant, holding that
 * constant's value, title, image URL and description. execute builds the table with an integer
 * surrogate_id key and an index on id, then calls populateReportTypeTable. For each constant, that
 * method checks reportTypeExist and inserts a row only when the id is not yet present. Each
 * surrogate_id is drawn from report_type_key_seq. preExecute skips everything once the table
 * exists, and postExecute only checks that the table is there.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.ColumnDescriptor;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;
import com.jalvinex.sf.migratorator.reports.ReportType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class AddTableReportType extends MigrationScript {
    private static final String TABLE_NAME = "report_type";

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
        ColumnDescriptor[] columns = new ColumnDescriptor[5];

        columns[0] = new ColumnDescriptor("surrogate_id", Types.INTEGER, true);
        columns[0].setNullable(false);

        columns[1] = new ColumnDescriptor("id", Types.VARCHAR, false);
        columns[1].setSize(64);
        columns[1].setNullable(false);

        columns[2] = new ColumnDescriptor("title", Types.VARCHAR, false);
        columns[2].setSize(255);
        columns[2].setNullable(true);

        columns[3] = new ColumnDescriptor("image_url", Types.VARCHAR, false);
        columns[3].setSize(255);
        columns[3].setNullable(false);

        columns[4] = new ColumnDescriptor("description", Types.CLOB, false);
        columns[4].setNullable(true);

        dbUtil.createTable(connection, TABLE_NAME, columns, "report_type_pk"); //$NON-NLS-1$
        // The index is created after the table and before population, so the lookups in
        // reportTypeExist run against an indexed id column.
        dbUtil.createIndex(connection, true, TABLE_NAME, "report_type_id", new String[] { "id" });

        populateReportTypeTable();
    }

    public void populateReportTypeTable() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();
        ReportType[] reportTypes = ReportType.values();
        for (ReportType reportType : reportTypes) {
            // Uses the constant's own value, title and description, whereas AddTableReportCategory
            // uses those of the constant's category. The value becomes the row's id.
            String type = reportType.getValue();
            String title = reportType.getTitle();
            String description = reportType.getDescription();
            if (!reportTypeExist(type)) {
                StringBuffer insertReportType = new StringBuffer("");
                insertReportType.append("INSERT INTO " + TABLE_NAME
                        + " (surrogate_id, id, title, image_url, description) VALUES (");
                // A sequence value is taken only for rows that are actually inserted. Constants
                // whose id already exists skip the call.
                String sequenceValue = dbUtil.getNextSequenceValue("report_type_key_seq");

                // Each text value goes into the SQL text inside single quotes. With sequence value
                // 13 and type value v, the statement ends VALUES (13, 'v', followed by the quoted
                // title, image URL and description.
                insertReportType.append(sequenceValue).append(", '").append(type).append("', '")
                        .append(title).append("', '").append(reportType.getImageUrl()).append("', '")
                        .append(description).append("')");
                dbUtil.execute(connection, insertReportType.toString());
            }
        }
    }

    private boolean reportTypeExist(String type) throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;

        try {
            stmtOne = connection.prepareStatement("select id from " + TABLE_NAME + " where id=?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
            stmtOne.setString(1, type);
            rsOne = stmtOne.executeQuery();

            // True when a row with this id exists. This lets later runs of populateReportTypeTable
            // add only constants that are new.
            return rsOne.next();
        } catch (SQLException e) {
            throw new MigrationException("SQLException while selecting reports type table", e);
        } finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }
}
