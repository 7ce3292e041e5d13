/*
 * Extracts the first and last transaction dates of scm commits as report attributes named
 * SCM_TRANSACTION_FACT_START_DATE and SCM_TRANSACTION_FACT_END_DATE. The constructor registers the
 * date query in the shared CommonMetric, and setAttributesToExtract chooses which attributes are
 * wanted. extractAttributes runs the query when either date is requested, and getAttributes
 * exposes the resulting map. setAttributesToExtract must therefore be called before
 * extractAttributes for anything to be read.
 */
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
 * This class retrieves scm commit metric attributes from the database.
 */
public class ScmCommitMetric implements ReportMetric
{
    public static final String SCM_COMMIT_METRIC = "SCM_COMMIT";
    private static final String SCM_METRIC_DATE_QUERY_KEY = "SCM_METRIC_DATE_QUERY";    
    /**
     * Accumulates across calls to extractAttributes; getAttributes hands out this map itself, so
     * callers see later updates.
     */
    private final Map<String, String> attributesToInsert = new LinkedHashMap<String, String>();
    private static final String SCM_METRIC_FACT_NAME = "SCM_TRANSACTION_FACT";
    
    private CommonMetric commonMetric;
    private List<String> attributesToExtract = null;
    
    public ScmCommitMetric(CommonMetric commonMetric) throws MigrationException
    {
        if (commonMetric == null)
        {
            throw new MigrationException("CommonMetric is null");
        }
        
        this.commonMetric = commonMetric;
        // CommonMetric rejects a duplicate query key, so building a second ScmCommitMetric on the
        // same CommonMetric throws MigrationException here.
        setUpQueries();
    }

    /**
     * @see ReportMetric#extractAttributes(Connection)
     */
    public void extractAttributes(Connection connection) throws MigrationException
    {            
        // With a null or non-matching list, checkAttribute returns false for both keys and nothing
        // is extracted; asking for either date fetches and stores both.
        if (commonMetric.checkAttribute(attributesToExtract, SCM_METRIC_FACT_NAME + "_" + CommonMetric.START_DATE) || 
                commonMetric.checkAttribute(attributesToExtract, SCM_METRIC_FACT_NAME + "_" + CommonMetric.END_DATE))
        {
            extractDateAttributes(connection);
        }
    }
    
    /**
     * This method extracts and populates an attribute map with startDate and endDate values required for the SCM metric
     * @param connection the database connection
     * @throws MigrationException for errors reading the dates
     */
    private void extractDateAttributes(Connection connection) throws MigrationException
    {
        PreparedStatement selectDatesForScmMetricStmt = null;
        ResultSet resultSet = null;

        try
        {
            selectDatesForScmMetricStmt = connection.prepareStatement(
                    this.commonMetric.getQuery(SCM_METRIC_DATE_QUERY_KEY));
            
            // Binds the activity name that the query compares with ad.name.
            selectDatesForScmMetricStmt.setString(1, "scm_commit");

            resultSet = selectDatesForScmMetricStmt.executeQuery();

            // Only the first row is read; a null min or max, as when no facts match, is stored as
            // a null value, and other dates come out as yyyy-MM-dd.
            attributesToInsert.putAll(commonMetric.getDateAttributesToInsert(resultSet, SCM_METRIC_FACT_NAME));
        }
        catch (SQLException sqlException)
        {
            throw new MigrationException("Unable to extract report attributes for scm commit metric.", sqlException);
        }
        finally
        {
            DatabaseUtil.closeResultSet(resultSet);
            DatabaseUtil.closeStatement(selectDatesForScmMetricStmt);
        }
    }
        
    /**
     * @see ReportMetric#getAttributes()
     */
    public Map<String, String> getAttributes()
    {
        return this.attributesToInsert;
    }

    /**
     * @see ReportMetric#getMetricName()
     */
    public String getMetricName()
    {
        // This is the name that ExtractAndInsertAttributes writes into the metric_name column.
        return SCM_COMMIT_METRIC;
    }

    /*
     * This method sets up all the queries needed for the commit metric
     */
    private void setUpQueries() throws MigrationException
    {
        StringBuffer scmMetricDateQuery = new StringBuffer("");
        // Only transactions whose etl_job has status 1 count toward the minimum and maximum dates.
        scmMetricDateQuery.append("SELECT min(dd.date_of_trans) as startdate, max(dd.date_of_trans) as enddate ").
                append(" FROM date_dimension dd inner join scm_transaction_fact stf ").
                append(" on stf.trans_date_key=dd.date_key inner join activity_dimension ad ").
                append(" on stf.activity_key=ad.activity_key inner join etl_job ej ").
                append(" on stf.job_key=ej.job_key where ad.name=? AND ej.status=1 ");

        commonMetric.populateQueryMap(SCM_METRIC_DATE_QUERY_KEY, scmMetricDateQuery.toString());
    }

    public void setAttributesToExtract(List<String> attributesToExtract)
    {
        this.attributesToExtract = attributesToExtract; 
    }
}
