package com.jalvinex.sf.server.services.changeapproval;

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
 * Change preference FilterableCollection Filter class
 */
public class ChangePreferenceListFilter extends FilterableCollection {

    /**
     * Version ID for serialization
     */
    private static final long serialVersionUID = 4809740312841651447L;

    /**
     * Filter definition for the ID field
     */
    private static class IdFilter implements StringFilterable {

        /**
         * Version ID for serialization
         */
        private static final long serialVersionUID = 1088600663155133023L;

        /**
         * Returns the field name for the filter
         * 
         * @return String field name
         */
        @Override
        public String getFieldName() {
            // This name must match the strings tested in getStringFilterable and
            // isStringFilterable. Otherwise this filter cannot be looked up by its own field name.
            return "id";
        }

        /**
         * Gets the string filter operations for ID
         * 
         * @return int[] of operation codes
         */
        public int[] getStringFilterOperations() {
            // All five filters here offer the same operation codes. A new array is built on each
            // call, so a caller that changes the returned array cannot affect later callers.
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    /**
     * Filter for ID column
     */
    public static final IdFilter ID = new IdFilter();

    /**
     * Filter definition for the CONTEXT field
     */
    private static class ContextFilter implements StringFilterable {

        /**
         * Version ID for serialization
         */
        private static final long serialVersionUID = 3382518221041045775L;

        /**
         * Returns the field name for the filter
         * 
         * @return String field name
         */
        @Override
        public String getFieldName() {
            return "context";
        }

        /**
         * Gets the string filter operations for CONTEXT
         * 
         * @return int[] of operation codes
         */
        public int[] getStringFilterOperations() {
            // These codes must be kept identical to those of the other string filters if the
            // columns are to stay filterable the same way.
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    /**
     * Filter for CONTEXT column
     */
    public static final ContextFilter CONTEXT = new ContextFilter();

    /**
     * Filter definition for the PREFERENCE_NAME field
     */
    private static class PreferenceNameFilter implements StringFilterable {

        /**
         * Version ID for serialization
         */
        private static final long serialVersionUID = 5409802221129840892L;

        /**
         * Returns the field name for the filter
         * 
         * @return String field name
         */
        @Override
        public String getFieldName() {
            return "preferenceName";
        }

        /**
         * Gets the string filter operations for PREFERENCE_NAME
         * 
         * @return int[] of operation codes
         */
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    /**
     * Filter for PREFERENCE_NAME column
     */
    public static final PreferenceNameFilter PREFERENCE_NAME = new PreferenceNameFilter();

    /**
     * Filter definition for the PREFERENCE_VALUE field
     */
    private static class PreferenceValueFilter implements StringFilterable {

        /**
         * Version ID for serialization
         */
        private static final long serialVersionUID = 591971447268363374L;

        /**
         * Returns the field name for the filter
         * 
         * @return String field name
         */
        @Override
        public String getFieldName() {
            return "preferenceValue";
        }

        /**
         * Gets the string filter operations for PREFERENCE_VALUE
         * 
         * @return int[] of operation codes
         */
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    /**
     * Filter for PREFERENCE_VALUE column
     */
    public static final PreferenceValueFilter PREFERENCE_VALUE = new PreferenceValueFilter();

    /**
     * Filter definition for the OBJECT_TYPE_STRING field
     */
    private static class ObjectTypeStringFilter implements StringFilterable {

        /**
         * Version ID for serialization
         */
        private static final long serialVersionUID = -8704604984328385022L;

        /**
         * Returns the field name for the filter
         * 
         * @return String field name
         */
        @Override
        public String getFieldName() {
            return "objectTypeString";
        }

        /**
         * Gets the string filter operations for OBJECT_TYPE_STRING
         * 
         * @return int[] of operation codes
         */
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    /**
     * Filter for OBJECT_TYPE_STRING column
     */
    public static final ObjectTypeStringFilter OBJECT_TYPE_STRING = new ObjectTypeStringFilter();

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getNumericFilterable(java.lang.String)
     */
    @Override
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // This list adds no numeric filters. Like the other delegating overrides below, it leaves
        // lookup entirely to the superclass, so only filters known there can be found.
        return super.getNumericFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isNumericFilterable(java.lang.String)
     */
    @Override
    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getDateFilterable(java.lang.String)
     */
    @Override
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        // No date column is defined for preferences, so this only delegates.
        return super.getDateFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isDateFilterable(java.lang.String)
     */
    @Override
    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getMultiselectFilterable(java.lang.String)
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isMultiselectFilterable(java.lang.String)
     */
    @Override
    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getSearchFilterable(java.lang.String)
     */
    @Override
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isSearchFilterable(java.lang.String)
     */
    @Override
    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getStringFilterable(java.lang.String)
     */
    @Override
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // Names are matched case-sensitively. A null name fails every test and reaches the
        // superclass. Any name not listed here is resolved by the superclass, which may throw
        // NoSuchFilterException.
        if ("id".equals(filterName)) {
            return ID;
        }
        if ("context".equals(filterName)) {
            return CONTEXT;
        }
        if ("preferenceName".equals(filterName)) {
            return PREFERENCE_NAME;
        }
        if ("preferenceValue".equals(filterName)) {
            return PREFERENCE_VALUE;
        }
        if ("objectTypeString".equals(filterName)) {
            return OBJECT_TYPE_STRING;
        }
        // Local names are checked first, so a superclass filter with the same name is hidden by
        // the one defined here.
        return super.getStringFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isStringFilterable(java.lang.String)
     */
    @Override
    public boolean isStringFilterable(String filterName) {
        // The names accepted here must be the same as those resolved by getStringFilterable.
        // Otherwise a name reported as filterable could fail to resolve, or a resolvable one could
        // be reported as not filterable.
        if ("id".equals(filterName)) {
            return true;
        }
        if ("context".equals(filterName)) {
            return true;
        }
        if ("preferenceName".equals(filterName)) {
            return true;
        }
        if ("preferenceValue".equals(filterName)) {
            return true;
        }
        if ("objectTypeString".equals(filterName)) {
            return true;
        }
        // Unknown and null names get the superclass answer.
        return super.isStringFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getObjectTypeFilterable(java.lang.String)
     */
    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        // The object type column is filtered as a plain string above. No object-type filter is
        // defined for it here.
        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isObjectTypeFilterable(java.lang.String)
     */
    @Override
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getFieldValueFilterable(java.lang.String)
     */
    @Override
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isFieldValueFilterable(java.lang.String)
     */
    @Override
    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getBooleanFilterable(java.lang.String)
     */
    @Override
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isBooleanFilterable(java.lang.String)
     */
    @Override
    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }
}
