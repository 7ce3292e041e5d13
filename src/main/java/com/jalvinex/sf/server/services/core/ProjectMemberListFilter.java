/*
 * Describes which project-member fields can be filtered and with which operations. Every override
 * passes the filter name to UserListFilter and returns its result unchanged. This type therefore
 * adds no filter of its own, and each isX/getX pair behaves exactly as the user-list filter does.
 * A project-member field filter would have to be answered in both methods of a pair, as
 * ProjectMembershipRequestListFilter does for its fields.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.services.user.UserListFilter;

/**
 * Provides metadata for the project member query type.
 */
public class ProjectMemberListFilter extends UserListFilter {

    private static final long serialVersionUID = -264931443354457998L;

    /**
     * filterName, null included, reaches UserListFilter as given, so name matching and null
     * handling are the superclass's.
     */
    @Override
    public NumericFilterable getNumericFilterable(final String filterName) throws NoSuchFilterException {

        return super.getNumericFilterable(filterName);
    }

    @Override
    public boolean isNumericFilterable(final String filterName) {

        return super.isNumericFilterable(filterName);
    }

    /**
     * No date field is added here, unlike the dateCreated filter in
     * ProjectMembershipRequestListFilter.
     */
    @Override
    public DateFilterable getDateFilterable(final String filterName) throws NoSuchFilterException {

        return super.getDateFilterable(filterName);
    }

    @Override
    public boolean isDateFilterable(final String filterName) {

        return super.isDateFilterable(filterName);
    }

    /**
     * Any NoSuchFilterException comes from UserListFilter, since nothing here resolves a name
     * itself.
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(final String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    @Override
    public boolean isMultiselectFilterable(final String filterName) {

        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Search lookups are likewise unchanged from UserListFilter.
     */
    @Override
    public SearchFilterable getSearchFilterable(final String filterName) throws NoSuchFilterException {

        return super.getSearchFilterable(filterName);
    }

    @Override
    public boolean isSearchFilterable(final String filterName) {

        return super.isSearchFilterable(filterName);
    }

    /**
     * Membership type gets no string filter from this class; only names known to UserListFilter
     * resolve.
     */
    @Override
    public StringFilterable getStringFilterable(final String filterName) throws NoSuchFilterException {
        return super.getStringFilterable(filterName);
    }

    /**
     * Returns whatever UserListFilter says, so it stays consistent with getStringFilterable above,
     * which also delegates.
     */
    @Override
    public boolean isStringFilterable(final String filterName) {

        return super.isStringFilterable(filterName);
    }

    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(final String filterName) throws NoSuchFilterException {

        return super.getObjectTypeFilterable(filterName);
    }

    @Override
    public boolean isObjectTypeFilterable(final String filterName) {

        return super.isObjectTypeFilterable(filterName);
    }

    @Override
    public FieldValueFilterable getFieldValueFilterable(final String filterName) throws NoSuchFilterException {

        return super.getFieldValueFilterable(filterName);
    }

    @Override
    public boolean isFieldValueFilterable(final String filterName) {

        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Boolean, object-type and field-value lookups likewise resolve only through UserListFilter.
     */
    @Override
    public BooleanFilterable getBooleanFilterable(final String filterName) throws NoSuchFilterException {

        return super.getBooleanFilterable(filterName);
    }

    @Override
    public boolean isBooleanFilterable(final String filterName) {

        return super.isBooleanFilterable(filterName);
    }
}
