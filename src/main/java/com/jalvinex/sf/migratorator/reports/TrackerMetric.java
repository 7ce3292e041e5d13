package com.jalvinex.sf.migratorator.reports;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * TRACKER METRIC
 * This will extract the attributes needed to install TRACKER as a first class component.
 * The attributes will be :
 * 1.ARTIFACT_TRANSACTION_FACT_START_DATE
 * 2.ARTIFACT_TRANSACTION_FACT_END_DATE
 * 3.ARTIFACT_DAILY_SNAPSHOT_FACT_START_DATE
 * 4.ARTIFACT_DAILY_SNAPSHOT_FACT_END_DATE
 */
public class TrackerMetric implements ReportMetric {
    /**
     * Name returned by getMetricName, identifying this metric.
     */
    public static final String TRACKER_METRIC = "TRACKER";

    //Constants for the queries
    private static final String TRACKER_METRIC_ARTIFACT_DATE_QUERY_KEY = "TRACKER_METRIC_ARTIFACT_DATE_QUERY";
    private static final String TRACKER_METRIC_SNAPSHOT_DATE_QUERY_KEY = "TRACKER_METRIC_SNAPSHOT_DATE_QUERY";

    /**
     * Fact name handed to getDateAttributesToInsert. It matches the prefix of the two
     * ARTIFACT_TRANSACTION_FACT_* attribute names checked in extractAttributes.
     */
    private static final String TRACKER_METRIC_FACT_NAME = "ARTIFACT_TRANSACTION_FACT";
    private static final String TRACKER_METRIC_SNAPSHOT_FACT_NAME = "ARTIFACT_DAILY_SNAPSHOT_FACT";

    //Map to hold the attributes
    private final Map<String, String> attributesToInsert = new LinkedHashMap<String, String>();

    /**
     * Never null once constructed, because the constructor rejects null.
     */
    private CommonMetric commonMetric;

    //List of attributes to extract
    private List<String> attributesToExtract = null;

    /**
     * Constructor to initialize an instance of this class.
     */
    public TrackerMetric(CommonMetric commonMetric) throws MigrationException {
        // Checked before setUpQueries, which calls commonMetric and would otherwise fail with a
        // NullPointerException.
        if (commonMetric == null) {
            throw new MigrationException("CommonMetric is null");
        }
        this.commonMetric = commonMetric;
        // Queries are registered at construction, so they exist before any extractAttributes
        // lookup.
        setUpQueries();
    }

    /**
     * This method will look to see if the attribute name is in the list.
     * If so, then it will be pulled
     *
     * If ARTIFACT_TRANSACTION_FACT_START_DATE or ARTIFACT_TRANSACTION_FACT_END_DATE
     * is in the list, will extract dates from the artifact_transaction_fact table.
     * If ARTIFACT_DAILY_SNAPSHOT_FACT_START_DATE or ARTIFACT_DAILY_SNAPSHOT_FACT_END_DATE
     * is in the list, will extract dates from the artifact_daily_snapshot_fact table.
     *
     */
    public void extractAttributes(Connection sourceConnection) throws MigrationException {
        // Extract all the  dates the  ARTIFACT_TRANSACTION_FACT is populated with.
        if (commonMetric.checkAttribute(attributesToExtract, "ARTIFACT_TRANSACTION_FACT_START_DATE")
                || commonMetric.checkAttribute(attributesToExtract, "ARTIFACT_TRANSACTION_FACT_END_DATE")) {
            // Start and end dates come from one min/max query. Asking for either attribute runs
            // it, and whatever getDateAttributesToInsert returns is stored.
            extractDateAttributesForFacts(sourceConnection, TRACKER_METRIC_ARTIFACT_DATE_QUERY_KEY,
                TRACKER_METRIC_FACT_NAME);
        }
        // Extract all the  dates the  ARTIFACT_DAILY_SNAPSHOT_FACT is populated with.
        if (commonMetric.checkAttribute(attributesToExtract, "ARTIFACT_DAILY_SNAPSHOT_FACT_START_DATE")
                || commonMetric.checkAttribute(attributesToExtract, "ARTIFACT_DAILY_SNAPSHOT_FACT_END_DATE")) {
            extractDateAttributesForFacts(sourceConnection, TRACKER_METRIC_SNAPSHOT_DATE_QUERY_KEY,
                    TRACKER_METRIC_SNAPSHOT_FACT_NAME);
        }
    }

    /**
     * queryKey is a key into the CommonMetric query map, not SQL text.
     */
    private void extractDateAttributesForFacts(Connection sourceConnection, String queryKey,
                                               String factName) throws MigrationException {
        Statement selectDatesForTrackerMetricStmt = null;
        ResultSet resultSet = null;
        try {
            // Get the dates.
            selectDatesForTrackerMetricStmt = sourceConnection.createStatement();
            // A plain Statement is enough because these queries have no bind parameters.
            resultSet = selectDatesForTrackerMetricStmt.executeQuery(commonMetric.getQuery(queryKey));
            // putAll overwrites entries with the same key. Repeated extraction accumulates into
            // the same map, in insertion order.
            attributesToInsert.putAll(commonMetric.getDateAttributesToInsert(resultSet, factName));
        } catch (SQLException sqlException) {
            throw new MigrationException("Unable to extract report attributes for " + "tracker metric.",
                    sqlException);
        } finally {
            // The result set is closed before the statement that produced it.
            DatabaseUtil.closeResultSet(resultSet);
            DatabaseUtil.closeStatement(selectDatesForTrackerMetricStmt);
        }
    }

    /**
     * Returns the live map, so callers see entries added by later extractions.
     */
    public Map<String, String> getAttributes() {
        return attributesToInsert;
    }

    public String getMetricName() {
        return TRACKER_METRIC;
    }

    /**
     * Stores the caller's list reference as it is.
     */
    public void setAttributesToExtract(List<String> attributeListToExtract) {
        this.attributesToExtract = attributeListToExtract;
    }
    /**
     * Method that sets up all the queries in memory
     *
     * @throws MigrationException
     */
    private void setUpQueries() throws MigrationException {

        // Query to extract the dates from the artifact_transaction_fact table.
        StringBuffer trackerMetricDateQuery = new StringBuffer("");
        // Each fragment starts or ends with a space, so the concatenated SQL keeps tokens apart.
        // If no row matches, min and max return a single row of nulls.
        trackerMetricDateQuery.append("SELECT min(dd.date_of_trans) as startdate, max(dd.date_of_trans) as enddate ");
        trackerMetricDateQuery.append(" FROM date_dimension dd inner join artifact_transaction_fact atf ");
        trackerMetricDateQuery.append(" on atf.trans_date_key=dd.date_key inner join etl_job ej ");
        // Only facts whose etl_job row has status 1 count toward the date range.
        trackerMetricDateQuery.append(" on atf.job_key=ej.job_key where ej.status=1");
        commonMetric.populateQueryMap(TRACKER_METRIC_ARTIFACT_DATE_QUERY_KEY, trackerMetricDateQuery.toString());

        // Query to extract the dates from the artifact_daily_snapshot_fact table.
        StringBuffer trackerMetricSnapShotDateQuery = new StringBuffer("");
        // Same shape as the transaction query, over artifact_daily_snapshot_fact and also limited
        // to etl_job status 1.
        trackerMetricSnapShotDateQuery.append("SELECT min(dd.date_of_trans) as startdate, max(dd.date_of_trans) as " +
                "enddate ");
        trackerMetricSnapShotDateQuery.append(" FROM date_dimension dd inner join artifact_daily_snapshot_fact adsf ");
        trackerMetricSnapShotDateQuery.append(" on adsf.trans_date_key=dd.date_key inner join etl_job ej ");
        trackerMetricSnapShotDateQuery.append(" on adsf.job_key=ej.job_key where ej.status=1");
        commonMetric.populateQueryMap(TRACKER_METRIC_SNAPSHOT_DATE_QUERY_KEY, trackerMetricSnapShotDateQuery.toString());

    }
}
