package com.jalvinex.sf.migratorator.reports;

import java.util.ArrayList;
import java.util.List;

/**
 * One report of META-INF/datamart.xml, built by the datamart digester rules: the object type and
 * time scale that find its datamart_report row, and its metrics.
 */
public class Report
{
    private String mObjectType;
    private String mTimeScale;
    private final List<Metric> mMetrics = new ArrayList<Metric>();

    public String getObjectType()
    {
        return mObjectType;
    }

    public void setObjectType(String objectType)
    {
        mObjectType = objectType;
    }

    public String getTimeScale()
    {
        return mTimeScale;
    }

    public void setTimeScale(String timeScale)
    {
        mTimeScale = timeScale;
    }

    public List<Metric> getMetrics()
    {
        return mMetrics;
    }

    public void addMetric(Metric metric)
    {
        mMetrics.add(metric);
    }
}
