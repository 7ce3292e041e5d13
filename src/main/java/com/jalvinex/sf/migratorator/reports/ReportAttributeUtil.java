package com.jalvinex.sf.migratorator.reports;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This utility class is for retrieving and determining the status of report attributes.
 */
public class ReportAttributeUtil
{
    /**
     * Must be set before any lookup; retrieveAttributeList throws while it is null.
     */
    private Connection connection;
    /**
     * Null until set, and both check methods throw while it is null.
     */
    private Map<String, List<String>> metricAttributesToInsert = null;

    /**
     * Sets report metric -> metric attribute list map. This can be used for retrieving metric attributes.
     * @param metricAttributesToInsert map of metric name to the attribute names to insert
     */
    public void setMetricAttributesToInsert(Map<String, List<String>> metricAttributesToInsert)
    {
        this.metricAttributesToInsert = metricAttributesToInsert;
    }

    /**
     * Sets the database connection to use to perform work.
     *
     * @param connection the database connection
     */
    public void setConnection(Connection connection)
    {
        this.connection = connection;
    }

    /**
     * This method checks to see if all of the metric's attributes (attributes that need to be inserted) exist.
     *
     * @param metricName the metric name
     * @return true if all attributes exist in the table; false otherwise
     * @throws MigrationException for attribute retrieval errors
     */
    public boolean checkIfAllAttributesExist(String metricName) throws MigrationException
    {
        if (this.metricAttributesToInsert == null)
        {
            throw new MigrationException("Metric attribute map is null");
        }

        // A metric with no entry in the map gives null here, so the check below returns false.
        List<String> attributeList = this.metricAttributesToInsert.get(metricName);
        // Queries the database on every call.
        List<String> attributesRetrieved = retrieveAttributeList(metricName);

        // Extra rows in the table and duplicate names in the list do not affect the result.
        if (attributeList != null && attributesRetrieved != null && attributesRetrieved.containsAll(attributeList))
        {
            return true;
        }

        return false;        
    }

    /**
     * This method retrieves the names of the missing attributes for the given metric.
     *
     * @param metricName the metric name for which to determine missing attributes
     * @return a list of names of missing attributes (never null)
     * @throws MigrationException for attribute retrieval errors, if the metric attributes map is null
     */
    public List<String> getMissingAttributes(String metricName) throws MigrationException
    {
        if (this.metricAttributesToInsert == null)
        {
            throw new MigrationException("Metric attribute map is null");
        }

        List<String> attributesToInsert = this.metricAttributesToInsert.get(metricName);
        List<String> attributesRetrieved = this.retrieveAttributeList(metricName);

        List<String> missingAttributes = new ArrayList<String>();

        // The metric must have an entry in the map; addAll on a null list throws
        // NullPointerException.
        missingAttributes.addAll(attributesToInsert);
        // removeAll drops every occurrence. To insert [A, B, C] with [B] in the table gives [A,
        // C].
        missingAttributes.removeAll(attributesRetrieved);

        return missingAttributes;
    }

    /**
     * This method retrieves the list of attributes for the given metric that already exist.
     *
     * @param metricName the metric name
     * @return         a list of attribute names found in the table
     * @throws MigrationException for attribute retrieval errors or if there is no database connection
     */
    public List<String> retrieveAttributeList(String metricName) throws MigrationException
    {
        if (this.connection == null)
        {
            throw new MigrationException("No database connection.");
        }

        List<String> attributesRetrieved = new ArrayList<String>();

        StringBuffer sqlBuffer = new StringBuffer("");
        
        sqlBuffer.append("SELECT attribute_name as attribute_name ");
        sqlBuffer.append("FROM report_attributes ");
        // The metric name is bound as a parameter, not spliced into the SQL text.
        sqlBuffer.append("WHERE metric_name = ? ");

        String sql = sqlBuffer.toString();

        PreparedStatement checkStmt = null;
        ResultSet resultSet = null;

        try
        {
            checkStmt = this.connection.prepareStatement(sql);

            checkStmt.setString(1, metricName);

            resultSet = checkStmt.executeQuery();

            while (resultSet.next())
            {
                attributesRetrieved.add(resultSet.getString("attribute_name"));
            } // end while loop
        }
        catch(SQLException sqlException)
        {
            throw new MigrationException("Error retrieving report attributes for metric " + metricName, sqlException);
        }
        finally
        {
            // Runs on success and failure; the result set is closed before its statement.
            DatabaseUtil.closeResultSet(resultSet);
            DatabaseUtil.closeStatement(checkStmt);
        } // end finally clause

        return attributesRetrieved;
    }
}
