/*
 * Declares which fields of a monitoring subscription list can be filtered, and with which
 * operations. Each filterable field is a singleton nested class that reports its field name and
 * the operation codes it allows, and public static constants expose these singletons. The
 * get...Filterable methods map a field name string to its singleton, and the matching
 * is...Filterable methods answer true for the same names. Any name not handled here falls through
 * to the FilterableCollection implementation of the same method.
 */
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
 * Each get and is pair below must handle the same names. A name added to only one side would
 * report as filterable yet fail lookup, or the reverse.
 */
public class MonitoringSubscriptionListFilter extends FilterableCollection {
    static final private long serialVersionUID = 2557166924091774889L;

    /*
     * IdFilter
     */


    static public final IdFilter ID = new IdFilter();
    static private class IdFilter implements StringFilterable {
        static final private long serialVersionUID = 658367341978773020L;

        /**
         * The returned name must match the string tested in getStringFilterable, or this filter
         * can never be reached by name.
         */
        public String getFieldName() { return "id"; }

        /**
         * A new array is built on every call, so a caller that changes its copy does not change
         * what other callers receive.
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /*
     * ObjectKeyFilter
     */


    static public final ObjectKeyFilter OBJECT_KEY = new ObjectKeyFilter();
    static private class ObjectKeyFilter implements StringFilterable {
        static final private long serialVersionUID = 7610658180212615075L;

        /**
         * Same four string operations as the id field: starts with, ends with, contains and in.
         */
        public String getFieldName() { return "objectKey"; }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /*
     * ObjectTypeNameFilter
     */


    static public final ObjectTypeNameFilter OBJECT_TYPE_NAME = new ObjectTypeNameFilter();
    /**
     * objectTypeName is served through getObjectTypeFilterable, not getStringFilterable, so
     * isStringFilterable here does not claim it.
     */
    static private class ObjectTypeNameFilter implements ObjectTypeFilterable {
        static final private long serialVersionUID = -2543639864550103740L;

        public String getFieldName() { return "objectTypeName"; }

        /**
         * Reuses the objectTypeName field name and adds string-filter capability with an empty
         * operation list, so no string operation is offered on this field.
         */
        static private class ObjectTypeNameFilterStringFilter extends ObjectTypeNameFilter implements StringFilterable {
            static final private long serialVersionUID = 2785121142100079220L;

            public int[] getStringFilterOperations() {
                return new int[] {};
            }
        }

        /**
         * A single shared instance, created during static initialisation of ObjectTypeNameFilter,
         * is returned on every getStringFilterable call.
         */
        static final private StringFilterable smStringFilter = new ObjectTypeNameFilterStringFilter();

        public StringFilterable getStringFilterable() { return smStringFilter; }
    }

    /*
     * ObjectTitleFilter
     */


    static public final ObjectTitleFilter OBJECT_TITLE = new ObjectTitleFilter();
    static private class ObjectTitleFilter implements StringFilterable {
        static final private long serialVersionUID = 7141680692692743691L;

        /**
         * Same four string operations as the id field.
         */
        public String getFieldName() { return "objectTitle"; }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /*
     * LastModifiedDateFilter
     */


    static public final LastModifiedDateFilter LAST_MODIFIED_DATE = new LastModifiedDateFilter();
    static private class LastModifiedDateFilter implements DateFilterable {
        static final private long serialVersionUID = -8783521804970545122L;

        public String getFieldName() { return "lastModifiedDate"; }

        /**
         * Only before and after comparisons are offered on the date field.
         */
        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /*
     * ProjectTitleFilter
     */


    static public final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();
    static private class ProjectTitleFilter implements StringFilterable {
        static final private long serialVersionUID = 3804587360071834731L;

        /**
         * Same four string operations as the id field.
         */
        public String getFieldName() { return "projectTitle"; }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /*
     * ProjectPathStringFilter
     */


    static public final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();
    static private class ProjectPathStringFilter implements StringFilterable {
        static final private long serialVersionUID = -8704021455544373971L;

        /**
         * Same four string operations as the id field.
         */
        public String getFieldName() { return "projectPathString"; }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /*
     * MonitoringSubscriptionListFilter
     */

    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // No field of this list is mapped for numeric, multiselect, search, field-value or boolean
        // filtering, so those lookups go straight to the base class.
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        // The match is exact and case-sensitive, so "LastModifiedDate" falls through to the base.
        // Calling equals on the literal lets a null name fail the test instead of throwing.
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

    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // Five field names resolve to string filters here; objectTypeName does not, because it is
        // resolved by getObjectTypeFilterable.
        if ("id".equals(filterName)) {
            return ID;
        } else if ("objectKey".equals(filterName)) {
            return OBJECT_KEY;
        } else if ("objectTitle".equals(filterName)) {
            return OBJECT_TITLE;
        } else if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        } else if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        }
        return super.getStringFilterable(filterName);
    }

    public boolean isStringFilterable(String filterName) {
        // Must accept exactly the names that getStringFilterable resolves above.
        if ("id".equals(filterName)) {
            return true;
        } else if ("objectKey".equals(filterName)) {
            return true;
        } else if ("objectTitle".equals(filterName)) {
            return true;
        } else if ("projectTitle".equals(filterName)) {
            return true;
        } else if ("projectPathString".equals(filterName)) {
            return true;
        }
        return super.isStringFilterable(filterName);
    }

    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        // objectTypeName is the only name resolved to an object type filter by this class.
        if ("objectTypeName".equals(filterName)) {
            return OBJECT_TYPE_NAME;
        }
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        // Kept in step with getObjectTypeFilterable above.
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

    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }
}
