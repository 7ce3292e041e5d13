package com.jalvinex.sf.server.services.taskmgr;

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
 * Filter for TaskDisplaySummaryList.
 *
 */
public class TaskDisplaySummaryListFilter extends FilterableCollection {

    /**
     * Serial version ID
     */
    private static final long serialVersionUID = 267951809321702910L;

    /**
     * @return the NumericFilterable for the named filter
     * @throws NoSuchFilterException if the numeric filter is not found
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getNumericFilterable(String)
     */
    @Override
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // Each override in this class forwards to FilterableCollection with the argument
        // unchanged. Lookups, membership answers and the NoSuchFilterException for unknown names
        // all come from the superclass.
        return super.getNumericFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isNumericFilterable(String)
     */
    @Override
    public boolean isNumericFilterable(String filterName) {
        // Checking this first spares the caller the NoSuchFilterException that
        // getNumericFilterable throws for a name it does not hold.
        return super.isNumericFilterable(filterName);
    }

    /**
     * @return the DateFilterable for the named filter
     * @throws NoSuchFilterException if the date filter is not found
     * @see FilterableCollection#getDateFilterable(String)
     */
    @Override
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        // No date filter is created or defaulted here. A missing one is reported by the
        // superclass.
        return super.getDateFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isDateFilterable(String)
     */
    @Override
    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    /**
     * @return the MultiselectFilterable for the named filter
     * @throws NoSuchFilterException if the multiselect filter is not found
     * @see FilterableCollection#getMultiselectFilterable(String)
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        // The returned filter is whatever the superclass stores under this name.
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isMultiselectFilterable(String)
     */
    @Override
    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * @return the SearchFilterable for the named filter
     * @throws NoSuchFilterException if the search filter is not found
     * @see FilterableCollection#getSearchFilterable(String)
     */
    @Override
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        // Search filter names share one namespace with the other kinds only as far as
        // FilterableCollection makes them.
        return super.getSearchFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isSearchFilterable(String)
     */
    @Override
    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /**
     * @return the StringFilterable for the named filter
     * @throws NoSuchFilterException if the string filter is not found
     * @see FilterableCollection#getStringFilterable(String)
     */
    @Override
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // The name is not altered before the superclass lookup.
        return super.getStringFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isStringFilterable(String)
     */
    @Override
    public boolean isStringFilterable(String filterName) {
        return super.isStringFilterable(filterName);
    }

    /**
     * @return the ObjectTypeFilterable for the named filter
     * @throws NoSuchFilterException if the object type filter is not found
     * @see FilterableCollection#getObjectTypeFilterable(String)
     */
    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isObjectTypeFilterable(String)
     */
    @Override
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * @return the FieldValueFilterable for the named filter
     * @throws NoSuchFilterException if the fieldValueFilterable filter is not found
     * @see FilterableCollection#getFieldValueFilterable(String)
     */
    @Override
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        // An unknown name fails with NoSuchFilterException from the superclass, not with null.
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isFieldValueFilterable(String)
     */
    @Override
    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getBooleanFilterable(String)
     */
    @Override
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        // Declares NoSuchFilterException like the other getters, even though its doc does not say
        // so. Callers must still handle it.
        return super.getBooleanFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isBooleanFilterable(String)
     */
    @Override
    public boolean isBooleanFilterable(String filterName) {
        // Agrees with getBooleanFilterable only as far as the superclass keeps the two consistent.
        return super.isBooleanFilterable(filterName);
    }
}
