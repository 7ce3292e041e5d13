/*
 * Holds a baseline's id, title, description, status and category as mutable strings with matching
 * getters and setters; no value is checked, so any may be null until set.
 */
package com.galroto.ctf.baseline;

/**
 * A baseline: a named, categorised snapshot of project items, with its status.
 */
public class Baseline {
    private String mBaselineId;
    private String mTitle;
    private String mDescription;
    /**
     * Status is free text here; no set of allowed values is enforced.
     */
    private String mStatus;
    private String mCategory;

    public String getBaselineId() {
        return mBaselineId;
    }

    public void setBaselineId(String baselineId) {
        mBaselineId = baselineId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }
}
