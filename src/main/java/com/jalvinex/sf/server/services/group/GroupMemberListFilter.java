package com.jalvinex.sf.server.services.group;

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
 * List filter for group members.
 *
 *
 *
 * @see GroupMemberList
 */
public class GroupMemberListFilter extends UserListFilter {

    /**
     * Every method passes straight to UserListFilter, so group members filter exactly like users.
     * To add a member-specific field, override the matching is and get pair together.
     */
    private static final long serialVersionUID = 2313786827368383079L;


    /**
     * Returns true if the field is numeric.
     *
     * @param filterName the name of the field that we want to find out is numeric or not
     * @return true if the field is numeric
     */
    public boolean isNumericFilterable(String filterName) {
        // The is and get methods of each kind must agree: a name reported true has to yield a
        // filterable, otherwise get throws NoSuchFilterException.
        return super.isNumericFilterable(filterName);
    }

    /**
     * Returns the numeric filter for the field.
     *
     * @param filterName the field that we're interested in using as a filterable
     * @return the filterable for the field
     * @throws NoSuchFilterException if it doesn't make sense to ask for the filter in the context
     *      of the class type
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // Any NoSuchFilterException here originates in UserListFilter.
        return super.getNumericFilterable(filterName);
    }

    /**
     * Returns true if the field is date.
     *
     * @param filterName the name of the field that we want to find out is date or not
     * @return true if the field is date
     */
    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    /**
     * Returns the date filter for the field.
     *
     * @param filterName the field that we're interested in using as a filterable
     * @return the filterable for the field
     * @throws NoSuchFilterException if it doesn't make sense to ask for the filter in the context
     *      of the class type
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    /**
     * Returns true if it's a string based filter.
     *
     * @param filterName the name of the field that we want to find out
     *      if the application can filter the values by
     * @return true if the field is string filterable
     */
    public boolean isStringFilterable(String filterName) {
        // Names and results come entirely from UserListFilter; no group field is added.
        return super.isStringFilterable(filterName);
    }

    /**
     * Returns the string filter for the field.
     *
     * @param filterName the field that we're interested in using as a filterable
     * @return the filterable for the field
     *
     * @throws NoSuchFilterException if it doesn't make sense to ask for the filter in the context
     *      of the class type
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        return super.getStringFilterable(filterName);
    }

    /**
     * Returns true if it's a search based filter.
     *
     * @param filterName the name of the field that we want to find out
     *      if the application can search the values by
     * @return true if the field is search filterable
     */
    public boolean isSearchFilterable(String filterName) {
        // Search filters are the parent's as well; no group object search like
        // GroupListFilter.GROUP is added here.
        return super.isSearchFilterable(filterName);
    }

    /**
     * Returns the search filter for the field.
     *
     * @param filterName the field that we're interested in using as a filterable
     * @return the filterable for the field
     *
     * @throws NoSuchFilterException if it doesn't make sense to ask for the filter in the context
     *      of the class type
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        // A null or unknown name is handled however UserListFilter handles it.
        return super.getSearchFilterable(filterName);
    }

    /**
     * Returns true if the field is multiselect.
     *
     * @param filterName the name of the field that we want to find out is multiselect or not
     * @return true if the field is multiselect
     */
    public boolean isMultiselectFilterable(String filterName) {
        // Multiselect, field value, boolean and object type answers are likewise unchanged from
        // UserListFilter.
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Returns the multiselect filter for the field.
     *
     * @param filterName the field that we're interested in using as a filterable
     * @return the filterable for the field
     * @throws NoSuchFilterException if it doesn't make sense to ask for the filter in the context
     *      of the class type
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * Returns true if the field is a field value ID.
     *
     * @param filterName the name of the field that we want to find out
     *      if the application can filter the values by
     * @return true if the field is a field value ID
     */
    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Returns the field value filter for the field.
     *
     * @param filterName the field that we're interested in using as a filterable
     * @return the filterable for the field
     * @throws NoSuchFilterException if it doesn't make sense to ask for the filter in the context
     *      of the class type
     */
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * Returns true if the field is boolean.
     *
     * @param filterName the name of the field that we want to find out is boolean or not
     * @return true if the field is boolean
     */
    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }

    /**
     * Returns the boolean filterable for the field.
     *
     * @param filterName the field that we're interested in using as a filterable
     * @return the filterable for the field
     * @throws NoSuchFilterException if it doesn't make sense to ask for the filter in the context
     *      of the class type
     */
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    /**
     * Returns true if the field is object type.
     *
     * @param filterName the name of the field that we want to find out is object type or not
     * @return true if the field is object type
     */
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * Returns the object type filterable for the field.
     *
     * @param filterName the field that we're interested in using as a filterable
     * @return the filterable for the field
     * @throws NoSuchFilterException if it doesn't make sense to ask for the filter in the context
     *      of the class type
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }
}
