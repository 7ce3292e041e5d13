package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;
import com.jalvinex.sf.migratorator.reports.ReportType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class populates report meta data table with data from
 * com/jalvinex/sf/migratorator/reports/ReportType.java
 * <p>
 * If any add'l report types are added, all configs should be done at
 * ReportType.java enum class.
 * </p>
 * 
 * 
 */
@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class InsertReportTypeMetaData extends MigrationScript {
    // Check if the check report type table was populated and exists in the
    // ReportType Enum class
    @Override
    public boolean preExecute() throws MigrationException {

        // Runs only when report_type_meta_data has no rows at all. A partly filled table is left
        // untouched.
        return getTypeNames().isEmpty();
    }

    // check if table exists and if report_type_meta_data table has all report
    // types in database
    @Override
    public void postExecute() throws MigrationException {

        // An empty table passes without any check.
        List<String> typeNames = getTypeNames();
        if (!typeNames.isEmpty()) {
            ReportType[] reportTypes = ReportType.values();

            for (ReportType reportType : reportTypes) {
                String rType = reportType.getValue();
                // Every ReportType value must be present by its getValue. Extra or duplicate rows
                // in the table are not rejected.
                if (!typeNames.contains(rType)) {
                    throw new MigrationException("SQLException while updating reports meta data table");
                }
            }

        }

    }

    /**
     * get the report type names form report type meta data
     * 
     * @return report type names in report type meta data table
     * @throws MigrationException
     */
    private List<String> getTypeNames() throws MigrationException {

        // Collects every type value as stored, duplicates included.
        List<String> typeNames = new ArrayList<String>();

        Connection connection = getDbConnection();

        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;

        try {
            stmtOne = connection.prepareStatement("select type from report_type_meta_data", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);

            rsOne = stmtOne.executeQuery();
            while (rsOne.next()) {

                final String typeName = rsOne.getString(1);
                typeNames.add(typeName);

            }

        }

        catch (SQLException e) {
            throw new MigrationException("SQLException while updating reports meta data table", e);

        }

        finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }

        return typeNames;

    }

    // populate report_type_meta_data table with data from each report type in
    // ReportType in com.jalvinex.sf.migratorator.reports
    @Override
    public void execute() throws MigrationException {

        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();

        ReportType[] reportTypes = ReportType.values();
        for (ReportType reportType : reportTypes) {

            // building insert statement for report type information for current
            // report type
            StringBuffer insertReportTypeMetaData = new StringBuffer("");

            insertReportTypeMetaData.append("INSERT INTO report_type_meta_data (");
            insertReportTypeMetaData.append("surrogate_id, ");
            insertReportTypeMetaData.append("type, ");
            insertReportTypeMetaData.append("category, ");
            insertReportTypeMetaData.append("form_config, ");
            insertReportTypeMetaData.append("chart_config, ");
            insertReportTypeMetaData.append("time_to_live, ");
            insertReportTypeMetaData.append("is_deleted) ");
            insertReportTypeMetaData.append("VALUES (");

            // One sequence value is drawn per row, even if the insert later fails.
            String sequenceValue = dbUtil.getNextSequenceValue("report_type_meta_key_seq");
            String type = reportType.getValue();

            // Values are written into the SQL text inside single quotes rather than bound. The
            // class-level SuppressFBWarnings covers this.
            insertReportTypeMetaData.append(sequenceValue).append(", ");
            insertReportTypeMetaData.append("'").append(type).append("', ");
            insertReportTypeMetaData.append("'").append(reportType.getCategory().getValue()).append("', ");
            insertReportTypeMetaData.append("'").append(reportType.getFormConfig()).append("', ");
            insertReportTypeMetaData.append("'").append(reportType.getChartConfig()).append("', ");
            insertReportTypeMetaData.append(reportType.getTimeToLive()).append(", ");
            // getFalse supplies the boolean literal for the database in use.
            insertReportTypeMetaData.append(dbUtil.getFalse()).append(")");

            // executing report_type_meta_data insertStatement for current
            // report type
            dbUtil.execute(connection, insertReportTypeMetaData.toString());
        }

    }

}
