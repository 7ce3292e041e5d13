/*
 * Declares which tracker listing columns can be filtered and with which operations, layered on
 * FolderListFilter. Three tracker-specific filters cover the last editor's username and full name,
 * as string and search filters, and the last edit date, as a date filter. Each is*Filterable and
 * get*Filterable pair matches the exact, case-sensitive names "lastEditedByUsername",
 * "lastEditedByFullname" or "lastEditedDate" and defers every other name to the superclass.
 * Lookups return shared static singletons rather than new objects. TRACKER is a separate search
 * filter keyed on the tracker object type instead of a field.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.services.core.FolderListFilter;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.TrackerType;

public class TrackerListFilter extends FolderListFilter {
    private static final long serialVersionUID = -2830039728360800805L;
    /**
     * A single shared instance is returned by both getStringFilterable and getSearchFilterable for
     * "lastEditedByUsername".
     */
    public final static LastEditedByUsernameFilter LAST_EDITED_BY_USERNAME = new LastEditedByUsernameFilter();

    /**
     * Offers starts-with, ends-with, contains and in matching. It is keyed by "id" for searches
     * and reports a null object type.
     */
    private static class LastEditedByUsernameFilter implements StringFilterable,
        SearchFilterable {
        private static final long serialVersionUID = 1040786093181001849L;

        public String getFieldName() {
            return "lastEditedByUsername";
        }

        /**
         * Builds a new array on each call, so a caller that changes the returned array does not
         * affect later calls.
         */
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }

    }

    /**
     * Shared instance for "lastEditedByFullname", returned by both the string and the search
     * lookups.
     */
    public final static LastEditedByFullnameFilter LAST_EDITED_BY_FULLNAME = new LastEditedByFullnameFilter();

    /**
     * Same operations and search key as the username filter, but on the "lastEditedByFullname"
     * field.
     */
    private static class LastEditedByFullnameFilter implements StringFilterable,
        SearchFilterable {
        private static final long serialVersionUID = -2860766145616826076L;

        public String getFieldName() {
            return "lastEditedByFullname";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }

    }

    public final static LastEditedDateFilter LAST_EDITED_DATE = new LastEditedDateFilter();

    /**
     * Allows only after and before comparisons on "lastEditedDate".
     */
    private static class LastEditedDateFilter implements DateFilterable {
        private static final long serialVersionUID = 1930605751980367756L;

        public String getFieldName() {
            return "lastEditedDate";
        }

        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }

    }

    /**
     * Pass-through: the tracker list adds no numeric filters of its own.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /**
     * The tracker date name is checked first, so it takes precedence over any superclass filter of
     * the same name.
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        if ("lastEditedDate".equals(filterName)) {
            return LAST_EDITED_DATE;
        }
        return super.getDateFilterable(filterName);
    }

    /**
     * Must accept exactly the names that getDateFilterable resolves locally, so the two answers
     * stay consistent.
     */
    public boolean isDateFilterable(String filterName) {
        if ("lastEditedDate".equals(filterName)) {
            return true;
        }
        return super.isDateFilterable(filterName);
    }

    /**
     * Pass-through: no tracker multiselect filters.
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Both editor names resolve to the same singletons that getStringFilterable returns.
     */
    public SearchFilterable getSearchFilterable(String filterName) throws
        NoSuchFilterException {
        if ("lastEditedByUsername".equals(filterName)) {
            return LAST_EDITED_BY_USERNAME;
        } else if ("lastEditedByFullname".equals(filterName)) {
            return LAST_EDITED_BY_FULLNAME;
        } else {
            return super.getSearchFilterable(filterName);
        }
    }

    /**
     * Mirrors getSearchFilterable: the two editor names are true here, and everything else is the
     * superclass's answer.
     */
    public boolean isSearchFilterable(String filterName) {
        if ("lastEditedByUsername".equals(filterName)) {
            return true;
        }
        if ("lastEditedByFullname".equals(filterName)) {
            return true;
        }
        return super.isSearchFilterable(filterName);
    }

    /**
     * Keep these names in step with isStringFilterable below.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("lastEditedByUsername".equals(filterName)) {
            return LAST_EDITED_BY_USERNAME;
        } else if ("lastEditedByFullname".equals(filterName)) {
            return LAST_EDITED_BY_FULLNAME;
        }
        return super.getStringFilterable(filterName);
    }

    public boolean isStringFilterable(String filterName) {
        if ("lastEditedByUsername".equals(filterName)) {
            return true;
        }
        if ("lastEditedByFullname".equals(filterName)) {
            return true;
        }
        return super.isStringFilterable(filterName);
    }

    /**
     * The remaining overrides only delegate; the tracker list adds no object-type, field-value or
     * boolean filters.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws
        NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName) throws
        NoSuchFilterException {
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

    /**
     * getSearchFilterable never returns this instance; callers reach it only through this
     * constant.
     */
    public static final TrackerFilter TRACKER = new TrackerFilter();

    private static class TrackerFilter implements SearchFilterable {

        private static final long serialVersionUID = -4656478009751183302L;

        /**
         * A null field name, key "id" and the tracker object type make this a search on tracker
         * objects themselves rather than on a column.
         */
        public String getFieldName() {
            return null;
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return TrackerType.getType();
        }

    }

}
