/*
 * Offers exactly the filters of FilterableCollection. Each is/get pair below, for numeric, date,
 * multiselect, search, string, object type, field value and boolean filters, only calls the parent
 * with the same name. No name is claimed here, so any result, or NoSuchFilterException for an
 * unknown name, comes from FilterableCollection.
 */
package com.jalvinex.sf.server.services.user;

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
 * Filter for user licenses. Adds no filters of its own.
 */
public class UserLicenseListFilter extends FilterableCollection {

    // ---- Numeric Filterables --------------------------------------

    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // The name, null included, is passed on unchanged.
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    // ---- Date Filterables -----------------------------------------

    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    // ---- Multiselect Filterables ----------------------------------

    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    // ---- SearchFilterable Filterables ------------------------------------

    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        // Search filters are not intercepted here, unlike DetailedUserListFilter, which answers
        // "detail" itself.
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    // ---- String Filterables ---------------------------------------

    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // String filters are not intercepted either; a lookup of "detail" gets whatever the parent
        // returns.
        return super.getStringFilterable(filterName);
    }

    public boolean isStringFilterable(String filterName) {
        return super.isStringFilterable(filterName);
    }

    // ---- Object Type Filterables ----------------------------------

    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    // ---- FieldValue Filterables -----------------------------------

    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    // ---- Boolean Filterables --------------------------------------

    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }

}
