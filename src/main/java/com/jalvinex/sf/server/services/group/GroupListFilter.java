package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.types.GroupType;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * List filter for groups.
 *
 *
 *
 * @see GroupList
 */
public class GroupListFilter extends FilterableCollection {

    /**
     * Adds string filters for id, fullName, description and version, and search filters for the
     * last three; every other kind comes from FilterableCollection unchanged.
     */
    private static final long serialVersionUID = 1009612390736043744L;

    /**
     * Filter for string fields.
     */
    private static class IdFilter implements StringFilterable {

        /**
         * Each nested filter has its own serialVersionUID so its serialized form stays stable
         * across changes.
         */
        private static final long serialVersionUID = -654723458870043833L;

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "id";
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            // A new array is returned on each call, so a caller altering it affects no one else.
            // All four string filters here return the same operations.
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Shared instance; getStringFilterable returns this same object on every call.
     */
    public static final GroupListFilter.IdFilter ID = new GroupListFilter.IdFilter();

    /**
     * Filter for searchable text fields.
     */
    private static class FullNameFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = -4969085203079541498L;

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "fullName";
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getPrimaryKeyName()
         */
        public String getPrimaryKeyName() {
            // "id" matches the alias of the id column in GroupList.getBaseQuery.
            return "id";
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getObjectType()
         */
        public ObjectType getObjectType() {
            // Field filters carry no object type; only GROUP returns one.
            return null;
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Shared instance returned for fullName by both the string and the search lookups.
     */
    public static final GroupListFilter.FullNameFilter FULL_NAME = new GroupListFilter.FullNameFilter();

    /**
     * Filter for searchable text fields.
     */
    private static class DescriptionFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = -3970845783410327936L;

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "description";
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getPrimaryKeyName()
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getObjectType()
         */
        public ObjectType getObjectType() {
            return null;
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Shared instance returned for description by both the string and the search lookups.
     */
    public static final GroupListFilter.DescriptionFilter DESCRIPTION = new GroupListFilter.DescriptionFilter();

    /**
     * Filter for searchable text fields.
     */
    private static class VersionFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = -337121624477932544L;

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            // version is offered as a string and search field with the same operations as
            // fullName, although GroupRow holds it as an Integer.
            return "version";
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getPrimaryKeyName()
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getObjectType()
         */
        public ObjectType getObjectType() {
            return null;
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Shared instance returned for version by both the string and the search lookups.
     */
    public static final GroupListFilter.VersionFilter VERSION = new GroupListFilter.VersionFilter();

    /**
     * Returns true if the field is numeric.
     *
     * @param filterName the name of the field that we want to find out is numeric or not
     * @return true if the field is numeric
     */
    public boolean isNumericFilterable(String filterName) {
        // No numeric, date, multiselect, field value, boolean or object type filters are added
        // here; these overrides only pass the name on to FilterableCollection.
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
        // Any NoSuchFilterException here comes from the parent.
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
     * Returns true if it's a string based filter.  The id, fullName, description and version
     * fields are filterable here.
     *
     * @param filterName the name of the field that we want to find out
     *      if the application can filter the values by
     * @return true if the field is string filterable
     */
    public boolean isStringFilterable(String filterName) {
        // Names match exactly and case-sensitively; a null name fails every test and goes to the
        // parent.
        if ("id".equals(filterName)) return true;
        if ("fullName".equals(filterName)) return true;
        if ("description".equals(filterName)) return true;
        if ("version".equals(filterName)) return true;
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
        // Must list the same names as isStringFilterable, so every name reported filterable there
        // gets a filter here.
        if ("id".equals(filterName)) return GroupListFilter.ID;
        if ("fullName".equals(filterName)) return GroupListFilter.FULL_NAME;
        if ("description".equals(filterName)) return GroupListFilter.DESCRIPTION;
        if ("version".equals(filterName)) return GroupListFilter.VERSION;
        return super.getStringFilterable(filterName);
    }

    /**
     * Returns true if it's a search based filter.  The fullName, description and version
     * fields are searchable here.
     *
     * @param filterName the name of the field that we want to find out
     *      if the application can search the values by
     * @return true if the field is search filterable
     */
    public boolean isSearchFilterable(String filterName) {
        // id is string filterable but not searchable here.
        if ("fullName".equals(filterName)) return true;
        if ("description".equals(filterName)) return true;
        if ("version".equals(filterName)) return true;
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
        // Must stay in step with isSearchFilterable; other names fall through to the parent.
        if ("fullName".equals(filterName)) return GroupListFilter.FULL_NAME;
        if ("description".equals(filterName)) return GroupListFilter.DESCRIPTION;
        if ("version".equals(filterName)) return GroupListFilter.VERSION;
        return super.getSearchFilterable(filterName);
    }

    /**
     * Returns true if the field is multiselect.
     *
     * @param filterName the name of the field that we want to find out is multiselect or not
     * @return true if the field is multiselect
     */
    public boolean isMultiselectFilterable(String filterName) {
        // Adding a field means changing both the is and the get method of its kind, so the two
        // always agree.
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

    /**
     * Search filter for group objects.
     */
    private static class GroupFilter implements SearchFilterable {

        /**
         * Searches whole group objects rather than one field, so it has no field name and reports
         * the group type.
         */
        private static final long serialVersionUID = 3048254847651309346L;

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return null;
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getPrimaryKeyName()
         */
        public String getPrimaryKeyName() {
            // Results are keyed by the id column, as for the field filters.
            return "id";
        }

        /* (non-Javadoc)
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getObjectType()
         */
        public ObjectType getObjectType() {
            return GroupType.getType();
        }
    }
    /**
     * None of the lookup methods here return GROUP; it is reached only through this constant.
     */
    public static final GroupListFilter.GroupFilter GROUP = new GroupListFilter.GroupFilter();

}
