package com.jalvinex.sf.migratorator.ctf72_ctf80;

import java.util.ArrayList;
import java.util.List;

/**
 * One report of META-INF/datamart.xml as InsertReportMetricTable reads it: the object type and
 * time scale that find its datamart_report row, and its metrics.
 */
class Report {
    private String mObjectType;
    private String mTimeScale;
    private final List<Metric> mMetrics = new ArrayList<Metric>();

    public String getObjectType() {
        return mObjectType;
    }

    public void setObjectType(String objectType) {
        this.mObjectType = objectType;
    }

    public String getTimeScale() {
        return mTimeScale;
    }

    public void setTimeScale(String timeScale) {
        this.mTimeScale = timeScale;
    }

    public List<Metric> getMetrics() {
        return mMetrics;
    }

    public void addMetric(Metric metric) {
        mMetrics.add(metric);
    }
}
