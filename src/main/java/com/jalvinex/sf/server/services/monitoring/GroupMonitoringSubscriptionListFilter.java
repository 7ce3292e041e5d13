package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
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
 * Describes which fields of group monitoring subscriptions can be filtered and how. Each
 * filterable field has one shared static descriptor giving its field name and allowed operations.
 * The get and is lookup pairs match a field name against these descriptors, and every name not
 * handled here falls through to FilterableCollection. Five fields take string filters,
 * lastModifiedDate takes date filters, and objectTypeName takes object-type filters; the numeric,
 * multiselect, search, field-value and boolean lookups only delegate.
 */
public class GroupMonitoringSubscriptionListFilter extends FilterableCollection {
    private static final long serialVersionUID = -3595564219133461989L;

    /**
     * Shared singleton, also returned by getStringFilterable("id").
     */
    public static final IdFilter ID = new IdFilter();

    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = -4504647003967920317L;

        public String getFieldName() {
            return "id";
        }

        /**
         * Each call returns a new array, so callers cannot alter the operations seen by others.
         */
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }

    public static final ObjectKeyFilter OBJECT_KEY = new ObjectKeyFilter();

    private static class ObjectKeyFilter implements StringFilterable {
        private static final long serialVersionUID = 1691313127773952631L;

        public String getFieldName() {
            return "objectKey";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }

    public static final ObjectTypeNameFilter OBJECT_TYPE_NAME = new ObjectTypeNameFilter();

    /**
     * Its string view is reached only through getStringFilterable on this object;
     * isStringFilterable("objectTypeName") stays false unless the superclass says otherwise.
     */
    private static class ObjectTypeNameFilter implements ObjectTypeFilterable {
        private static final long serialVersionUID = -8845648689529543990L;

        /**
         * Extends the outer filter, so it inherits getFieldName and reports "objectTypeName" while
         * adding the string-filter interface.
         */
        private static class ObjectTypeNameFilterStringFilter extends ObjectTypeNameFilter implements StringFilterable {
            private static final long serialVersionUID = 1039208320992356135L;

            public int[] getStringFilterOperations() {
                // An empty array: the type-name field allows no string operations.
                return new int[] {};
            }
        }

        /**
         * One instance is shared by every caller, which is fine because it holds no mutable state.
         */
        private static final StringFilterable smStringFilter = new ObjectTypeNameFilterStringFilter();

        public String getFieldName() {
            return "objectTypeName";
        }

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    public static final ObjectTitleFilter OBJECT_TITLE = new ObjectTitleFilter();

    private static class ObjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = 7944343171676281842L;

        public String getFieldName() {
            return "objectTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }

    public static final LastModifiedDateFilter LAST_MODIFIED_DATE = new LastModifiedDateFilter();

    private static class LastModifiedDateFilter implements DateFilterable {
        private static final long serialVersionUID = 8914778875009196822L;

        public String getFieldName() {
            return "lastModifiedDate";
        }

        /**
         * Only AFTER and BEFORE are offered for this date.
         */
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }

    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    private static class ProjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = 4845800236532804176L;

        public String getFieldName() {
            return "projectTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }

    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    private static class ProjectPathStringFilter implements StringFilterable {
        private static final long serialVersionUID = 4171742754758515997L;

        public String getFieldName() {
            return "projectPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }

    /**
     * No numeric field is declared here, so this and the other pure delegations below leave the
     * answer to FilterableCollection.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /**
     * Must stay in step with isDateFilterable, or a name reported as filterable could fail to
     * resolve.
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        if ("lastModifiedDate".equals(filterName)) {
            return LAST_MODIFIED_DATE;
        }

        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        if ("lastModifiedDate".equals(filterName)) {
            return true;
        }

        return super.isDateFilterable(filterName);
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /**
     * Names must match exactly, since equals is case-sensitive; a null name matches nothing here
     * and goes to the superclass.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("id".equals(filterName)) {
            return ID;
        }

        if ("objectKey".equals(filterName)) {
            return OBJECT_KEY;
        }

        if ("objectTitle".equals(filterName)) {
            return OBJECT_TITLE;
        }

        if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        }

        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        }

        return super.getStringFilterable(filterName);
    }

    /**
     * Mirrors the five names in getStringFilterable; a field added to one must be added to the
     * other.
     */
    public boolean isStringFilterable(String filterName) {
        if ("id".equals(filterName)) {
            return true;
        }

        if ("objectKey".equals(filterName)) {
            return true;
        }

        if ("objectTitle".equals(filterName)) {
            return true;
        }

        if ("projectTitle".equals(filterName)) {
            return true;
        }

        if ("projectPathString".equals(filterName)) {
            return true;
        }

        return super.isStringFilterable(filterName);
    }

    /**
     * Only objectTypeName resolves here; the answer for any other name is left to the superclass.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        if ("objectTypeName".equals(filterName)) {
            return OBJECT_TYPE_NAME;
        }

        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * Paired with getObjectTypeFilterable above and uses the same single name.
     */
    public boolean isObjectTypeFilterable(String filterName) {
        if ("objectTypeName".equals(filterName)) {
            return true;
        }

        return super.isObjectTypeFilterable(filterName);
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * No boolean field is declared here, so both boolean lookups rely on the superclass.
     */
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }
}
