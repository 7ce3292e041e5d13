package com.jalvinex.sf.migratorator.reports;

import com.jalvinex.sf.migratorator.MigrationException;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

/**
 * This interface defines the signature methods a metric must implement to extract attributes to be inserted.
 *  
 */
public interface ReportMetric
{
    /**
     * ExtractAndInsertAttributes calls setAttributesToExtract, then extractAttributes, then reads
     * getAttributes keyed by attribute name.
     */
    public void extractAttributes(Connection connection) throws MigrationException;

    public Map<String, String> getAttributes();
    
    public String getMetricName();
    
    public void setAttributesToExtract(List<String> attributesToExtract);
}
