/*
 * Holds one metric's settings in plain mutable fields, each with a getter and setter that store or
 * return the value as given. Unset fields stay null, and the enabled flag starts false.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import java.util.Map;
import java.util.Set;

class Metric {
    private String mDatamartVersion;

    private String mLabel;

    /**
     * The metric-insertion script pairs this value with a report id to decide whether a
     * datamart_metric row already exists.
     */
    private String mFamily;

    private String mQuery;

    private String mPermission;

    private String mDescription;

    private boolean mIsEnabled;

    /**
     * The getter returns this same map reference, so callers that change it change this object.
     * The insertion script iterates it without a null check.
     */
    private Map<String, String> mProperties;

    /**
     * As with properties, the set itself is stored and returned. Each element becomes one
     * parameter row.
     */
    private Set<String> mParameters;

    public String getDatamartVersion() {
        return mDatamartVersion;
    }

    public void setDatamartVersion(String datamartVersion) {
        this.mDatamartVersion = datamartVersion;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public String getFamily() {
        return mFamily;
    }

    public void setFamily(String family) {
        this.mFamily = family;
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        this.mQuery = query;
    }

    public String getPermission() {
        return mPermission;
    }

    public void setPermission(String permission) {
        this.mPermission = permission;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public boolean getEnabled() {
        return mIsEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.mIsEnabled = isEnabled;
    }

    public Map<String, String> getProperties() {
        return mProperties;
    }

    public void setProperties(Map<String, String> properties) {
        this.mProperties = properties;
    }

    public Set<String> getParameters() {
        return mParameters;
    }

    public void setParameters(Set<String> parameters) {
        this.mParameters = parameters;
    }
}
