/*
 * Re-declares each typed filter lookup of FilterableCollection (numeric, date, multiselect,
 * search, string, object type, field value and boolean) and passes every call straight to the
 * same-named superclass method. The results and exceptions are therefore exactly those of the base
 * collection. Each kind comes as a pair: an is method answering with a boolean, and a get method
 * returning the filterable and declaring NoSuchFilterException.
 */
package com.jalvinex.sf.server.services.page;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Filter collection for page component chart lists
 */
public class PageComponentChartListFilter extends FilterableCollection {
    /**
     * A fixed serial version keeps serialized filter collections readable across builds of this
     * class.
     */
    private static final long serialVersionUID = 3723526740923237633L;

    /**
     * {@inheritDoc}
     */
    @Override
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // The call is not wrapped, so a NoSuchFilterException from the superclass reaches the
        // caller unchanged; the same holds for every get method in this class.
        return (super.getNumericFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isNumericFilterable(String filterName) {
        // Returns the superclass answer as is; none of the is methods here adds or hides a filter
        // name.
        return (super.isNumericFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        return (super.getDateFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDateFilterable(String filterName) {
        return (super.isDateFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return (super.getMultiselectFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isMultiselectFilterable(String filterName) {
        return (super.isMultiselectFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        // Search lookups get no special handling here; the filter name is passed through exactly
        // as received.
        return (super.getSearchFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSearchFilterable(String filterName) {
        return (super.isSearchFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        return (super.getStringFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isStringFilterable(String filterName) {
        return (super.isStringFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return (super.getObjectTypeFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isObjectTypeFilterable(String filterName) {
        return (super.isObjectTypeFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return (super.getFieldValueFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isFieldValueFilterable(String filterName) {
        return (super.isFieldValueFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        // Like the other get methods, this adds no checks of its own, so a null filterName is
        // handled however the superclass handles it.
        return (super.getBooleanFilterable(filterName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isBooleanFilterable(String filterName) {
        // Returns the superclass answer unchanged, so the boolean pair agrees with the base
        // collection in every case.
        return (super.isBooleanFilterable(filterName));
    }

}
