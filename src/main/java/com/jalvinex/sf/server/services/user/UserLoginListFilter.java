/*
 * Every override passes straight to FilterableCollection, so whether a name is filterable, and
 * which filter it returns, depends entirely on the superclass. The class defines no filter
 * constants or nested filter types of its own, unlike UserListFilter, which resolves user fields
 * by name.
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

//This class is for UserLoginList
public class UserLoginListFilter extends FilterableCollection {

    private static final long serialVersionUID = -1113949349044407826L;

    /**
     * Numeric lookup is left to the superclass. A name resolved here should also make
     * isNumericFilterable true, as each get/is pair in UserListFilter is kept.
     */
    @Override
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    @Override
    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /**
     * Date lookup is not specialised, even though UserLoginRow has a lastLogin Date. The name
     * "lastLogin" is handled only as FilterableCollection handles it.
     */
    @Override
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    @Override
    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    @Override
    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Search lookup defers to the superclass. No login field is exposed under a search filter name
     * in this class.
     */
    @Override
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    @Override
    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /**
     * String lookup is not specialised, so any NoSuchFilterException comes from the superclass.
     */
    @Override
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        return super.getStringFilterable(filterName);
    }

    @Override
    public boolean isStringFilterable(String filterName) {
        return super.isStringFilterable(filterName);
    }

    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    @Override
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    @Override
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    @Override
    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Boolean lookup and its is method both defer. If one of them is overridden, the other must be
     * overridden to match.
     */
    @Override
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    @Override
    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }
}
