package com.jalvinex.sf.server.services.integration;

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

/**
 * Filters available on an ExternalSystemList.
 *
 * @see com.jalvinex.sf.common.filter.FilterableCollection
 */
public class ExternalSystemListFilter extends FilterableCollection {
    private static final long serialVersionUID = -1022741823748037073L;

    /**
     * Shared static instance. getStringFilterable returns this same object for "id".
     */
    public static final IdFilter ID = new IdFilter();

    /**
     * Each filter binds one field name to the string operations it allows. The five filters differ
     * only in their field name.
     */
    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = -5679988257762323346L;
        public String getFieldName() {
            return "id";
        }

        /**
         * A new array is built on every call, so a caller can change the returned array without
         * affecting later calls. All five filters list the same codes in the same order.
         */
        public int[] getStringFilterOperations() {
            return ( new int[]{
                    StringFilter.STARTS_WITH,
                    StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS,
                    StringFilter.IN
            } );
        }

    }

    /**
     * Shared instance returned for "title".
     */
    public static final TitleFilter TITLE = new TitleFilter();

    private static class TitleFilter implements StringFilterable {
        private static final long serialVersionUID = -1638464096750855928L;
        public String getFieldName() {
            return "title";
        }

        public int[] getStringFilterOperations() {
            return ( new int[]{
                    StringFilter.STARTS_WITH,
                    StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS,
                    StringFilter.IN
            } );
        }

    }

    /**
     * Shared instance returned for "description".
     */
    public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

    private static class DescriptionFilter implements StringFilterable {
        private static final long serialVersionUID = -2818163281923329502L;
        public String getFieldName() {
            return "description";
        }

        public int[] getStringFilterOperations() {
            return ( new int[]{
                    StringFilter.STARTS_WITH,
                    StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS,
                    StringFilter.IN
            } );
        }

    }

    /**
     * Shared instance returned for "adapterName".
     */
    public static final AdapterNameFilter ADAPTER_NAME = new AdapterNameFilter();

    private static class AdapterNameFilter implements StringFilterable {
        private static final long serialVersionUID = 1746246829763768703L;
        public String getFieldName() {
            return "adapterName";
        }

        public int[] getStringFilterOperations() {
            return ( new int[]{
                    StringFilter.STARTS_WITH,
                    StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS,
                    StringFilter.IN
            } );
        }

    }

    /**
     * Shared instance returned for "adapterCategory".
     */
    public static final AdapterCategoryFilter ADAPTER_CATEGORY = new AdapterCategoryFilter();

    private static class AdapterCategoryFilter implements StringFilterable {
        private static final long serialVersionUID = 8106357825679839112L;
        public String getFieldName() {
            return "adapterCategory";
        }

        public int[] getStringFilterOperations() {
            return ( new int[]{
                    StringFilter.STARTS_WITH,
                    StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS,
                    StringFilter.IN
            } );
        }

    }

    /**
     * Return a NumericFilterable instance with the specified name.
     * @param filterName String to identify a Numeric Filterable
     * @return NumericFilterable
     * @throws com.jalvinex.sf.common.filter.NoSuchFilterException The exception
     */
    public NumericFilterable getNumericFilterable( String filterName)
            throws NoSuchFilterException {
        // Only string filters are specific to this list. This and the other non-string lookups
        // pass straight to the base class.
        return super.getNumericFilterable( filterName);
    }

    /**
     * Tell whether the named filter is a Numeric Filterable.
     * @param filterName String to identify a Filterable
     * @return true if it is a Filterable
     */
    public boolean isNumericFilterable( String filterName) {
        return super.isNumericFilterable( filterName);
    }

    /**
     * Return a DateFilterable instance with the specified name.
     * @param filterName String to identify a Date Filterable
     * @return DateFilterable
     * @throws NoSuchFilterException The exception
     */
    public DateFilterable getDateFilterable( String filterName)
            throws NoSuchFilterException {
        return super.getDateFilterable( filterName);
    }

    /**
     * Tell whether the named filter is a Date Filterable.
     * @param filterName String to identify a Filterable
     * @return true if it is a Filterable
     */
    public boolean isDateFilterable( String filterName) {
        return super.isDateFilterable( filterName);
    }

    /**
     * Return a MultiselectFilterable instance with the specified name.
     * @param filterName String to identify a Multiselect Filterable
     * @return MultiselectFilterable
     * @throws com.jalvinex.sf.common.filter.NoSuchFilterException The exception
     */
    public MultiselectFilterable getMultiselectFilterable( String filterName)
            throws NoSuchFilterException {
        return super.getMultiselectFilterable( filterName);
    }

    /**
     * Tell whether the named filter is a Multiselect Filterable.
     * @param filterName String to identify a Filterable
     * @return true if it is a Filterable
     */
    public boolean isMultiselectFilterable( String filterName) {
        return super.isMultiselectFilterable( filterName);
    }

    /**
     * Return a SearchFilterable instance with the specified name.
     * @param filterName String to identify a Search Filterable
     * @return SearchFilterable
     * @throws NoSuchFilterException The exception
     */
    public SearchFilterable getSearchFilterable( String filterName)
            throws NoSuchFilterException {
        return super.getSearchFilterable( filterName);
    }

    /**
     * Tell whether the named filter is a Search Filterable.
     * @param filterName String to identify a Filterable
     * @return true if it is a Filterable
     */
    public boolean isSearchFilterable( String filterName) {
        return super.isSearchFilterable( filterName);
    }

    /**
     * Return a StringFilterable instance with the specified name.
     * @param filterName String to identify a String Filterable
     * @return StringFilterable
     * @throws NoSuchFilterException The exception
     */
    public StringFilterable getStringFilterable( String filterName)
            throws NoSuchFilterException {
        // Names must match exactly and are case-sensitive. A null or unknown name goes to the base
        // class, which decides whether it throws NoSuchFilterException.
        if( "id".equals( filterName)) {
            return ID;
        } else if( "title".equals( filterName)) {
            return TITLE;
        } else if( "description".equals( filterName)) {
            return DESCRIPTION;
        } else if( "adapterName".equals( filterName)) {
            return ADAPTER_NAME;
        } else if( "adapterCategory".equals( filterName)) {
            return ADAPTER_CATEGORY;
        } else {
            return super.getStringFilterable( filterName);
        } // end if
    }

    /**
     * Tell whether the named filter is a String Filterable.
     * @param filterName String to identify a Filterable
     * @return true if it is a Filterable
     */
    public boolean isStringFilterable( String filterName) {
        // Keep these names in step with getStringFilterable. Otherwise a name could be reported as
        // filterable yet fail to resolve, or the reverse.
        if( "id".equals( filterName)) {
            return true;
        } else if( "title".equals( filterName)) {
            return true;
        } else if( "description".equals( filterName)) {
            return true;
        } else if( "adapterName".equals( filterName)) {
            return true;
        } else if( "adapterCategory".equals( filterName)) {
            return true;
        } else {
            // Names not handled here, including null, are decided by the base class.
            return super.isStringFilterable( filterName);
        } // end if
    }

    /**
     * Return a ObjectTypeFilterable instance with the specified name.
     * @param filterName String to identify a ObjectType Filterable
     * @return ObjectTypeFilterable
     * @throws com.jalvinex.sf.common.filter.NoSuchFilterException The exception
     */
    public ObjectTypeFilterable getObjectTypeFilterable( String filterName)
            throws NoSuchFilterException {
        return super.getObjectTypeFilterable( filterName);
    }

    /**
     * Tell whether the named filter is an ObjectType Filterable.
     * @param filterName String to identify a Filterable
     * @return true if it is a Filterable
     */
    public boolean isObjectTypeFilterable( String filterName) {
        return super.isObjectTypeFilterable( filterName);
    }

    /**
     * Return a FieldValueFilterable instance with the specified name.
     * @param filterName String to identify a FieldValue Filterable
     * @return FieldValueFilterable
     * @throws com.jalvinex.sf.common.filter.NoSuchFilterException The exception
     */
    public FieldValueFilterable getFieldValueFilterable( String filterName)
            throws NoSuchFilterException {
        return super.getFieldValueFilterable( filterName);
    }

    /**
     * Tell whether the named filter is a FieldValue Filterable.
     * @param filterName String to identify a Filterable
     * @return true if it is a Filterable
     */
    public boolean isFieldValueFilterable( String filterName) {
        return super.isFieldValueFilterable( filterName);
    }

    /**
     * Return a BooleanFilterable instance with the specified name.
     * @param filterName String to identify a Boolean Filterable
     * @return BooleanFilterable
     * @throws com.jalvinex.sf.common.filter.NoSuchFilterException The exception
     */
    public BooleanFilterable getBooleanFilterable( String filterName)
            throws NoSuchFilterException {
        return super.getBooleanFilterable( filterName);
    }

    /**
     * Tell whether the named filter is a Boolean Filterable.
     * @param filterName String to identify a Filterable
     * @return true if it is a Filterable
     */
    public boolean isBooleanFilterable( String filterName) {
        return super.isBooleanFilterable( filterName);
    }

}
