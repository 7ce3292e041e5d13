package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.galroto.ctf.base.GuidGenerator;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

/**
 * If the metric is already present then skip the metric & check for the next
 * metric If the metric is not present insert it to the Database
 * 
 */

public class InsertReportMetricTable extends MigrationScript {

    /**
     * Reports with this object type are dropped in getReports, so preExecute, execute and
     * postExecute all skip them.
     */
    private static final String IGNORE_SITEWIDE_REPORT = "siteWideReportUserActivity";

    /**
     * Last id handed out by getMetricId, and the metric_id that insertParameters and
     * insertProperties write. It stays null until the first insert, which triggers one scan of
     * datamart_metric.
     */
    private String metricId = null;

    /**
     * Written to both created_by_id and last_modified_by_id of every metric this script inserts.
     */
    private String userId = "user1002";

    /**
     * Prefix of datamart_metric ids. getMetricId strips this many characters and parses the rest
     * as an int, so "dmmt1004" gives 1004.
     */
    private String metricType = "dmmt";

    /**
     * Assigned only in preExecute, and every query helper reads it, so preExecute has to run
     * before execute or postExecute.
     */
    private Connection connection = null;

    /**
     * Called before attempts to execute this script. If any of the metrics are
     * not present in the datamart report table if atlease one report is present
     * then result is set to true. Also if the metrics area not present in the
     * datamart metric table if atleast one metric is not present then result is
     * set to true.
     */
    @Override
    public boolean preExecute() throws MigrationException {

        // Returns true as soon as one metric of a report that has a datamart_report row is missing
        // from datamart_metric.
        connection = getDbConnection();
        boolean metricMissing = false;
        try {
            ClassLoader cLoader = getClass().getClassLoader();
            // Every META-INF/datamart.xml the class loader can see is read, so several jars can
            // each contribute reports.
            Enumeration<URL> enums = cLoader.getResources("META-INF/datamart.xml");

            while (enums.hasMoreElements()) {

                URL source = enums.nextElement();

                List<Report> reports = getReports(source);

                for (Report report : reports) {

                    boolean reportExist = isProjectWideReportEnabled(report);
                    // report does not exits
                    if (!reportExist) {
                        // A report with no datamart_report row is skipped, and the remaining
                        // reports in the same resource are still checked.
                        continue;
                    }

                    String reportId = getReportId(report);

                    for (Metric metric : (report.getMetrics())) {

                        boolean exist = metricExist(metric, reportId);

                        if (!exist) {
                            metricMissing = true;
                            break;
                        }
                    }
                    // Stops the report loop once a missing metric is found. The outer while keeps
                    // going, but metricMissing stays true.
                    if (metricMissing) {
                        break;
                    }
                }

            }
        }
        catch (IOException e) {
            // Only getResources can throw this here. It is printed, not rethrown, so metricMissing
            // keeps whatever value it already has.
            System.out.println("DatamartManager: unable to bootstrap reports or metrics");
        }
        return metricMissing;
    }

    /**
     * Loads Datamart.xml file and inserts the metric into the Database
     * 
     * @throws MigrationException
     */
    @Override
    public void execute() throws MigrationException {
        try {
            ClassLoader cLoader = getClass().getClassLoader();
            Enumeration<URL> enums = cLoader.getResources("META-INF/datamart.xml");

            while (enums.hasMoreElements()) {
                URL source = enums.nextElement();

                // Resources are processed in class loader order, and each one is parsed again by
                // getReports.
                loadsDatamartConfiguration(source);
            }
        }
        catch (IOException e) {
            System.out.println("DatamartManager: unable to bootstrap reports or metrics");
        }
    }

    /**
     * Called after execute() method to ensure the script has run correctly.
     * Verifies that all the metrics which are defined has been inserted to the
     * Database
     */
    @Override
    public void postExecute() throws MigrationException {

        try {
            ClassLoader cLoader = getClass().getClassLoader();
            Enumeration<URL> enums = cLoader.getResources("META-INF/datamart.xml");

            while (enums.hasMoreElements()) {
                URL source = enums.nextElement();
                List<Report> reports = getReports(source);
                for (Report report : reports) {

                    boolean reportExist = isProjectWideReportEnabled(report);
                    // report does not exits
                    if (!reportExist) {
                        continue;
                    }

                    String reportId = getReportId(report);
                    for (Metric metric : report.getMetrics()) {

                        boolean exist = metricExist(metric, reportId);
                        if (!exist) {
                            // Fails on the first metric still missing from a report that has a
                            // datamart_report row.
                            throw new MigrationException("DatamartManager: unable to bootstrap reports or metrics");
                        }
                    }
                }
            }
        }
        catch (IOException e) {
            // Printed only, so a resource lookup failure does not fail postExecute.
            System.out.println("DatamartManager: unable to bootstrap reports or metrics");
        }
    }

    /**
     * Checks if the metric exists in the metric table, if not inserts the
     * metric, metric parameter and metric properties to the respective tables
     * 
     * @param source
     * @throws MigrationException
     */
    private void loadsDatamartConfiguration(URL source) throws MigrationException {
        List<Report> reports = getReports(source);

        // setting Metric into put...
        for (Report report : reports) {
            // As in preExecute, reports with no datamart_report row are skipped, so getReportId
            // always finds a matching row here.
            if (!isProjectWideReportEnabled(report)) {
                continue;
            }
            String reportId = getReportId(report);
            for (final Metric metric : report.getMetrics()) {

                // A metric is matched by report id and family, so rerunning execute inserts
                // nothing twice.
                boolean exist = metricExist(metric, reportId);

                // metric doesnot exists...
                if (!exist) {

                    // Order matters: insertMetric advances metricId through getMetricId. The two
                    // calls below read that field as the owning metric id.
                    insertMetric(metric, reportId);
                    insertParameters(metric.getParameters());
                    insertProperties(metric.getProperties());
                }
            }
        }
    }

    /**
     * Gets the report from the source file using the digester.
     * 
     * @param source
     * @return list of reports to configure
     * @throws MigrationException
     */
    @SuppressWarnings("unchecked")
    private List<Report> getReports(URL source) throws MigrationException {

        List<Report> reports = new ArrayList<Report>();
        try {
            // The rules file is read from the classpath. The Digester's root object is cast to a
            // list of Report.
            Digester digester = DigesterLoader.createDigester(getClass().getClassLoader().getResource("com/jalvinex/sf/server/apps/datamart/datamartLoadDigesterRules.xml"));

            digester.setClassLoader(getClass().getClassLoader());
            List<Report> rpts = (List<Report>) digester.parse(source.toURI().toString());

            for (Report report : rpts) {
                // Site-wide reports are filtered out here, so the returned list may be empty.
                if (report.getObjectType().equals(IGNORE_SITEWIDE_REPORT)) {
                    continue;
                }
                reports.add(report);
            }
            return reports;
        }
        catch (IOException e) {
            throw new MigrationException(e);
        }
        catch (SAXException e) {
            throw new MigrationException(e);
        }
        catch (URISyntaxException e) {
            throw new MigrationException(e);
        }
    }

    /**
     * Checks if the project wide report is enabled.
     * 
     * @param report
     *        report object
     * @return true if report is enabled, false otherwise
     * @throws MigrationException
     */
    private boolean isProjectWideReportEnabled(Report report) throws MigrationException {
        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;
        try {
            // A report counts as enabled when any row matches its object_type and time_scale. No
            // other column is read.
            stmtOne = connection.prepareStatement("select id from datamart_report where object_type=? and time_scale=?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);

            stmtOne.setString(1, report.getObjectType());
            stmtOne.setString(2, report.getTimeScale());

            rsOne = stmtOne.executeQuery();
            return rsOne.next();
        }
        catch (SQLException e) {
            throw new MigrationException("SQLException while selecting datamart report table", e);
        }
        finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }

    /**
     * retrives the report id of the metric to which the metric belongs to
     * 
     * @param report
     *        report object
     * @return report id
     * @throws MigrationException
     */
    private String getReportId(Report report) throws MigrationException {
        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;
        try {
            stmtOne = connection.prepareStatement("select id from datamart_report where object_type=? and time_scale=?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);

            stmtOne.setString(1, report.getObjectType());
            stmtOne.setString(2, report.getTimeScale());

            rsOne = stmtOne.executeQuery();
            // The first matching row's id is used. With no match, getString on the empty result
            // throws SQLException, and that surfaces as MigrationException.
            rsOne.next();
            return rsOne.getString(1);
        }
        catch (SQLException e) {
            throw new MigrationException("SQLException while selecting datamart report table", e);
        }
        finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }

    /**
     * returns true if the metric already exists in datamart_metric table
     * 
     * @param metric
     *        metric object
     * @param reportId
     *        report id to which the metric belongs to
     * @return true if the metric exists, false otherwise
     * @throws MigrationException
     */
    private boolean metricExist(Metric metric, String reportId) throws MigrationException {
        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;
        try {
            // A metric's identity is the pair (report_id, family). Label, query and other fields
            // are not compared.
            stmtOne = connection.prepareStatement("select id from datamart_metric where report_id=? and family=?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);

            stmtOne.setString(1, reportId);
            stmtOne.setString(2, metric.getFamily());

            rsOne = stmtOne.executeQuery();
            return rsOne.next();
        }
        catch (SQLException e) {
            throw new MigrationException("SQLException while selecting datamart metric table", e);
        }
        finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }

    /**
     * Inserts the metric to the datamart_metric table
     * 
     * @param metric
     *        metric object
     * @param reportId
     *        report id to which the metric belongs to
     * @throws MigrationException
     */
    private void insertMetric(Metric metric, String reportId) throws MigrationException {

        String query = getMetricQuery(metric);
        PreparedStatement insertStmt = null;
        try {
            insertStmt = connection.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);

            // Each call advances metricId by one, so call it exactly once per inserted row.
            String id = getMetricId();
            insertStmt.setString(1, id);

            // Indexes 1 to 15 must follow the column order built in getMetricQuery.
            insertStmt.setString(2, reportId);
            insertStmt.setString(3, metric.getDatamartVersion());
            insertStmt.setString(4, metric.getLabel());
            insertStmt.setString(5, metric.getFamily());
            insertStmt.setString(6, metric.getQuery());
            insertStmt.setString(7, metric.getPermission());
            // Created and modified times are taken by separate clock reads, so they can differ by
            // a millisecond.
            insertStmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
            insertStmt.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
            insertStmt.setString(10, userId);
            insertStmt.setString(11, userId);
            // Every new metric starts with version 100 and is_deleted false.
            insertStmt.setInt(12, 100);
            insertStmt.setBoolean(13, false);
            insertStmt.setString(14, metric.getDescription());
            insertStmt.setBoolean(15, metric.getEnabled());

            insertStmt.executeUpdate();
        }
        catch (final SQLException e) {
            throw new MigrationException("SQLException while inserting datamart metric table", e);
        }
        finally {
            DatabaseUtil.closeStatement(insertStmt);
        }
    }

    /**
     * returns query to be executed for inserting metric to data table
     * 
     * @param metric
     *        metric object
     * @return query for metric insertion
     */
    private String getMetricQuery(Metric metric) {
        // Lists 15 columns and 15 placeholders. Adding a column needs a matching placeholder here
        // and a setter in insertMetric.
        StringBuffer metricQuery = new StringBuffer("");
        metricQuery.append("INSERT INTO datamart_metric (id, ");
        metricQuery.append("report_id, ");
        metricQuery.append("datamart_version, ");
        metricQuery.append("label, ");
        metricQuery.append("family, ");
        metricQuery.append("query,");
        metricQuery.append("permission, ");
        metricQuery.append("date_created, ");
        metricQuery.append("date_last_modified, ");
        metricQuery.append("created_by_id, ");
        metricQuery.append("last_modified_by_id, ");
        metricQuery.append("version, ");
        metricQuery.append("is_deleted,");
        metricQuery.append("description, ");
        metricQuery.append("is_enabled) ");
        metricQuery.append("VALUES (");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?,");
        metricQuery.append("?)");
        return metricQuery.toString();
    }

    /**
     * inserts the parameter to datamard_metric_parameter table
     * 
     * @param parameters
     *        set of parameters to be inserted
     * @throws MigrationException
     */
    private void insertParameters(Set<String> parameters) throws MigrationException {
        String query = "INSERT INTO datamart_metric_parameter (id, metric_id, name) VALUES (?,?,?)";
        PreparedStatement insertStmt = null;

        try {
            insertStmt = connection.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
            Iterator<String> iterator = parameters.iterator();
            while (iterator.hasNext()) {
                String parameter = iterator.next();
                // Each row gets a fresh GUID with prefix "dmmy". metricId links it to the metric
                // inserted just before. An empty set inserts nothing.
                String id = GuidGenerator.newGuid("dmmy");
                insertStmt.setString(1, id);
                insertStmt.setString(2, metricId);
                insertStmt.setString(3, parameter);
                insertStmt.executeUpdate();
            }

        }
        catch (SQLException e) {
            throw new MigrationException("SQLException while inserting datamart metric parameter table", e);
        }
        finally {
            DatabaseUtil.closeStatement(insertStmt);
        }
    }

    /**
     * inserts the property to datamard_metric_prop table
     * 
     * @param properties
     *        map of properties
     * @throws MigrationException
     */
    private void insertProperties(Map<String, String> properties) throws MigrationException {
        String query = "INSERT INTO datamart_metric_prop (id, metric_id, key, value) VALUES (?, ?, ?, ?)";
        PreparedStatement insertStmt = null;
        try {
            insertStmt = connection.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                // Each property row gets a fresh GUID with prefix "dmmr". Key and value are stored
                // as given, linked through metricId.
                String id = GuidGenerator.newGuid("dmmr");
                String key = entry.getKey();
                String value = entry.getValue();

                insertStmt.setString(1, id);
                insertStmt.setString(2, metricId);
                insertStmt.setString(3, key);
                insertStmt.setString(4, value);
                insertStmt.executeUpdate();
            }
        }
        catch (SQLException e) {
            throw new MigrationException("SQLException while inserting datamart metric prop table", e);
        }
        finally {
            DatabaseUtil.closeStatement(insertStmt);
        }
    }

    /**
     * retrives the max metric id from the dbms.
     * 
     * @return metricId string +1 from the max metric id
     * @throws MigrationException
     */
    private String getMetricId() throws MigrationException {
        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;
        int maxId = 0;
        try {
            // Only the first call scans the table for the highest numeric suffix. Later calls
            // increment the cached value, so rows added by others during the run are not seen.
            if (metricId == null) {
                stmtOne = connection.prepareStatement("select id from datamart_metric", ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                rsOne = stmtOne.executeQuery();
                while (rsOne.next()) {
                    String id = rsOne.getString(1);
                    // Every existing id must be four prefix characters followed by digits.
                    // Anything else makes parseInt throw NumberFormatException.
                    int idNumber = Integer.parseInt(id.substring(metricType.length(), id.length()));
                    if (idNumber > maxId) {
                        maxId = idNumber;
                    }
                }
                // Rebuilds the maximum as an id, which is then incremented. With an empty table,
                // maxId is 0 and the first id is "dmmt1".
                splitAndIncrement(metricType + maxId);
            }
            else {
                splitAndIncrement(metricId);
            }
            return metricId;
        }
        catch (SQLException e) {
            throw new MigrationException("SQLException while selecting datamart metric table", e);
        }
        finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }

    /**
     * @param id
     *        the generate metric id, so the id can be appended
     */
    private void splitAndIncrement(String id) {
        // Example: "dmmt41" gives 41, and metricId becomes "dmmt42".
        int incre = Integer.parseInt(id.substring(metricType.length(), id.length()));
        metricId = metricType + ++incre;
    }
}
