/*
 * A filter for project subscription lists that overrides each lookup of FilterableCollection and
 * forwards it unchanged. The filter names and kinds it supports are therefore exactly those of
 * FilterableCollection.
 */
package com.jalvinex.sf.server.services.monitoring;

public class ProjectSubscriptionListFilter  extends com.jalvinex.sf.common.filter.FilterableCollection {

    private static final long serialVersionUID = 4300979470455277413L;

    /**
     * Each kind of filter has a pair of methods: an is-method that tests a name and a get-method
     * that returns the filterable. Every get-method declares NoSuchFilterException and passes on
     * whatever the parent throws.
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
     * Each override stands alone, so changing one lookup affects only that filter kind.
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
