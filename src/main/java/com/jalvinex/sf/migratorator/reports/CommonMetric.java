package com.jalvinex.sf.migratorator.reports;

import com.jalvinex.sf.migratorator.MigrationException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A helper class to run the common tasks for retrieving report attributes from datawarehouse.
 *
 */
public class CommonMetric
{
    public static final String START_DATE = "START_DATE";
    public static final String END_DATE = "END_DATE";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Each key holds one query; populateQueryMap never overwrites an entry.
     */
    private Map<String, String> queryMap = new HashMap<String, String>();

    /**
     * This method is used to populate the query map with name-value pairs.
     *
     * @param queryKey is a key that will be used to identify the query
     * @param query    is the sql query
     * @throws MigrationException will explain the error
     */
    public void populateQueryMap(String queryKey, String query)
            throws MigrationException
    {
        // A second registration under the same key throws instead of replacing the query. Metrics
        // sharing one CommonMetric therefore need distinct keys.
        if (this.queryMap.containsKey(queryKey))
        {
            throw new MigrationException("Query key already exists in the query map.");
        }

        this.queryMap.put(queryKey, query);
    } // end method populateQueryMap

    /**
     * This method will return the query for the given query key.
     *
     * @param queryKey is the key for the query
     * @return the query for the given query key
     * @throws MigrationException if any error occurs
     */
    public String getQuery(String queryKey)
            throws MigrationException
    {
        String query = this.queryMap.get(queryKey);

        // An unknown key throws here, and so does a key whose stored query is null.
        if (query == null)
        {
            throw new MigrationException("Unable to find query to run migration.");
        } // end if statement

        return query;
    } // end method getQuery

    /**
     * This method is used for logging.
     *
     * @return a string containing all query key-value pairs for logging
     */
    @SuppressFBWarnings("WMI_WRONG_MAP_ITERATOR")
    public String logQueries()
    {
        // Each pair becomes one "key - query" line. The order follows HashMap iteration, which is
        // unspecified. An empty map yields an empty string.
        StringBuilder queryLog = new StringBuilder("");

        if (this.queryMap != null)
        {
            Set<String> queryKeys = this.queryMap.keySet();
            String query = null;

            for (String queryKey : queryKeys)
            {
                query = this.queryMap.get(queryKey);

                queryLog.append(queryKey).append(" - ").append(query).append("\n");
            } // end for loop
        } // end if statement

        return queryLog.toString();
    } // end method logQueries

    /**
     * Retrieves the start and end dates from the result set as report attributes.
     *
     * @param resultSet The result set to process.
     * @param factName  The prefix for the attribute names.
     * @throws MigrationException Error extracting the report start and end dates.
     */
    public Map<String, String> getDateAttributesToInsert(ResultSet resultSet, String factName) throws MigrationException
    {
        Date startDate = null;
        Date endDate = null;
        
        Map<String, String> attributeMap = new LinkedHashMap<String, String>();

        try
        {
            // Only the first row is read. No row yields an empty map; a row with SQL NULL dates
            // yields both keys with null values.
            if (resultSet.next())
            {
                startDate = resultSet.getDate("startdate");
                endDate = resultSet.getDate("enddate");

                // Keys are the fact name plus a suffix, e.g. "SCM_TRANSACTION_FACT_START_DATE".
                // Dates are written as yyyy-MM-dd.
                attributeMap.put(factName + "_" + START_DATE, 
                        (startDate == null) ? null : convertSqlDateToString(startDate));
                attributeMap.put(factName + "_" + END_DATE, 
                        (endDate == null) ? null : convertSqlDateToString(endDate));
            }
        }
        catch (SQLException sqlException)
        {
            throw new MigrationException("Unable to read start and end dates for report attributes.", sqlException);
        }
        
        return attributeMap;
    }

    private String convertSqlDateToString(Date sqlDate)
    {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        return dateFormat.format(sqlDate);
    }
    
    /**
     * Internal method to determine whether the named attribute is to be extracted.
     *
     * @param attributeToCheck The name of the attribute to extract.
     * @return <code>true</code> if the attribute is to be extracted; <code>false</code> if it is not to be extracted.
     */
    public boolean checkAttribute(List<String> attributeListToExtract, String attributeToCheck)
    {
        // A null list means no attribute is extracted.
        if (attributeListToExtract != null && attributeListToExtract.contains(attributeToCheck))
        {
            return true;
        }

        return false;
    }
}
