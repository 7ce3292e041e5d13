/*
 * Defines the two report categories, each carrying a value, a title and a description, and
 * resolves a category from its value through a case-insensitive lookup.
 */
package com.jalvinex.sf.migratorator.reports;

import java.util.Map;
import java.util.TreeMap;

/**
 * Enumeration of report categories for flux.
 */
public enum ReportCategory
{
    ActivityReports("ActivityReports", "Activity Reports", "TeamForge Activity reports provide insight into a " +
            "particular activity or for a given action over a period of time"),
    TableReports("TableReports", "Table Reports", "TeamForge Table reports provide a list of records " +
            "consists of rows (each row is one record) and columns (each column is a field) for the selected criteria");

    /**
     * CASE_INSENSITIVE_ORDER makes lookups ignore case, so getInstance("activityreports") returns
     * ActivityReports.
     */
    private static Map<String, ReportCategory> reportCategoryMap = new TreeMap<String, ReportCategory>(
            String.CASE_INSENSITIVE_ORDER);

    private String mCategory;
    private String mTitle;
    private String mDescription;

    /**
     * Enum constants are built before this block runs, so the map is filled here rather than in
     * the constructor.
     */
    static
    {
        for (ReportCategory category : values())
        {
            reportCategoryMap.put(category.getValue(), category);
        }
    }

    ReportCategory(String category, String title, String description)
    {
        mCategory = category;
        mTitle = title;
        mDescription = description;
    }

    public static ReportCategory getInstance(String value)
    {
        ReportCategory result = reportCategoryMap.get(value);
        if (result == null)
        {
            // An unknown value throws IllegalArgumentException with no message; a null value makes
            // the comparator throw NullPointerException before this point.
            throw new IllegalArgumentException();
        }
        return result;
    }

    public String getValue()
    {
        return mCategory;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public String toString()
    {
        return getValue();
    }
}
