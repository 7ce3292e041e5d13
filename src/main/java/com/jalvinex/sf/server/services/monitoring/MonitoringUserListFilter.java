/*
 * A filter for monitoring user lists that overrides each filter lookup of UserListFilter and
 * forwards it unchanged, so it accepts exactly the names and filter kinds the parent accepts.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.user.UserListFilter;

public class MonitoringUserListFilter  extends UserListFilter {

    private static final long serialVersionUID = -4285558910076445804L;

    /**
     * The lookups come in pairs: an is-method says whether a name supports a filter kind, and a
     * get-method returns that filterable. Every get-method here declares NoSuchFilterException and
     * passes on whatever the parent throws, so callers can check the matching is-method first.
     */
    public com.jalvinex.sf.common.filter.NumericFilterable getNumericFilterable(java
        .lang.String filterName) throws
        com.jalvinex.sf.common.filter.NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(java.lang.String filterName) {
        return super.isNumericFilterable(filterName);
    }

    public com.jalvinex.sf.common.filter.DateFilterable getDateFilterable(java.lang
        .String filterName) throws com.jalvinex.sf.common.filter
        .NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(java.lang.String filterName) {
        return super.isDateFilterable(filterName);
    }

    public com.jalvinex.sf.common.filter.MultiselectFilterable
        getMultiselectFilterable(java.lang.String filterName) throws
        com.jalvinex.sf.common.filter.NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(java.lang.String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    public com.jalvinex.sf.common.filter.SearchFilterable getSearchFilterable(java
        .lang.String filterName) throws
        com.jalvinex.sf.common.filter.NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(java.lang.String filterName) {
        return super.isSearchFilterable(filterName);
    }

    public com.jalvinex.sf.common.filter.StringFilterable getStringFilterable(java
        .lang.String filterName) throws
        com.jalvinex.sf.common.filter.NoSuchFilterException {
        return super.getStringFilterable(filterName);
    }

    public boolean isStringFilterable(java.lang.String filterName) {
        return super.isStringFilterable(filterName);
    }

    public com.jalvinex.sf.common.filter.ObjectTypeFilterable
        getObjectTypeFilterable(java.lang.String filterName) throws
        com.jalvinex.sf.common.filter.NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(java.lang.String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    public com.jalvinex.sf.common.filter.FieldValueFilterable
        getFieldValueFilterable(java.lang.String filterName) throws
        com.jalvinex.sf.common.filter.NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(java.lang.String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Changing any one of these lookups changes only that filter kind, because the methods do not
     * call each other.
     */
    public com.jalvinex.sf.common.filter.BooleanFilterable
        getBooleanFilterable(java.lang.String filterName) throws
        com.jalvinex.sf.common.filter.NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(java.lang.String filterName) {
        return super.isBooleanFilterable(filterName);
    }

    
}
