package com.jalvinex.sf.migratorator.reports;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

/**
 * This class will extract metric attributes to be inserted into the report_attributes table.
 */
@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class ExtractAndInsertAttributes
{
    private ReportMetric reportMetric;

    /**
     * This method retrieves the ReportMetric object to extract and insert attributes.
     */
    public ReportMetric getReportMetric()
    {
        return this.reportMetric;
    }

    /**
     * This method sets the ReportMetric object to extract and insert attributes.
     *
     * @param reportMetric the metric whose attributes are extracted and inserted
     */
    public void setReportMetric(ReportMetric reportMetric)
    {
        this.reportMetric = reportMetric;
    }

    /**
     * This method extracts and inserts metric attributes into the report_attributes table.
     *
     * @param connection              the database connection
     * @param dbUtil                  a database utility instance
     * @param attributeListToInsert   the list of metric attributes to insert
     * @throws MigrationException for any issues extracting and inserting metric attributes
     */
    public void extractAndInsertMetricAttributes(Connection connection, DatabaseUtil dbUtil,
            List<String> attributeListToInsert) throws MigrationException
    {
        // A null or empty list extracts and inserts nothing. Otherwise reportMetric must already
        // be set.
        if (attributeListToInsert != null && attributeListToInsert.size() != 0)
        {
            // Extract
            this.reportMetric.setAttributesToExtract(attributeListToInsert);
            this.reportMetric.extractAttributes(connection);
            
            // Insert
            Map<String, String> attributeMap = reportMetric.getAttributes();
            String attributeValue = null;
            String sequenceValue = dbUtil.getNextSequenceValue("report_attributes_key_seq");

            for (String attribute : attributeListToInsert)
            {
                // A fresh buffer for each attribute, so statements never run together.
                StringBuffer insertReportAttributesQuery = new StringBuffer("");

                // Attributes the metric did not produce are skipped and get no row.
                if (attributeMap.containsKey(attribute))
                {
                    attributeValue = attributeMap.get(attribute);

                    // A Java null and the text "null" in any letter case are both stored as SQL
                    // NULL.
                    if (attributeValue != null && !"null".equalsIgnoreCase(attributeValue))
                    {
                        // Quotes are doubled so the value stays a single SQL string literal
                        attributeValue = "'" + attributeValue.replace("'", "''") + "'";
                    }
                    else
                    {
                        attributeValue = "NULL";
                    }

                    // Quotes in the metric and attribute names are doubled as well, e.g. it's
                    // becomes 'it''s'. String.valueOf turns a null name into the text null.
                    insertReportAttributesQuery.append("INSERT INTO report_attributes ")
                            .append("(attribute_key, metric_name, attribute_name, attribute_value) ")
                            .append("VALUES (").append(sequenceValue).append(", '")
                            .append(String.valueOf(this.reportMetric.getMetricName()).replace("'", "''"))
                            .append("', '")
                            .append(String.valueOf(attribute).replace("'", "''")).append("', ")
                            .append(attributeValue).append(")");

                    dbUtil.execute(connection, insertReportAttributesQuery.toString());
                }
            }
        }
    }
}
