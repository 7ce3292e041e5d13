/*
 * Rewrites stored datamart metric definitions to match the reports declared in every
 * META-INF/datamart.xml on the classpath, then checks that the rewrite took effect. execute opens
 * the shared connection and fills the family list that postExecute also uses, so execute must run
 * first. For each report that has a matching datamart_report row, metrics in the listed families
 * get their query replaced and their 'projectid' parameter rows deleted. postExecute parses the
 * same files again and fails the migration when any such metric still has a different query or a
 * remaining 'projectid' parameter. Reports of the site-wide user activity type are dropped while
 * parsing and never touched.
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

public class UpdateReportMetricTable extends MigrationScript {
	/**
	 * Object type of reports that getReports leaves out of every returned list.
	 */
	private static final String IGNORE_SITEWIDE_REPORT = "siteWideReportUserActivity";

	/**
	 * Set in execute and used by every query method, including those called from postExecute.
	 */
	private Connection connection = null;

	/**
	 * Only metrics whose family is in this list are changed or verified; it stays null until
	 * execute calls initFamiliesToBeUpdated.
	 */
	private List<String> familiesToBeUpdated;

	@Override
	public boolean preExecute() throws MigrationException {
		return true;
	}// end preExecute

	@Override
	public void execute() throws MigrationException {
		connection = getDbConnection();
		initFamiliesToBeUpdated();
		try {
			// Read the datamart.xml files with digester
			Enumeration<URL> resources = getClass().getClassLoader().getResources("META-INF/datamart.xml");
			while (resources.hasMoreElements()) {
				List<com.jalvinex.sf.migratorator.reports.Report> reports = getReports(resources.nextElement());
				// For each Report in the list: Iterate through each subelement of the
				// document looking for subelements of Type Report- and take action.
				for (com.jalvinex.sf.migratorator.reports.Report report : reports) {
					List<Metric> metrics = report.getMetrics();
					for (Metric metric : metrics) {
						// This check runs once per metric; the first false breaks out and skips
						// the rest of that report, and a report with no metrics is never queried.
						if (!isProjectWideReportEnabled(report)) {
							break;
						}

						if (!familiesToBeUpdated.contains(metric.getFamily())) {
							continue;
						}

						// The query update comes before the parameter delete, and postExecute
						// checks both results.
						updateMetricQuery(metric);
						updateMetricParameters(metric);

					}// end for report metrics
				}
			}
		} catch (IOException e) {
			// A read failure is only printed here and execute returns normally; parse errors from
			// getReports arrive as MigrationException instead and stop the migration.
			System.out.println("DatamartManager: unable to update the datamart_metric or datamart_metric_parameter "
					+ "table");
		}
	}

	private void initFamiliesToBeUpdated() {
		familiesToBeUpdated = new ArrayList<String>();
		familiesToBeUpdated.add("artifactsCreatedByTracker");
		familiesToBeUpdated.add("artifactsClosedByTracker");
		familiesToBeUpdated.add("scmCommitsByRepository");
	}

	@Override
	public void postExecute() throws MigrationException {
		try {
			// The files are parsed again rather than kept from execute, so verification uses the
			// same filtered report lists.
			Enumeration<URL> resources = getClass().getClassLoader().getResources("META-INF/datamart.xml");
			while (resources.hasMoreElements()) {
				List<com.jalvinex.sf.migratorator.reports.Report> reports = getReports(resources.nextElement());
				for (com.jalvinex.sf.migratorator.reports.Report report : reports) {
					// A report with no datamart_report row is skipped, and the reports after it
					// are still verified.
					if (!isProjectWideReportEnabled(report)) {
						continue;
					}
					List<Metric> metrics = report.getMetrics();
					for (Metric metric : metrics) {
						if (familiesToBeUpdated.contains(metric.getFamily())) {
							// Either check failing stops the migration, so a metric counts as
							// migrated only when its query matches and no 'projectid' parameter is
							// left.
							if (!isMetricUpdated(metric) || !isMetricParameterUpdated(metric)) {
								throw new MigrationException("DatamartManager: unable to bootstrap update the "
										+ "datamart_metric table");
							}
						}
					}// end metrics
				}
			}
		} catch (IOException e) {
			System.out.println("DatamartManager: unable to bootstrap reports or metrics");
		}
	}

	/**
	 * Parses one datamart.xml with the Digester rules file found on the classpath, whose root
	 * object is expected to be the list of reports.
	 */
	private List<com.jalvinex.sf.migratorator.reports.Report> getReports(final URL source) throws MigrationException {
		List<com.jalvinex.sf.migratorator.reports.Report> reports =
				new ArrayList<com.jalvinex.sf.migratorator.reports.Report>();
		try {
			URL rulesURL =
					getClass().getClassLoader().getResource(
							"com/jalvinex/sf/server/apps/datamart/datamartLoadDigesterRules.xml");
			Digester digester = DigesterLoader.createDigester(rulesURL);
			// The Digester is given this class's loader so the report classes named in the rules
			// can be loaded.
			digester.setClassLoader(getClass().getClassLoader());
			List<com.jalvinex.sf.migratorator.reports.Report> reportList =
					(List<com.jalvinex.sf.migratorator.reports.Report>) digester.parse(source.toURI().toString());
			for (com.jalvinex.sf.migratorator.reports.Report report : reportList) {
				if (report.getObjectType().equals(IGNORE_SITEWIDE_REPORT)) {
					continue;
				}

				reports.add(report);
			}
		} catch (IOException e) {
			// Read, XML and URL conversion failures are all wrapped in MigrationException, so a
			// bad file stops the migration.
			throw new MigrationException(e);
		} catch (SAXException e) {
			throw new MigrationException(e);
		} catch (URISyntaxException e) {
			throw new MigrationException(e);
		}
		return reports;
	}

	/**
	 * Updates the query of the metric
	 *
	 * @param metric
	 * @throws MigrationException
	 */
	private void updateMetricQuery(Metric metric) throws MigrationException {
		// The metric row is found by its label together with the datamart_metric_prop value equal
		// to the metric's xaxis_type property, so metrics that share a label but have a different
		// axis type are left alone.
		String query =
				"update datamart_metric set query = ? where datamart_metric.label = ? and datamart_metric.id = "
						+ "(select dm.id as metric_id from datamart_metric dm, datamart_metric_prop dmp where dm.id = "
						+ "dmp.metric_id and dmp.value = ? and dm.label = ? )";
		PreparedStatement updateStmt = null;
		try {
			updateStmt = connection.prepareStatement(query);
			updateStmt.setString(1, metric.getQuery());
			updateStmt.setString(2, metric.getLabel());
			updateStmt.setString(3, metric.getProperties().get("xaxis_type"));
			updateStmt.setString(4, metric.getLabel());
			updateStmt.executeUpdate();
		} catch (SQLException e) {
			throw new MigrationException("SQLException while updating datamart metric table", e);
		} finally {
			DatabaseUtil.closeStatement(updateStmt);
		}
	}

	/**
	 * Updates metric parameters
	 *
	 * @param metric
	 * @throws MigrationException
	 */
	private void updateMetricParameters(Metric metric) throws MigrationException {

		// Only the 'projectid' parameter is deleted; other parameters of the metric stay.
		// isMetricParameterUpdated treats the absence of such rows as success.
		String deleteQuery =
				"Delete from datamart_metric_parameter where name = 'projectid' "
						+ " and metric_id = (select dm.id as metric_id from datamart_metric dm, datamart_metric_prop dmp "
						+ " where dm.id = dmp.metric_id and dm.label = ? and dmp.value = ?)";
		PreparedStatement deleteStmt = null;
		try {
			deleteStmt = connection.prepareStatement(deleteQuery);
			deleteStmt.setString(1, metric.getLabel());
			deleteStmt.setString(2, metric.getProperties().get("xaxis_type"));
			deleteStmt.executeUpdate();
		} catch (SQLException e) {
			throw new MigrationException("SQLException while updating datamart metric parameter table", e);
		} finally {
			DatabaseUtil.closeStatement(deleteStmt);
		}

	}

	/*
	 * Check to see if the Project Wide report is enabled
	 */
	private boolean isProjectWideReportEnabled(com.jalvinex.sf.migratorator.reports.Report report)
			throws MigrationException {
		// A report counts as enabled when at least one datamart_report row has the same object
		// type and time scale; the id itself is not used.
		String query = "select id from datamart_report where object_type=? and time_scale=?";
		PreparedStatement stmtOne = null;
		ResultSet rsOne = null;
		try {
			stmtOne = connection.prepareStatement(query);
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

	private boolean isMetricUpdated(Metric metric) throws MigrationException {

		String query =
				"select dm.query as query from datamart_metric dm, datamart_metric_prop dp where dm.id = dp.metric_id"
						+ " and dm.label = ? and dp.value = ?";
		PreparedStatement preparedStmt = null;
		boolean isMetricUpdated = false;
		ResultSet rsOne = null;
		try {
			preparedStmt = connection.prepareStatement(query);
			preparedStmt.setString(1, metric.getLabel());
			preparedStmt.setString(2, metric.getProperties().get("xaxis_type"));
			rsOne = preparedStmt.executeQuery();

			// True when any matching row already holds the query from datamart.xml, so one
			// matching row is enough even if others differ.
			while (rsOne.next()) {
				if (metric.getQuery().equals(rsOne.getString("query"))) {
					isMetricUpdated = true;
				}

			}
		} catch (SQLException e) {
			throw new MigrationException("SQLException while selecting datamart metric table", e);
		} finally {
			DatabaseUtil.closeResultSet(rsOne);
			DatabaseUtil.closeStatement(preparedStmt);
		}
		return isMetricUpdated;
	}

	private boolean isMetricParameterUpdated(Metric metric) throws MigrationException {
		// The outer tables dm and dp are not joined to dmParam, but only whether any row comes
		// back matters here.
		String query =
				"select dmParam.id as id from datamart_metric_parameter dmParam, datamart_metric dm, "
						+ "datamart_metric_prop dp where dmParam.name = 'projectid' and dmParam.metric_id = "
						+ "(select dm.id as metric_id from datamart_metric dm,  datamart_metric_prop dmp where dm.id = "
						+ "dmp.metric_id and dm.label = ?  and dmp.value = ?)";
		PreparedStatement preparedStmt = null;
		boolean isMetricParameterUpdated = false;
		ResultSet rsOne = null;

		try {
			preparedStmt = connection.prepareStatement(query);
			preparedStmt.setString(1, metric.getLabel());
			preparedStmt.setString(2, metric.getProperties().get("xaxis_type"));
			rsOne = preparedStmt.executeQuery();
			// No row means no 'projectid' parameter remains for the metric, which is the state
			// updateMetricParameters produces.
			isMetricParameterUpdated = !rsOne.next();
		} catch (SQLException e) {
			throw new MigrationException("SQLException while selecting datamart metric table", e);
		} finally {
			DatabaseUtil.closeResultSet(rsOne);
			DatabaseUtil.closeStatement(preparedStmt);
		}
		return isMetricParameterUpdated;
	}
}
