/*
 * Plain data holder for a report metric's datamart version, label, family, query, permission,
 * description, enabled flag, properties and parameters, with a getter and setter per field and no
 * validation.
 */
package com.jalvinex.sf.migratorator.reports;

import java.util.Map;
import java.util.Set;

/**
 * Holds the properties of a report metric.
 */
public class Metric
{
    /**
     * String fields start as null, and nothing in this class fills them in.
     */
    private String mDatamartVersion;
    private String mLabel;
    private String mFamily;
    private String mQuery;
    private String mPermission;
    private String mDescription;
    /**
     * Defaults to false until setEnabled is called, and is read back through getEnabled.
     */
    private boolean mIsEnabled;
    /**
     * The setter stores the caller's map itself rather than a copy, so later changes made through
     * that reference show up here; it is null until set.
     */
    private Map<String, String> mProperties;
    /**
     * Like mProperties, this set is stored by reference and is null until set.
     */
    private Set<String> mParameters;

    public String getDatamartVersion()
    {
        return mDatamartVersion;
    }

    public void setDatamartVersion(String datamartVersion)
    {
        mDatamartVersion = datamartVersion;
    }

    public String getLabel()
    {
        return mLabel;
    }

    public void setLabel(String label)
    {
        mLabel = label;
    }

    public String getFamily()
    {
        return mFamily;
    }

    public void setFamily(String family)
    {
        mFamily = family;
    }

    public String getQuery()
    {
        return mQuery;
    }

    public void setQuery(String query)
    {
        mQuery = query;
    }

    public String getPermission()
    {
        return mPermission;
    }

    public void setPermission(String permission)
    {
        mPermission = permission;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    public boolean getEnabled()
    {
        return mIsEnabled;
    }

    public void setEnabled(boolean isEnabled)
    {
        mIsEnabled = isEnabled;
    }

    public Map<String, String> getProperties()
    {
        return mProperties;
    }

    public void setProperties(Map<String, String> properties)
    {
        mProperties = properties;
    }

    public Set<String> getParameters()
    {
        return mParameters;
    }

    public void setParameters(Set<String> parameters)
    {
        mParameters = parameters;
    }
}
