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
 * Filter for TaskDateShiftList.
 *
 */
public class TaskDateShiftListFilter extends FilterableCollection {

    /**
     * Serial version ID
     */
    private static final long serialVersionUID = -3293631268179964609L;

    /**
     * @return the NumericFilterable for the named filter
     * @throws NoSuchFilterException if the numeric filter is not found
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getNumericFilterable(String)
     */
    @Override
    public NumericFilterable getNumericFilterable(String filterName)
            throws NoSuchFilterException {
        // Every method in this class passes its argument straight to the FilterableCollection
        // method of the same name. Which filters exist, and when NoSuchFilterException is thrown,
        // is decided by the superclass.
        return super.getNumericFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isNumericFilterable(String)
     */
    @Override
    public boolean isNumericFilterable(String filterName) {
        // Asking here first lets a caller avoid the NoSuchFilterException that
        // getNumericFilterable throws for an unknown name.
        return super.isNumericFilterable(filterName);
    }

    /**
     * @return the DateFilterable for the named filter
     * @throws NoSuchFilterException if the date filter is not found
     * @see FilterableCollection#getDateFilterable(String)
     */
    @Override
    public DateFilterable getDateFilterable(String filterName)
            throws NoSuchFilterException {
        // Returns whatever the superclass holds for the name. No default date filter is supplied
        // here.
        return super.getDateFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isDateFilterable(String)
     */
    @Override
    public boolean isDateFilterable(String filterName) {
        // Answers with the superclass's view, so it agrees with getDateFilterable only as far as
        // FilterableCollection keeps the two in step.
        return super.isDateFilterable(filterName);
    }

    /**
     * @return the MultiselectFilterable for the named filter
     * @throws NoSuchFilterException if the multiselect filter is not found
     * @see FilterableCollection#getMultiselectFilterable(String)
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName)
            throws NoSuchFilterException {
        // An unknown name surfaces as NoSuchFilterException from the superclass. This class adds
        // no fallback.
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
    public SearchFilterable getSearchFilterable(String filterName)
            throws NoSuchFilterException {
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
    public StringFilterable getStringFilterable(String filterName)
            throws NoSuchFilterException {
        // The name is passed through unchanged. Any trimming or case handling happens in
        // FilterableCollection or not at all.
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
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
            throws NoSuchFilterException {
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
    public FieldValueFilterable getFieldValueFilterable(String filterName)
            throws NoSuchFilterException {
        // Field value filters are looked up by the same name key as every other kind. One name can
        // answer for more than one kind only if the superclass allows it.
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
        // The doc above does not list it, but the signature still declares NoSuchFilterException,
        // so callers must handle it for Boolean filters as for the rest.
        return super.getBooleanFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isBooleanFilterable(String)
     */
    @Override
    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }
}
