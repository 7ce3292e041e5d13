/*
 * Rewrites the query column of datamart_metric for six metric families of the
 * projectWideReportAllActivity report, using report definitions from every META-INF/datamart.xml
 * on the classpath. execute parses each resource with Digester rules and keeps only project-wide
 * reports. For each report that already has a datamart_report row, it updates the matching metrics
 * by label, family and report id. preExecute always returns true and postExecute checks nothing,
 * so the update is repeated on every run. The connection field is set at the start of execute, and
 * the helpers rely on it.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;
import com.jalvinex.sf.migratorator.reports.Metric;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

/**
 * The Query for the projectWideReportAllActivity metrics
 * sourceObj and sourceObjUser were not getting replaced properly.
 * Using this MigrationScript to replace the query dynamically
 */
public class UpdateProjectWideReportInReportMetricTable extends MigrationScript {

    public static final String OBJECT_ID = "ObjectId";
    private static final String PROJECTWIDE_REPORT = "projectWideReportAllActivity";

    @Override
    public boolean preExecute() throws MigrationException {
        // Always true, so the metric queries are rewritten on every run.
        return true;
    }

    @Override
    public void postExecute() throws MigrationException {
        //empty as we cannot post update as this will run every time.
    }

    /**
     * Only metrics in these families have their query replaced; metrics in other families are left
     * as stored.
     */
    private static List<String> familiesToBeUpdated;

    static {
        familiesToBeUpdated = new ArrayList<String>();
        familiesToBeUpdated.add("artifactsCreated");
        familiesToBeUpdated.add("artifactsCreatedByTracker");
        familiesToBeUpdated.add("artifactsClosed");
        familiesToBeUpdated.add("artifactsClosedByTracker");
        familiesToBeUpdated.add("scmCommits");
        familiesToBeUpdated.add("scmCommitsByRepository");
    }

    /**
     * Set by execute and read by updateMetricQuery, getReportId and isProjectWideReportEnabled, so
     * those helpers must be called only from execute.
     */
    private Connection connection = null;

    @Override
    public void execute() throws MigrationException {
        connection = getDbConnection();
        try {
            // getResources returns every resource with this name visible to the class loader, so
            // several jars may each supply definitions.
            Enumeration<URL> resources = getClass().getClassLoader().getResources("META-INF/datamart.xml");
            while (resources.hasMoreElements()) {
                List<com.jalvinex.sf.migratorator.reports.Report> reports = getReports(resources.nextElement());
                for (com.jalvinex.sf.migratorator.reports.Report report : reports) {
                    for (Metric metric : report.getMetrics()) {
                        // This check depends only on the report, yet it runs once per metric. When
                        // no datamart_report row exists, break leaves the metric loop and nothing
                        // is updated for that report.
                        if (!isProjectWideReportEnabled(report)) {
                            break;
                        }
                        if (familiesToBeUpdated.contains(metric.getFamily())) {
                            updateMetricQuery(report, metric);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Only an IOException from getResources reaches here, because getReports wraps its own
            // errors in MigrationException. The message is printed and execute returns normally.
            System.out.println("Unable to update the datamart_metric table");
        }
    }

    private void updateMetricQuery(com.jalvinex.sf.migratorator.reports.Report report, Metric metric)
            throws MigrationException {
        // Rows are matched on label, family and report id; if none match, nothing changes and the
        // update count is ignored.
        String query = "update datamart_metric set query = ? where label = ? and family = ? and report_id = ?";
        PreparedStatement updateStmt = null;
        try {
            updateStmt = connection.prepareStatement(query);
            updateStmt.setString(1, metric.getQuery());
            updateStmt.setString(2, metric.getLabel());
            updateStmt.setString(3, metric.getFamily());
            // Runs a separate lookup query for every metric updated.
            updateStmt.setString(4, getReportId(report));
            updateStmt.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("SQLException while updating datamart metric table", e);
        } finally {
            DatabaseUtil.closeStatement(updateStmt);
        }
    }

    /**
     * Returns the id from the first datamart_report row with the report's object type and time
     * scale. It is called only for reports where isProjectWideReportEnabled has already found such
     * a row.
     */
    private String getReportId(com.jalvinex.sf.migratorator.reports.Report report) throws MigrationException {
        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;

        try {
            stmtOne = connection.prepareStatement("select id from datamart_report where "
                    + "object_type=? and time_scale=?",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);
            stmtOne.setString(1, report.getObjectType());
            stmtOne.setString(2, report.getTimeScale());
            rsOne = stmtOne.executeQuery();
            // There should be only one entry now this is executed only once
            rsOne.next();
            return rsOne.getString(1);
        } catch (SQLException e) {
            throw new MigrationException("SQLException while selecting datamart report table", e);
        } finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }


    /**
     * True when at least one datamart_report row has the report's object type and time scale.
     */
    private boolean isProjectWideReportEnabled(com.jalvinex.sf.migratorator.reports.Report report)
            throws MigrationException {
        PreparedStatement stmtOne = null;
        ResultSet rsOne = null;

        try {
            stmtOne = connection.prepareStatement("select id from datamart_report where "
                    + "object_type=? and time_scale=?");
            stmtOne.setString(1, report.getObjectType());
            stmtOne.setString(2, report.getTimeScale());
            rsOne = stmtOne.executeQuery();
            return rsOne.next();
        } catch (SQLException e) {
            throw new MigrationException("SQLException while selecting datamart report table", e);
        } finally {
            DatabaseUtil.closeResultSet(rsOne);
            DatabaseUtil.closeStatement(stmtOne);
        }
    }

    @SuppressWarnings("unchecked")
    private List<com.jalvinex.sf.migratorator.reports.Report> getReports(URL source) throws MigrationException {
        List<com.jalvinex.sf.migratorator.reports.Report> reports =
                new ArrayList<com.jalvinex.sf.migratorator.reports.Report>();
        try {
            // The Digester rules file is read from the classpath, and parse returns the list of
            // Report objects those rules build.
            Digester digester = DigesterLoader.createDigester(getClass().getClassLoader().getResource(
                    "com/jalvinex/sf/server/apps/datamart/datamartLoadDigesterRules.xml"));

            // Lets Digester load the classes named in the rules through this script's class
            // loader.
            digester.setClassLoader(getClass().getClassLoader());
            List<com.jalvinex.sf.migratorator.reports.Report> reportList =
                    (List<com.jalvinex.sf.migratorator.reports.Report>) digester.parse(source.toURI().toString());
            for (com.jalvinex.sf.migratorator.reports.Report report : reportList) {
                // Keeps only the project-wide report, so the six family names apply only to its
                // metrics.
                if (!report.getObjectType().equals(PROJECTWIDE_REPORT)) {
                    continue;
                }
                reports.add(report);
            }
            return reports;
        } catch (IOException e) {
            // Parse, read and URI errors are all wrapped unchanged as MigrationException.
            throw new MigrationException(e);
        } catch (SAXException e) {
            throw new MigrationException(e);
        } catch (URISyntaxException e) {
            throw new MigrationException(e);
        }
    }
}
