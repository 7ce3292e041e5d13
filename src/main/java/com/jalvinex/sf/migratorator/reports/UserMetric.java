package com.jalvinex.sf.migratorator.reports;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * USER LOGIN METRIC
 * This will extract the attributes needed to install USER LOGIN as a first class component.
 * The attributes will be :
 * 1.USER_TRANSACTION_FACT_START_DATE
 * 2.USER_TRANSACTION_FACT_END_DATE
 */
public class UserMetric implements ReportMetric {
    /**
     * Name returned by getMetricName, identifying this metric.
     */
    public static final String USER_LOGIN_METRIC = "USER_LOGIN";

    //Constants for the queries
    private static final String USER_METRIC_DATE_QUERY_KEY = "USER_METRIC_DATE_QUERY";

    /**
     * Fact name handed to getDateAttributesToInsert. It matches the prefix of the
     * USER_TRANSACTION_FACT_* attribute names checked in extractAttributes.
     */
    private static final String USER_METRIC_FACT_NAME = "USER_TRANSACTION_FACT";

    //Map to hold the attributes
    private final Map<String, String> attributesToInsert = new LinkedHashMap<String, String>();

    private CommonMetric commonMetric;

    //List of attributes to extract
    private List<String> attributesToExtract = null;

    /**
     * Constructor to initialize an instance of this class.
     */
    public UserMetric(CommonMetric commonMetric) throws MigrationException {
        // Checked before setUpQueries, which would otherwise dereference a null commonMetric.
        if (commonMetric == null) {
            throw new MigrationException("CommonMetric is null");
        }
        this.commonMetric = commonMetric;
        setUpQueries();
    }

    /**
     * This method will look to see if the attribute name is in the list.
     * If so, then it will be pulled
     *
     * If USER_TRANSACTION_FACT_START_DATE or USER_TRANSACTION_FACT_END_DATE
     * is in the list, will extract dates from the user_transaction_fact table for
     * the user login metric.
     */
    public void extractAttributes(Connection sourceConnection) throws MigrationException {
        // Extract all the  dates the  USER_TRANSACTION_FACT is populated with.
        if (commonMetric.checkAttribute(attributesToExtract, "USER_TRANSACTION_FACT_START_DATE")
                || commonMetric.checkAttribute(attributesToExtract, "USER_TRANSACTION_FACT_END_DATE")) {
            // One query supplies both start and end dates, so either attribute triggers it.
            extractDateAttributes(sourceConnection);
        }
    }

    private void extractDateAttributes(Connection sourceConnection) throws MigrationException {
        ResultSet resultSet = null;
        // A PreparedStatement is needed because the query has one bind parameter, the activity
        // name.
        PreparedStatement selectDatesForUserMetricStmt = null;
        try {
            // Get the dates.
            selectDatesForUserMetricStmt = sourceConnection.prepareStatement(
                    commonMetric.getQuery(USER_METRIC_DATE_QUERY_KEY));
            // Index 1 is the only placeholder, ad.name=?. It limits the date range to facts of the
            // user_login activity.
            selectDatesForUserMetricStmt.setString(1, "user_login");
            resultSet = selectDatesForUserMetricStmt.executeQuery();
            // putAll overwrites earlier entries with the same keys.
            attributesToInsert.putAll(commonMetric.getDateAttributesToInsert(resultSet, USER_METRIC_FACT_NAME));
        } catch (SQLException sqlException) {
            throw new MigrationException("Unable to extract date attributes for " +
                    "user metric.",
                    sqlException);
        } finally {
            // The result set is closed before its statement.
            DatabaseUtil.closeResultSet(resultSet);
            DatabaseUtil.closeStatement(selectDatesForUserMetricStmt);
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, String> getAttributes() {
        return attributesToInsert;
    }

    public String getMetricName() {
        return USER_LOGIN_METRIC;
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
        // Query to extract the dates from the user_transaction_fact table.
        StringBuffer userMetricDateQuery = new StringBuffer("");
        // min and max give the earliest and latest transaction dates. With no matching rows both
        // are null.
        userMetricDateQuery.append("SELECT min(dd.date_of_trans) as startdate, max(dd.date_of_trans) as enddate ");
        userMetricDateQuery.append(" FROM date_dimension dd inner join user_transaction_fact utf ");
        // The activity_dimension join exists so the ad.name filter can restrict facts to one
        // activity.
        userMetricDateQuery.append(" on utf.trans_date_key=dd.date_key inner join activity_dimension ad ");
        userMetricDateQuery.append(" on utf.activity_key=ad.activity_key inner join etl_job ej ");
        // Only facts from etl_job rows with status 1 are counted.
        userMetricDateQuery.append(" on utf.job_key=ej.job_key where ad.name=? AND ej.status=1 ");
        commonMetric.populateQueryMap(USER_METRIC_DATE_QUERY_KEY, userMetricDateQuery.toString());
    }
}
