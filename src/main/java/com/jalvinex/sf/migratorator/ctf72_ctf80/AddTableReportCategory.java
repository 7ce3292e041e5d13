/*
 * Creates the report_category table and fills it with one row per category referenced by the
 * ReportType enum. execute builds the table with an integer surrogate_id key and an index named
 * report_category_id on the id column. It then calls populateReportCategoryTable, which goes
 * through every ReportType and reads the value, title and description of that type's category. A
 * row is inserted only when reportCategoryExist finds no row with that id, so a category shared by
 * several report types is written once. Surrogate ids come from report_category_key_seq, which
 * AddSequenceForTableReportCategory creates.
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
public class AddTableReportCategory extends MigrationScript {
    private static final String TABLE_NAME = "report_category";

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

        columns[1] = new ColumnDescriptor("id", Types.VARCHAR, false);
        columns[1].setSize(64);
        columns[1].setNullable(false);

        columns[2] = new ColumnDescriptor("title", Types.VARCHAR, false);
        columns[2].setSize(255);
        columns[2].setNullable(true);

        columns[3] = new ColumnDescriptor("description", Types.CLOB, false);
        columns[3].setNullable(true);

        dbUtil.createTable(connection, TABLE_NAME, columns, "report_category_pk"); //$NON-NLS-1$
        // The index is created after the table because it names the new table's id column. Its
        // second argument is true, whereas AddIndexesToTeamTables passes false.
        dbUtil.createIndex(connection, true, TABLE_NAME, "report_category_id", new String[] { "id" });

        populateReportCategoryTable();
    }

    public void populateReportCategoryTable() throws MigrationException {

        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();
        ReportType[] reportTypes = ReportType.values();
        for (ReportType reportType : reportTypes) {
            // Every value here comes from the report type's category and not from the type itself,
            // so several constants can yield the same id.
            String type = reportType.getCategory().getValue();
            String title = reportType.getCategory().getTitle();
            String description = reportType.getCategory().getDescription();
            // Because each row is inserted before the next constant is checked, a category already
            // inserted earlier in this same loop is also found and skipped.
            if (!reportCategoryExist(type)) {
                StringBuffer insertReportType = new StringBuffer(""); //$NON-NLS-1$
                insertReportType.append("INSERT INTO " + TABLE_NAME
                        + " (surrogate_id, id, title, description) VALUES (");
                // A sequence value is taken only for rows that are actually inserted, so skipped
                // duplicates use up no numbers.
                String sequenceValue = dbUtil.getNextSequenceValue("report_category_key_seq");

                // The row is written as literal SQL text with each text value in single quotes.
                // With sequence value 13, category value c, title T and description D, the
                // statement ends VALUES (13, 'c', 'T', 'D').
                insertReportType.append(sequenceValue).append(", '").append(type).append("'," + " '").append(title)
                        .append("', '").append(description).append("')");

                dbUtil.execute(connection, insertReportType.toString());
            }
        }
    }

    private boolean reportCategoryExist(String type) throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;

        try {
            stmtOne = connection.prepareStatement("select id from " + TABLE_NAME + " where id=?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
            stmtOne.setString(1, type);
            rsOne = stmtOne.executeQuery();

            // True when at least one row already has this id. The result set and statement are
            // closed in the finally block before the value reaches the caller.
            return rsOne.next();

        } catch (SQLException e) {
            throw new MigrationException("SQLException while selecting reports category table", e);
        } finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }
}
