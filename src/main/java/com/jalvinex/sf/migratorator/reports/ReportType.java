/*
 * Defines the five flux report types. Each type carries a value, title, description, category,
 * image path, chart and form config resource paths, a time-to-live number and six flags for the
 * modules the report requires. A static block indexes the constants by value in a case-insensitive
 * map that getInstance uses. getChartConfig and getFormConfig read the named JSON resources
 * through ReportConfigFileReader on every call.
 */
package com.jalvinex.sf.migratorator.reports;

import java.util.Map;
import java.util.TreeMap;

/**
 * Enumeration of report types for flux.
 */
public enum ReportType
{
    /**
     * Arguments follow the constructor order: the chart config path comes before the form config
     * path, then the time to live and the alm, datamart, events, DevOps, collab and scm flags.
     */
    ArtifactClosed("ArtifactClosed", "Artifact Closed", "Artifact Closed", ReportCategory.ActivityReports,
            "/ctf/images/reports/activity/ArtifactClosed.png", "/reports/activity/ArtifactClosed/ChartConfig.json",
            "/reports/activity/ArtifactClosed/FormConfig.json", 24, true, true, false, false, false, false),
    ArtifactCreated("ArtifactCreated", "Artifact Created", "Artifact Created", ReportCategory.ActivityReports,
            "/ctf/images/reports/activity/ArtifactCreated.png", "/reports/activity/ArtifactCreated/ChartConfig.json",
            "/reports/activity/ArtifactCreated/FormConfig.json", 24, true, true, false, false, false, false),
    /**
     * ScmCommits is the only type whose scm flag is true and whose alm flag is false.
     */
    ScmCommits("ScmCommits", "Scm Commits", "Scm Commits", ReportCategory.ActivityReports,
            "/ctf/images/reports/activity/ScmCommits.png", "/reports/activity/ScmCommits/ChartConfig.json",
            "/reports/activity/ScmCommits/FormConfig.json", 24, false, true, false, false, false, true),
    /**
     * Table reports pass null for the chart path, so getChartConfig returns null for them; their
     * time to live is 0, where the activity reports use 24.
     */
    Tracker("Tracker", "Tracker", "Tracker Report", ReportCategory.TableReports,
            "/ctf/images/reports/table/Tracker.png", null, "/reports/table/tracker/FormConfig.json", 0, true, false,
            false, false, false, false),
    Task("Task", "Task", "Task Report", ReportCategory.TableReports,
            "/ctf/images/reports/table/Task.png", null, "/reports/table/task/FormConfig.json", 0, true, false,
            false, false, false, false);

    /**
     * Keyed case-insensitively, so getInstance("scmcommits") finds ScmCommits, while an unknown
     * value throws IllegalArgumentException.
     */
    private static Map<String, ReportType> reportTypeMap = new TreeMap<String, ReportType>(
            String.CASE_INSENSITIVE_ORDER);

    private String mType;
    private String mTitle;
    private String mDescription;
    private ReportCategory mCategory;
    private String mImageUrl;
    private String mFormJson;
    private String mChartJson;
    private int mTimeToLive;
    private boolean mAlmRequired;
    private boolean mDatamartRequired;
    private boolean mEventsRequired;
    private boolean mDevOpsRequired; // Required DevOps module for the report.
    private boolean mCollabRequired; // Required collab module for the report.
    private boolean mScmRequired; // Required scm module for the report.

    static
    {
        for (ReportType type : values())
        {
            reportTypeMap.put(type.getValue(), type);
        }
    }

    /**
     * The form path is the seventh argument even though mFormJson is declared before mChartJson;
     * each path is assigned to its own field here.
     */
    ReportType(String type, String title, String description, ReportCategory category, String imageUrl,
               String chartJson, String formJson, int timeToLive, boolean almRequired, boolean datamartRequired,
               boolean eventsRequired, boolean devOpsRequired, boolean collabRequired, boolean scmRequired)
    {
        mType = type;
        mTitle = title;
        mDescription = description;
        mCategory = category;
        mImageUrl = imageUrl;
        mChartJson = chartJson;
        mFormJson = formJson;
        mTimeToLive = timeToLive;
        mAlmRequired = almRequired;
        mDatamartRequired = datamartRequired;
        mEventsRequired = eventsRequired;
        mDevOpsRequired = devOpsRequired;
        mCollabRequired = collabRequired;
        mScmRequired = scmRequired;
    }

    public static ReportType getInstance(String value)
    {
        ReportType result = reportTypeMap.get(value);
        if (result == null)
        {
            throw new IllegalArgumentException();
        }
        return result;
    }

    public ReportCategory getCategory()
    {
        return mCategory;
    }

    public String getImageUrl()
    {
        return mImageUrl;
    }

    /**
     * Reads the resource again on each call with no caching; a missing resource gives null rather
     * than an exception.
     */
    public String getChartConfig()
    {
        return ReportConfigFileReader.getReportConfig(mChartJson);
    }

    public String getFormConfig()
    {
        return ReportConfigFileReader.getReportConfig(mFormJson);
    }

    public int getTimeToLive()
    {
        return mTimeToLive;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public boolean isAlmRequired()
    {
        return mAlmRequired;
    }

    public boolean isDatamartRequired()
    {
        return mDatamartRequired;
    }

    public boolean isEventsRequired()
    {
        return mEventsRequired;
    }
    
    public boolean isDevOpsRequired()
    {
        return mDevOpsRequired;
    }
    
    public boolean isCollabRequired()
    {
        return mCollabRequired;
    }

    public boolean isScmRequired()
    {
        return mScmRequired;
    }

    /**
     * getValue and toString both return the string used as the lookup key, which for every
     * constant matches the constant's name.
     */
    public String getValue()
    {
        return mType;
    }

    public String toString()
    {
        return getValue();
    }
}
